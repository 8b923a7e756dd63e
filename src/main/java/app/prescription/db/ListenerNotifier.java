/*
 * Tells every registered database listener that the database opened (kind 0) or closed (any other
 * kind). It iterates owner.listeners.items on whichever thread runs it. Each listener is called in
 * registry order, and no callback or result is involved.
 */
package app.prescription.db;

import kotlin.jvm.internal.Intrinsics;

public final class ListenerNotifier implements Runnable {
    public ListenerNotifier(DbOperations managerInstance, int type) {
        this.kind = type;
        this.owner = managerInstance;
    }

    public final int kind;
    public final DbOperations owner;

    public final void run() {
        switch (this.kind) {
            case 0 : {
                DbOperations owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");

                for (var item : owner.listeners.items) {
                    // Each item is cast to DbOperations.Listener, so an object of another type in
                    // the registry would throw ClassCastException here.
                    DbOperations.Listener listener = (DbOperations.Listener) item;
                    listener.onDatabaseOpened();
                }

                return;
            }
            default : {
                DbOperations owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");

                for (var item : owner.listeners.items) {
                    DbOperations.Listener listener = (DbOperations.Listener) item;
                    listener.onDatabaseClosed();
                }

                return;
            }
        }
    }
}
