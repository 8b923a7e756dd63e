/*
 * Passes a context and the f and q fields of params to the j2.y_2 superclass constructor.
 */
package app.ui2;

import android.content.Context;

public final class ContextLoader extends j2.y_2 {
    public ContextLoader(Context context, q.d_2 params) {
        super(context, params.f, params.q);
    }
}
