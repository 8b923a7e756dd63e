/*
 * Feeds an AutoCompleteTextView with suggestions from a search executor that subclasses create.
 * Typed text goes through the Filter, whose publishResults clears the list and starts a search for
 * at most 50 results. The executor's listener converts each result with toSuggestion and appends
 * it. Each bound row gets one listener for selection and one for deletion, and these call the
 * subclass hooks. attachTo has to run before any row is selected, because ItemClickListener
 * dereferences the weak reference it sets.
 */
package ui.suggestion;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.R;

import app.prescription.db.SearchExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SuggestionAdapter<SearchType, SuggestionType> extends BaseAdapter implements Filterable {
    /**
     * Held weakly so the adapter does not keep the view alive; it stays null until attachTo runs.
     */
    public WeakReference<AutoCompleteTextView> autoCompleteViewRef;
    public final Activity activity;
    /**
     * Shared with the row click listeners, which read and remove entries by position.
     */
    public final ArrayList<SuggestionType> suggestions;

    public final SearchExecutor<SearchType> searchProvider;
    public final Filter suggestionFilter;

    /*
     * Public
     */

    public final void cancelSearch() {
        searchProvider.cancelSearch();
    }

    /*
     * Abstract methods
     */

    public abstract SearchExecutor<SearchType> createSearchProvider(SearchExecutor.SearchListener<SearchType> searchListener);

    public abstract SuggestionType toSuggestion(SearchType searchType);

    public abstract String formatSuggestion(SuggestionType suggestion, Context context);

    public abstract void onSuggestionSelected(SuggestionType suggestion);

    public abstract void onSuggestionDeleted(SuggestionType suggestion);

    /*
     * Implementation
     */

    public SuggestionAdapter(Activity activity) {
        this.activity = activity;
        this.suggestions = new ArrayList<>();
        // createSearchProvider is called from this constructor, so a subclass override runs before
        // the subclass's own fields are initialized.
        this.searchProvider = this.createSearchProvider(new SearchExecutor.SearchListener<SearchType>() {
            @Override
            public void onResults(SearchExecutor<SearchType> searchProvider, List<? extends SearchType> nextFoundItems) {
                Iterable<? extends SearchType> iterable = nextFoundItems;
                SuggestionAdapter<SearchType, SuggestionType> adapterToSearchProvider = SuggestionAdapter.this;
                // Presizes the list to the result count, or to 10 when the iterable is not a
                // Collection.
                Collection<SuggestionType> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                final Iterator<? extends SearchType> iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    collection.add(adapterToSearchProvider.toSuggestion(iterator.next()));
                }
                // Results are appended rather than replacing the list, so several onResults
                // batches for one search accumulate; only the filter clears the list, before each
                // new search.
                adapterToSearchProvider.suggestions.addAll(collection);
                adapterToSearchProvider.notifyDataSetChanged();
            }

            @Override
            public void onSearchFinished(SearchExecutor<SearchType> searchProvider, boolean success) {
            }
        });
        this.suggestionFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // No work is done on the filter's background thread; everything happens in
                // publishResults, which Filter runs on the UI thread.
                return null;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                if (constraint != null) {
                    String pattern = "";
                    // An empty constraint still starts a search, using an empty pattern.
                    if (constraint.length() > 0) {
                        pattern = constraint.toString();
                    }
                    final SuggestionAdapter suggestionAdapter = SuggestionAdapter.this;
                    suggestionAdapter.suggestions.clear();
                    suggestionAdapter.notifyDataSetChanged();
                    suggestionAdapter.searchProvider.search(pattern, 50);
                } else {
                    final SuggestionAdapter suggestionAdapter2 = SuggestionAdapter.this;
                    suggestionAdapter2.suggestions.clear();
                    suggestionAdapter2.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public final Filter getFilter() {
        return this.suggestionFilter;
    }

    @Override
    public final int getCount() {
        return this.suggestions.size();
    }

    @Override
    public final SuggestionType getItem(int position) {
        return this.suggestions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // All ids are 0 and hasStableIds is false, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.item_deletable_suggestion, parent, false);
        }
        // Listeners are replaced on every bind because a recycled row still carries listeners for
        // its previous position.
        convertView.findViewById(R.id.view_root).setOnClickListener(new ItemClickListener(this, position));
        TextView textViewText = (TextView) convertView.findViewById(R.id.textView_text);
        SuggestionType obj = this.suggestions.get(position);
        textViewText.setText(this.formatSuggestion(obj, this.activity));
        convertView.findViewById(R.id.button_delete).setOnClickListener(new DeleteClickListener(this, position));
        return convertView;
    }

    public final void attachTo(AutoCompleteTextView autoCompleteView) {
        this.autoCompleteViewRef = new WeakReference<>(autoCompleteView);
        // The reference is stored before the adapter is registered, so it is already set when the
        // first row can be tapped.
        autoCompleteView.setAdapter(this);
    }
}
