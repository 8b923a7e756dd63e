/*
 * Abstract type joining superclass z0_2 with interface c0_2, adding no members.
 */
package app.crash;

import p6.c0_2;
import p6.z0_2;

public abstract class AbstractDelegate extends z0_2 implements c0_2 {

}
