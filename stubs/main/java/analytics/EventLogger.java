// Stand-in for the Facebook analytics event logger (AppEventsLogger) and its crash guard, a remote service: events are
// kept in memory in this process, nothing is sent.
package analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EventLogger {

    public static final class Event {
        public final String name;
        public final Bundle parameters;

        public Event(String name, Bundle parameters) {
            this.name = name;
            this.parameters = parameters;
        }
    }

    /** Every event logged in this process, oldest first. */
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public final Context context;

    /** Loggers whose call once threw; the crash guard skips them from then on. */
    private static final Set<Object> crashedObjects = Collections.synchronizedSet(new HashSet<>());

    public EventLogger(Context context, String applicationId) {
        this.context = context;
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(new Event(eventName, parameters == null ? null : new Bundle(parameters)));
    }

    /** The crash guard around analytics calls: true once a call on this object has thrown. */
    public static boolean isObjectCrashing(Object object) {
        return crashedObjects.contains(object);
    }

    /** Takes a throwable from an analytics call instead of letting it break the caller. */
    public static void handleThrowable(Throwable throwable, Object object) {
        crashedObjects.add(object);
    }
}
