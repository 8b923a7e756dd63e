// Stand-in for the in-house ad service (the ads the maker serves), which cannot be had: one
// placeholder ad, a plain coloured view with a word on it.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.R;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class Ads {

    public static final class Ad {
        public final Function1<Context, View> createView;

        public Ad(Function1<Context, View> createView) {
            this.createView = createView;
        }
    }

    public static final List<Ad> AD_LIST = Collections.singletonList(new Ad(Ads::placeholderView));
    public static final int AD_COUNT = AD_LIST.size();

    private Ads() {
    }

    private static View placeholderView(Context context) {
        TextView view = new TextView(context);
        view.setText(R.string.ad_placeholder);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF37474F);
        return view;
    }
}
