/*
 * Immutable pair of a ViewGroup and an arbitrary tag object, both set at construction.
 */
package app.view.tag;

import android.view.ViewGroup;

public final class GroupTag {
  public final ViewGroup parent;
  public final Object tag;

  public GroupTag(ViewGroup parent, Object tag) {
    this.parent = parent;
    this.tag = tag;
  }

}
