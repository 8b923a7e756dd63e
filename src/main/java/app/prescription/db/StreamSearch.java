/*
 * Streams a range of objects from a paged source in batches on a background handler. stream
 * cancels any running task and posts a StreamTask. The first run calls fetchFirst with both range
 * bounds, and later runs call fetchNext with the last object received and the upper bound. Each
 * non-empty batch goes straight to the listener on the background thread, and a batch smaller than
 * 4096 ends the stream.
 */
package app.prescription.db;

import android.os.Handler;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class StreamSearch<T, O> {

    public interface StreamListener<T, O> {

        void onStreamEnd(StreamSearch<T, O> executor);

        void onBatchLoaded(StreamSearch<T, O> executor, List<? extends T> objects);
    }

    public final Handler dbHandler;
    public final StreamListener<T, O> listener;

    public StreamTask activeStream;

    public StreamSearch(Handler dbHandler, StreamListener<T, O> listener) {
        this.dbHandler = dbHandler;
        this.listener = listener;
    }

    public final void cancelStream() {
        if (activeStream != null) {
            synchronized (activeStream) {
                activeStream.cancelled = true;
            }
        }
    }

    /**
     * Starts streaming the range from..to (either may be null); a stream still running is cancelled.
     */
    public final void stream(O from, O to) {
        cancelStream();
        activeStream = new StreamTask(from, to);
        dbHandler.post(activeStream);
    }

    public abstract List<T> fetchNext(T lastObject, O identifierObject);

    public abstract List<T> fetchFirst(O dateObject, O identifierObject);

    public final class StreamTask implements Runnable {

        /**
         * Written by cancelStream under this task's monitor and read through isCancelled under the
         * same monitor.
         */
        public boolean cancelled;
        public T current;
        public final O arg1;
        public final O arg2;

        public StreamTask(O arg1, O arg2) {
            this.arg1 = arg1;
            this.arg2 = arg2;
        }

        public final boolean isCancelled() {
            synchronized (this) {
                return cancelled;
            }
        }

        @Override
        public final void run() {
            if (isCancelled()) {
                return;
            }

            final List<T> objects = (current != null) ? fetchNext(current, arg2) : fetchFirst(arg1, arg2);
            // Example: a batch of 4096 schedules another fetch, while 4095 or fewer ends the
            // stream. A subclass that returns smaller pages therefore stops after one batch.
            final boolean fetchFinished = objects.size() < 4096;

            if (!objects.isEmpty()) {
                if (!isCancelled()) {
                    // Unlike SearchExecutor, the listener runs here on the dbHandler thread, not
                    // on the main thread.
                    listener.onBatchLoaded(StreamSearch.this, objects);
                }

                // The cursor advances even after cancellation, but a cancelled task returns at its
                // next run without fetching.
                current = CollectionsKt.last(objects);
            }

            if (fetchFinished) {
                if (!isCancelled()) {
                    listener.onStreamEnd(StreamSearch.this);
                }
            } else {
                dbHandler.post(this);
            }
        }
    }
}
