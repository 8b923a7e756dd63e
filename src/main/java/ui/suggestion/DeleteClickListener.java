/*
 * Removes the suggestion at this row's position from the adapter's list when the delete button is
 * clicked. It then refreshes the list and passes the removed item to the adapter's
 * onSuggestionDeleted hook.
 */
package ui.suggestion;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener
{
    public final int position;
    public final SuggestionAdapter adapter;

    public DeleteClickListener(SuggestionAdapter suggestionAdapter, final int position) {
        this.adapter = suggestionAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final SuggestionAdapter adapter = this.adapter;
        final int position = this.position;
        final Object remove = adapter.suggestions.remove(position);
        adapter.notifyDataSetChanged();
        adapter.onSuggestionDeleted(remove);
    }
}
