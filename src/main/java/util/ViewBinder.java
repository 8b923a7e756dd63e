package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups for the hand-written view bindings.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    /**
     * Finds the view with the given id among the root's descendants, not the root itself.
     *
     * @return the view, or null when no child holds that id
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A plain View has no children, so nothing can match and null is returned.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup rootViewGroup = (ViewGroup) rootView;
        final int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // findViewById also searches each child's subtree, so the first child in order that
            // holds the id wins. The root's own id is never matched.
            final T view = (T) rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Like {@link #findChildViewById(View, int)}, for a view the layout must hold.
     *
     * @throws NullPointerException naming the id when the view is missing
     */
    public static <T extends View> T requireChildViewById(View rootView, int id) {
        final T view = findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName throws when the id is not a resource, so this message needs a real
            // resource id.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
