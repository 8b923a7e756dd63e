/*
 * Implements an action mode whose title, subtitle, custom view and title-optional flag are kept on
 * an ActionBarContextView, while events from its own MenuBuilder go to the client's
 * ActionMode.Callback. The constructor registers this object as the menu's callback, so item
 * clicks reach onActionItemClicked and a menu mode change re-runs onPrepareActionMode before
 * opening the overflow. finish notifies onDestroyActionMode only once.
 */
package app.actionmode;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {

    /**
     * Held weakly so the mode does not keep the view alive; getCustomView returns null after the
     * view is collected or cleared.
     */
    public WeakReference<View> customViewRef;
    public ActionMode.Callback callback;
    public Context context;

    public ActionBarContextView contextView;

    /**
     * Never reset to false, so once finished the mode cannot report destruction again.
     */
    public boolean finished;

    public MenuBuilder menu;

    public ActionModeImpl(Context context, ActionBarContextView contextView, ActionMode.Callback callback) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        // The menu uses the context view's context, not the context field; 1 is
        // MenuItem.SHOW_AS_ACTION_IF_ROOM.
        MenuBuilder menu = (new MenuBuilder(contextView.getContext())).setDefaultShowAsAction(1);
        this.menu = menu;
        this.menu.setCallback(this);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        // Invalidating first lets the callback update the items before the overflow menu is shown.
        this.invalidate();
        this.contextView.showOverflowMenu();
    }

    @Override
    public final void finish() {
        // A second call is a no-op.
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final View getCustomView() {
        Reference ref = this.customViewRef;
        return ref != null ? (View)ref.get() : null;
    }

    @Override
    public final Menu getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is created on every call, bound to the context view's context.
        MenuInflater inflater = new CompatMenuInflater(this.contextView.getContext());
        return inflater;
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        // The boolean result of onPrepareActionMode is ignored.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        WeakReference ref;
        // Passing null clears the stored reference as well as the view on the context view.
        if (view != null) {
            ref = new WeakReference(view);
        } else {
            ref = null;
        }
        this.customViewRef = ref;
    }

    @Override
    public final void setSubtitle(int resId) {
        // Resource strings are resolved through the context field, unlike the menu and inflater.
        String subtitle = this.context.getString(resId);
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        String title = this.context.getString(resId);
        this.contextView.setTitle(title);
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        this.titleOptionalHint = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }
}
