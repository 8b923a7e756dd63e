/*
 * Parcelable saved state that adds a map from string keys to Bundles on top of the t0.a_2
 * superclass. writeToParcel writes the field c as a parcelable, then a count, a string array of
 * keys and a typed array of Bundles; the constructor reads the count and arrays in that same order
 * after the superclass constructor runs. CREATOR builds instances, passing a class loader when one
 * is offered.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import s.g_2;

public final class ExtendableSavedState extends t0.a_2 {

  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
          new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {

    @Override
    public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
      return new ExtendableSavedState(source, loader);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel source) {
      // Without a loader, null goes to the superclass constructor.
      return new ExtendableSavedState(source, null);
    }

    @Override
    public ExtendableSavedState[] newArray(int size) {
      return new ExtendableSavedState[size];
    }
  };

  public final g_2<String, Bundle> states;

  public ExtendableSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    // The count sets both array sizes; Parcel's array readers throw if the stored length differs.
    int size = source.readInt();
    String[] keys = new String[size];
    source.readStringArray(keys);
    Bundle[] states = new Bundle[size];
    source.readTypedArray(states, Bundle.CREATOR);
    this.states = new g_2<>(size);
    // Keys and Bundles pair by index, e.g. keys[2] with states[2].
    for (int i = 0; i < size; i++)
      this.states.put(keys[i], states[i]);
  }

  @Override
  public String toString() {
    return "ExtendableSavedState{" +
            Integer.toHexString(System.identityHashCode(this)) +
            " states=" + states +
            "}";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(c, flags);
    int size = states.e;
    out.writeInt(size);
    // This local states shadows the field, so this.states is used to read the map.
    String[] keys = new String[size];
    Bundle[] states = new Bundle[size];
    // Filling both arrays from the same index keeps each key aligned with its Bundle for the
    // constructor.
    for (int i = 0; i < size; i++) {
      keys[i] = this.states.i(i);
      states[i] = this.states.l(i);
    }
    out.writeStringArray(keys);
    // Bundles are written with flags 0, not the flags passed in.
    out.writeTypedArray(states, 0);
  }

}
