/*
 * Sums the space used by items and gaps. The first segment holds length and later ones hold
 * maxSize, and a piece that overflows a segment also adds that segment's unused rest.
 */
package layout;

public final class SpaceTracker {
    public final int length;
    public final int maxSize;
    public int total;
    public int remaining;

    public SpaceTracker(int length, int maxSize) {
        this.length = length;
        this.maxSize = maxSize;
        this.remaining = length;
    }

    // A gap that does not fit starts a new page and is dropped
    public final void addGap(int size) {
        // Integer.MAX_VALUE marks an impossible layout and stays in place until reset.
        if (total == Integer.MAX_VALUE) {
            return;
        }

        if (size > maxSize) {
            total = Integer.MAX_VALUE;
        } else {
            if (size > remaining) {
                total += remaining;
                remaining = maxSize;
            } else {
                total += size;
                remaining -= size;
            }
        }
    }

    /**
     * With length 100 and maxSize 50, items 30 and 40 with a gap of 20 between them give a total
     * of 90; a further item of 45 adds the wasted 10 plus 45, for 145.
     */
    public final void addItem(int size) {
        if (total == Integer.MAX_VALUE) {
            return;
        }

        if (size > maxSize) {
            total = Integer.MAX_VALUE;
        } else {
            if (size > remaining) {
                total += remaining;
                remaining = maxSize;
            }

            total += size;
            remaining -= size;
        }
    }

    public final void reset() {
        total = 0;
        remaining = length;
    }
}
