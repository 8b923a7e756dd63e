/*
 * Holds an immutable pair of a non-null name and a boolean value, with equality on both fields.
 * hashCode is name.hashCode() times 31 plus 1 for true or 0 for false; a name hash of 10 with true
 * gives 311.
 */
package app.gatekeeper;

import app.scheduler.KotlinIntrinsics;

public final class GateKeeper {
    public final String name;
    public final boolean value;

    public GateKeeper(String name, boolean value) {
        // Rejecting null here lets equals and hashCode use name without null checks.
        KotlinIntrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof GateKeeper)) {
            return false;
        }

        GateKeeper keeper = (GateKeeper) other;
        if (!KotlinIntrinsics.areEqual(name, keeper.name)) {
            return false;
        }

        if (value != keeper.value) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = result * 31;
        int boolHash = value ? 1 : 0;
        result += boolHash;

        return result;
    }

    @Override
    public String toString() {
        return "GateKeeper(name=" + name + ", value=" + value + ')';
    }
}
