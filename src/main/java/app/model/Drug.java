/*
 * Base type for prescription drugs; each subclass renders itself as text through describe.
 */
package app.model;

import android.content.Context;

abstract public class Drug {

    public abstract String describe(Context context);
}
