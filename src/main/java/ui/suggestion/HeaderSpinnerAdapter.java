/*
 * Backs a spinner whose first row is a fixed header string loaded from a resource and whose other
 * rows are the given items, so position n maps to items[n - 1]. The closed view and the dropdown
 * both use the same row layout, and the header is drawn in a different text color.
 */
package ui.suggestion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.R;

public final class HeaderSpinnerAdapter extends BaseAdapter {
    public final Activity activity;
    public final String headerText;
    public String[] items;

    public HeaderSpinnerAdapter(Activity activity, String[] items, int headerStringRes) {
        super();
        this.activity = activity;
        this.items = items;
        final String string = activity.getString(headerStringRes);
        this.headerText = string;
    }

    @Override
    public final int getCount() {
        // The extra row is the header at position 0, so an empty items array still gives a count
        // of 1.
        return this.items.length + 1;
    }

    @Override
    public final long getItemId(int n) {
        // Every row, header included, reports id 0.
        return 0;
    }

    @Override
    public final Object getItem(int n) {
        if (n == 0) {
            return this.headerText;
        } else {
            return this.items[n - 1];
        }
    }

    @Override
    public final View getDropDownView(int n, View view, ViewGroup viewGroup) {
        // Dropdown rows are built by getView, so the header and items look the same in the open
        // list.
        return this.getView(n, view, viewGroup);
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        if (inflate == null) {
            // A new row is inflated only when no recycled view is supplied; a recycled row has its
            // text and color overwritten below.
            inflate = this.activity.getLayoutInflater().inflate(R.layout.item_spinner_dropdown, viewGroup, false);
        }
        final TextView textView = (TextView)inflate.findViewById(android.R.id.text1);
        int textColor;
        final String text;
        if (n == 0) {
            text = this.headerText;
        } else {
            text = this.items[n - 1];
        }
        textView.setText(text);
        // The header row is drawn in translucent black, the items in opaque black
        if (n == 0) {
            textColor = 1610612736;
        }
        else {
            textColor = -16777216;
        }
        textView.setTextColor(textColor);
        return inflate;
    }
}
