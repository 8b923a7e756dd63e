/*
 * Installs the shared LinkMovementMethod at construction, so link spans in the view's text respond
 * to taps and the text can scroll.
 */
package com.pelvanor.prescriptionmaker.customviews;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class LinkTextView extends AppCompatTextView {
    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
