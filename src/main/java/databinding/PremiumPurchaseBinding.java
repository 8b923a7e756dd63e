/*
 * Binds the premium_purchase layout, but unlike the other bindings the views reach the constructor
 * as arguments. bind looks each one up by id and passes them in parameter order, and the
 * constructor only stores them. The constructor is public, so views can also be supplied without
 * bind. The first id the layout lacks makes bind throw before any object is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.R;
import com.pelvanor.prescriptionmaker.customviews.LinkTextView;

import util.ViewBinder;

/**
 * View binding of {@code R.layout.premium_purchase}, written by hand as the view-binding generator
 * would. PremiumPurchaseActivity looks its views up by their numeric ids itself and hands them to
 * the constructor, in this order.
 */
public final class PremiumPurchaseBinding {
    private final FrameLayout rootView;
    public final Button activateButton;
    public final Button contactButton;
    public final Button buyButton;
    public final EditText codeEdit;
    /**
     * Declared as the project's LinkTextView, so the view under contact_link_text must be that
     * class or the cast in bind fails.
     */
    public final LinkTextView contactLinkText;
    public final TextView descriptionText;
    public final LinearLayout optionsLayout;
    public final LinearLayout codeLayout;
    public final ScrollView purchaseScrollView;
    public final TextView notActivatedText;
    public final TextView activatedText;
    public final LinearLayout purchasedLayout;
    public final TextView statusText;
    public final ProgressBar progressBar;
    /**
     * A second FrameLayout besides the root; it is the progress_overlay view, distinct from
     * progressBar.
     */
    public final FrameLayout progressOverlay;

    /**
     * Arguments are stored purely by position. Several parameters share a type (three Buttons,
     * five TextViews, three LinearLayouts, two FrameLayouts), so swapping two of the same type
     * compiles but binds the wrong view.
     */
    public PremiumPurchaseBinding(FrameLayout rootView, Button activateButton, Button contactButton,
            Button buyButton, EditText codeEdit, LinkTextView contactLinkText, TextView descriptionText,
            LinearLayout optionsLayout, LinearLayout codeLayout, ScrollView purchaseScrollView,
            TextView notActivatedText, TextView activatedText, LinearLayout purchasedLayout,
            TextView statusText, ProgressBar progressBar, FrameLayout progressOverlay) {
        this.rootView = rootView;
        this.activateButton = activateButton;
        this.contactButton = contactButton;
        this.buyButton = buyButton;
        this.codeEdit = codeEdit;
        this.contactLinkText = contactLinkText;
        this.descriptionText = descriptionText;
        this.optionsLayout = optionsLayout;
        this.codeLayout = codeLayout;
        this.purchaseScrollView = purchaseScrollView;
        this.notActivatedText = notActivatedText;
        this.activatedText = activatedText;
        this.purchasedLayout = purchasedLayout;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.progressOverlay = progressOverlay;
    }

    /**
     * Returns the root cast in bind, or whatever FrameLayout a direct constructor call supplied.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PremiumPurchaseBinding inflate(LayoutInflater inflater) {
        // The tree is inflated with no parent and left unattached for the caller to place.
        return bind(inflater.inflate(R.layout.premium_purchase, null, false));
    }

    /**
     * @throws NullPointerException naming the first view the layout lacks
     */
    public static PremiumPurchaseBinding bind(View rootView) {
        // The result is discarded; this call only makes bind throw when the layout lacks
        // options_scroll_view, which has no field.
        ViewBinder.requireChildViewById(rootView, R.id.options_scroll_view);
        // The lookups must follow the constructor's parameter order exactly, and each result is
        // cast to its parameter's type. The root cast happens first, so a non-FrameLayout root
        // throws before the child lookups run.
        return new PremiumPurchaseBinding((FrameLayout) rootView,
                ViewBinder.requireChildViewById(rootView, R.id.activate_button),
                ViewBinder.requireChildViewById(rootView, R.id.contact_button),
                ViewBinder.requireChildViewById(rootView, R.id.buy_button),
                ViewBinder.requireChildViewById(rootView, R.id.code_edit),
                ViewBinder.requireChildViewById(rootView, R.id.contact_link_text),
                ViewBinder.requireChildViewById(rootView, R.id.description_text),
                ViewBinder.requireChildViewById(rootView, R.id.options_layout),
                ViewBinder.requireChildViewById(rootView, R.id.code_layout),
                ViewBinder.requireChildViewById(rootView, R.id.purchase_scroll_view),
                ViewBinder.requireChildViewById(rootView, R.id.not_activated_text),
                ViewBinder.requireChildViewById(rootView, R.id.activated_text),
                ViewBinder.requireChildViewById(rootView, R.id.purchased_layout),
                ViewBinder.requireChildViewById(rootView, R.id.status_text),
                ViewBinder.requireChildViewById(rootView, R.id.progress_bar),
                ViewBinder.requireChildViewById(rootView, R.id.progress_overlay));
    }
}
