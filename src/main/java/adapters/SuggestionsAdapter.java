package adapters;

import android.app.Activity;
import android.content.Context;
import android.widget.AutoCompleteTextView;

import app.prescription.db.SearchExecutor;
import ui.suggestion.SuggestionAdapter;

/**
 * SuggestionAdapter under the names the prescription form uses: the form implements these
 * methods, and each one stands for the adapter's own.
 */
public abstract class SuggestionsAdapter extends SuggestionAdapter<Object, Object> {

    public SuggestionsAdapter(Activity activity) {
        super(activity);
    }

    /** The search that finds the suggestions. */
    public abstract SearchExecutor createLoader(SearchExecutor.SearchListener searchListener);

    /** The text a row shows. */
    public abstract String formatItem(Object item, Context context);

    /** The row's delete button was tapped. */
    public abstract void onItemDeleted(Object item);

    /** The suggestion a search result stands for. */
    public abstract Object getSearchKey(Object item);

    /**
     * The raw SearchExecutor from createLoader is handed back as SearchExecutor<Object>, which is
     * why the unchecked warning is suppressed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final SearchExecutor<Object> createSearchProvider(SearchExecutor.SearchListener<Object> searchListener) {
        return createLoader(searchListener);
    }

    /**
     * These overrides are final, so a form changes the behaviour only through the four abstract
     * methods above.
     */
    @Override
    public final Object toSuggestion(Object searchResult) {
        return getSearchKey(searchResult);
    }

    @Override
    public final String formatSuggestion(Object suggestion, Context context) {
        return formatItem(suggestion, context);
    }

    @Override
    public final void onSuggestionDeleted(Object suggestion) {
        onItemDeleted(suggestion);
    }

    public final void attach(AutoCompleteTextView autoCompleteView) {
        attachTo(autoCompleteView);
    }

    /**
     * Only the running search is cancelled; nothing here undoes attach.
     */
    public final void detach() {
        cancelSearch();
    }
}
