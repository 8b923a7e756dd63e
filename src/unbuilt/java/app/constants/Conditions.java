/*
 * Holds one shared x_2 constant built with the label CONDITION_FALSE.
 */
package app.constants;

import billing2.x_2;

public final class Conditions {
    public static final x_2 CONDITION_FALSE = new x_2("CONDITION_FALSE");
}
