/*
 * Handles a tap on a suggestion row. If the attached text field still exists, it clears focus,
 * hides the soft keyboard for that field's window, and passes the suggestion at the captured
 * position to the adapter's selection hook.
 */
package ui.suggestion;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

public final class ItemClickListener implements View.OnClickListener
{
    public final int position;
    public final SuggestionAdapter adapter;

    public ItemClickListener(SuggestionAdapter suggestionAdapter, final int position) {
        this.adapter = suggestionAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final SuggestionAdapter adapter = this.adapter;
        final int position = this.position;
        final AutoCompleteTextView textView = (AutoCompleteTextView) adapter.autoCompleteViewRef.get();
        // The field is held weakly, so once it has been collected the tap does nothing, not even
        // the selection callback.
        if (textView != null) {
            textView.clearFocus();
            final Object systemService = adapter.activity.getSystemService("input_method");
            if (systemService instanceof InputMethodManager) {
                ((InputMethodManager)systemService).hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }
            adapter.onSuggestionSelected(adapter.suggestions.get(position));
        }
    }
}
