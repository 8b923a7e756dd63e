/*
 * Lets the user swipe through the document layouts, each page rendering a sample prescription
 * built from the stored doctor profile, and returns the chosen layout. onCreate decodes the
 * starting customizations from the intent URI and opens the pager on their layout's page. The
 * apply and next buttons are handled by ChangeLayoutClickListener kinds 0 and 1. Every page bind
 * builds and paginates a DocumentRenderer, which stays in renderers until onDestroy releases them
 * all. Back-press compares the shown page with initialIndex.
 */
package com.pelvanor.prescriptionmaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvanor.prescriptionmaker.customviews.DocumentView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.BaseActivity;
import app.listeners.ChangeLayoutClickListener;
import app.listeners.DialogButtonListener;
import app.listeners.FormUtils;
import app.model.Prescription;
import app.prefs.Customizations;
import app.prefs.PreferencesManager;
import app.prescription.PrescriptionUtils;
import app.render.DocumentRenderer;
import app.ui2.DialogClickHandler;
import layout.document.DocumentLayout;

/**
 * The layout chooser: one page for each of {@link DocumentLayout#layouts}, showing the sample
 * prescription in that layout with the customizations it was started with (the intent data URI).
 * Applying returns them with the shown layout's code as the result's data URI.
 */
public final class ChangeLayoutActivity extends BaseActivity {
    public ViewPager2 viewPager;
    /**
     * The customizations the chooser was started with. Every page and the result reuse their five
     * other fields and swap only the layout code.
     */
    public Customizations customizations;
    /**
     * The page opened at start; back-press asks before leaving only when the current page differs
     * from it.
     */
    private int initialIndex;
    /**
     * Holds each renderer that render builds, so onDestroy can release it. One is added on every
     * page bind, including a rebind of a page already seen.
     */
    private final List<DocumentRenderer> renderers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_layout);
        setHomeUpEnabled(true);

        Uri data = getIntent().getData();
        // Started with the customizations URI, as CustomizeClickListener does.
        customizations = Customizations.Companion.fromUri(data);
        initialIndex = indexOf(customizations.layoutCode);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new LayoutPagesAdapter());
        // false skips the scroll animation, so the chooser opens straight on the current layout.
        viewPager.setCurrentItem(initialIndex, false);
        findViewById(R.id.button_apply_layout).setOnClickListener(new ChangeLayoutClickListener(this, 0));
        findViewById(R.id.button_next_layout).setOnClickListener(new ChangeLayoutClickListener(this, 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (DocumentRenderer renderer : renderers) {
            renderer.release();
        }
    }

    /**
     * Searches the layouts one by one by code and falls back to page 0 when nothing matches,
     * including a null code. A code equal to the third layout's gives 2, which becomes both the
     * opening page and initialIndex.
     */
    private static int indexOf(String code) {
        DocumentLayout[] layouts = DocumentLayout.layouts;
        for (int i = 0; i < layouts.length; i++) {
            if (layouts[i].code.equals(code)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the customizations with the shown layout and closes the chooser.
     */
    public void applyLayout() {
        // The page index is the layout index, because the adapter binds position i to layouts[i].
        DocumentLayout layout = DocumentLayout.layouts[viewPager.getCurrentItem()];
        Customizations c = customizations;
        Customizations chosen = new Customizations(c.includeAppLogo, c.includeDoctorProfileAtBottom,
                c.includeTime, c.repeatDoctorProfileAtTop, c.lineColor, layout.code);
        setResult(RESULT_OK, new Intent().setData(Customizations.Companion.toUri(chosen)));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Swiping away and back to initialIndex counts as unchanged, so back leaves without
        // asking.
        if (viewPager.getCurrentItem() != initialIndex) {
            FormUtils.showAlert(this, R.string.change_layout_ques_title, R.string.change_layout_ques_message,
                    null, R.string.apply, R.string.discard, android.R.string.cancel,
                    new DialogClickHandler(this, 1), new DialogButtonListener(this, 0), true);
        } else {
            super.onBackPressed();
        }
    }

    private DocumentRenderer render(DocumentLayout layout) {
        Prescription prescription = PrescriptionUtils.buildPrescription(
                PreferencesManager.Companion.getInstance(this).getDoctorProfile());
        Customizations c = customizations;
        // Uses a fixed 595 by 842 page. The layout is built with a copy whose code is its own, so
        // each page previews that layout with the other settings unchanged.
        DocumentRenderer renderer = new DocumentRenderer(595, 842, layout.build(this, prescription,
                new Customizations(c.includeAppLogo, c.includeDoctorProfileAtBottom, c.includeTime,
                        c.repeatDoctorProfileAtTop, c.lineColor, layout.code)));
        renderer.paginate();
        renderers.add(renderer);
        return renderer;
    }

    private static final class LayoutPage extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView badge;
        final DocumentView document;

        LayoutPage(View view) {
            super(view);
            title = view.findViewById(R.id.textView_layout_title);
            badge = view.findViewById(R.id.imageView_layout_badge);
            document = view.findViewById(R.id.documentView_layout);
        }
    }

    private final class LayoutPagesAdapter extends RecyclerView.Adapter<LayoutPage> {
        @NonNull
        @Override
        public LayoutPage onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LayoutPage(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_document_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LayoutPage page, int position) {
            DocumentLayout layout = DocumentLayout.layouts[position];
            page.title.setText(layout.titleRes);
            // Holders are recycled, so the else branch must hide a badge left by another layout.
            if (layout.badgeRes != null) {
                page.badge.setImageResource(layout.badgeRes);
                page.badge.setVisibility(View.VISIBLE);
            } else {
                page.badge.setVisibility(View.GONE);
            }
            // render runs on every bind, so a page scrolled back into view gets a new, newly
            // paginated renderer.
            page.document.setDocumentRenderer(render(layout));
        }

        @Override
        public int getItemCount() {
            return DocumentLayout.layouts.length;
        }
    }
}
