/*
 * Runs incremental text searches over a paged data source on a background handler and reports
 * matches on the main handler. search cancels the previous task and posts a new SearchTask. Each
 * run of the task fetches one page after the last object seen and keeps items whose text contains
 * the query, ignoring case. It posts those matches, then either reposts itself or posts a finished
 * signal. Subclasses supply each item's text and the paged fetch.
 */
package app.prescription.db;

import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class SearchExecutor<T> {

    public interface SearchListener<T> {
        void onResults(SearchExecutor<T> executor, List<? extends T> results);

        void onSearchFinished(SearchExecutor<T> executor, boolean reachedEnd);
    }

    public final Handler dbHandler;
    public final Handler mainHandler;
    public final SearchListener<T> listener;

    /**
     * Replaced on each search. Cancelling only flags the task that is active at that moment.
     */
    public SearchTask activeSearch;

    /** The latest search task, which a caller may post again to load the next page. */
    public final SearchTask getActiveSearch() {
        return activeSearch;
    }

    public SearchExecutor(Handler dbHandler, Handler mainHandler, SearchListener<T> listener) {
        this.dbHandler = dbHandler;
        this.mainHandler = mainHandler;
        this.listener = listener;
    }

    public final void cancelSearch() {
        if (activeSearch != null) {
            // Setting the flag under the task's own monitor pairs with isCancelled, so the
            // background and main threads both see the change.
            synchronized (activeSearch) {
                activeSearch.cancelled = true;
            }
        }
    }

    public abstract String textOf(T t);

    public abstract T[] fetchMatches(T offsetObject, int fetchLimit);

    public final void search(final String searchText, final int fetchLimit) {
        if (activeSearch != null) {
            synchronized (activeSearch) {
                activeSearch.cancelled = true;
            }
        }

        activeSearch = new SearchTask(searchText);
        activeSearch.offset = 0;
        activeSearch.limit = fetchLimit;

        // The previous task may still be queued; it returns at its next cancellation check.
        dbHandler.post(activeSearch);
    }

    public final class SearchTask implements Runnable {

        public final String searchText;
        public final boolean emptyQuery;
        public boolean cancelled;
        public T currentObject;
        public int offset;
        public int limit;

        public SearchTask(String searchText) {
            this.searchText = searchText;
            this.emptyQuery = searchText.length() == 0;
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

            // An empty query matches every item, so exactly limit items are fetched. Otherwise a
            // fixed 1000 are scanned per run, since many of them may not match.
            final int fetchLimit = emptyQuery ? limit : 1000;
            final T[] objects = fetchMatches(currentObject, fetchLimit);
            final List<T> resultObjects;
            // A page shorter than requested means the source has no more items after it.
            final boolean fetchFinished = objects.length < fetchLimit;
            // true when the scan got up to the last fetched object
            boolean reachedEnd = true;
            boolean limitReached = false;

            resultObjects = new LinkedList<>();
            for (T item : objects) {
                if (isCancelled()) {
                    return;
                }
                boolean matches = StringsKt.contains(textOf(item), searchText, true);
                if (matches) {
                    resultObjects.add(item);
                    // Example: with limit 20 and offset 15, the fifth match in this page gives 5 +
                    // 15 >= 20 and stops the scan.
                    if (resultObjects.size() + offset >= limit) {
                        // Example with an empty query: limit 20 fetches 20 items, all match, and
                        // the 20th is the last one, so reachedEnd is true.
                        reachedEnd = (item == ArraysKt.last(objects));
                        limitReached = true;
                        break;
                    }
                }
            }

            if (!resultObjects.isEmpty()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCancelled()) { // skip if the search was cancelled meanwhile
                            listener.onResults(SearchExecutor.this, resultObjects);
                        }
                    }
                });

                // offset counts the matches delivered so far across all runs of this task.
                offset += resultObjects.size();
            }

            if (objects.length != 0) {
                // After a full scan, the next fetch starts past the whole page. After an early
                // stop, it starts just past the last delivered match, so unscanned items are
                // fetched again.
                currentObject = reachedEnd ? ArraysKt.last(objects) : CollectionsKt.last(resultObjects);
            }

            if (limitReached || fetchFinished) {
                // The true end is reported only when the scan covered the whole page and the page
                // was short. In the empty-query example the page is full, so false is reported.
                final boolean finalReachedEnd = reachedEnd && fetchFinished;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCancelled()) { // skip if the search was cancelled meanwhile
                            listener.onSearchFinished(SearchExecutor.this, finalReachedEnd);
                        }
                    }
                });
            } else {
                // Example: query "ann", limit 20, 1000 fetched and 5 matches. offset becomes 5,
                // the cursor moves to the 1000th item, and this task is queued again.
                dbHandler.post(this);
            }
        }
    }
}
