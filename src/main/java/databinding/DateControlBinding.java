package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.R;

import util.ViewBinder;

/**
 * View binding of the {@code <merge>} layout {@code R.layout.control_date}, written by hand as the
 * view-binding generator would; its root is the parent the layout was merged into.
 */
public final class DateControlBinding {
    /**
     * This is the parent the merged views were added to, not a view of this layout. The field's
     * own frame is root.
     */
    private final View rootView;
    public final Button clearButton;
    public final Button editButton;
    public final EditText editText;
    public final TextView label;
    /** The frame of the field, with its overlay and buttons. */
    public final FrameLayout root;
    public final View rootOverEditText;

    private DateControlBinding(View rootView) {
        this.rootView = rootView;
        this.clearButton = ViewBinder.requireChildViewById(rootView, R.id.clearButton);
        this.editButton = ViewBinder.requireChildViewById(rootView, R.id.editButton);
        this.editText = ViewBinder.requireChildViewById(rootView, R.id.editText);
        this.label = ViewBinder.requireChildViewById(rootView, R.id.label);
        this.root = ViewBinder.requireChildViewById(rootView, R.id.root);
        this.rootOverEditText = ViewBinder.requireChildViewById(rootView, R.id.rootOverEditText);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * @throws NullPointerException naming the first view the layout lacks
     */
    public static DateControlBinding bind(View rootView) {
        // There is no inflate method because a merge layout needs a parent to inflate into. The
        // caller inflates it and binds that parent.
        return new DateControlBinding(rootView);
    }
}
