/*
 * Registry of DbOperations listeners; notifiers iterate its items field directly.
 */
package app.prescription.db;

import app.util.ListenerRegistry;

public final class ListenerList extends ListenerRegistry<DbOperations.Listener> {
}
