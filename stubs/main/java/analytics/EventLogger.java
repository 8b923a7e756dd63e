// Stand-in for the Facebook analytics event logger (AppEventsLogger), a remote service: events are
// kept in memory in this process, nothing is sent.
package analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    public EventLogger(Context context, String applicationId) {
        this.context = context;
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(new Event(eventName, parameters == null ? null : new Bundle(parameters)));
    }
}
