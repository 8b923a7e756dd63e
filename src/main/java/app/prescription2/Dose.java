/*
 * Represents a dose as a float amount with a unit taken from a small table of unit keys and label
 * resource ids, and gives it value-based equality, hashing and a readable string form.
 */
package app.prescription2;

import com.pelvanor.prescriptionmaker.R;

import kotlin.jvm.internal.Intrinsics;

public final class Dose {

  public final float value;
  public final DoseUnit unit;

  public Dose(float value, DoseUnit unit) {
    this.value = value;
    this.unit = unit;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof Dose))
      return false;
    Dose dose = (Dose) o;
    // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, matching the
    // floatToIntBits hash; units match only when they are the same object, since DoseUnit keeps
    // Object equality.
    return Float.compare(value, dose.value) == 0 && Intrinsics.areEqual(unit, dose.unit);
  }

  @Override
  public int hashCode() {
    return 31 * Float.floatToIntBits(value) + unit.hashCode();
  }

  @Override
  public String toString() {
    return "Dose(value=" + value + ", unit=" + unit + ')';
  }

  public static final class DoseUnit {

    public static final DoseUnit[] units = {
            new DoseUnit("ml", R.string.ml),
            new DoseUnit("unit", R.string.unit),
            new DoseUnit("table_spoon", R.string.table_spoon),
            new DoseUnit("tea_spoon", R.string.tea_spoon),
    };

    public final String name;
    public final int labelRes;

    public DoseUnit(String name, int labelRes) {
      this.name = name;
      this.labelRes = labelRes;
    }

  }

}
