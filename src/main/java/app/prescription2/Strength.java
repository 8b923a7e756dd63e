/*
 * Represents a drug strength as a float amount with a unit drawn from a fixed table of unit keys
 * and label resource ids, with value-based equality, hashing and string form.
 */
package app.prescription2;

import com.pelvanor.prescriptionmaker.R;

import kotlin.jvm.internal.Intrinsics;

public final class Strength {

  public final float value;
  public final StrengthUnit unit;

  public Strength(float value, StrengthUnit unit) {
    this.value = value;
    this.unit = unit;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof Strength))
      return false;
    Strength strength = (Strength) o;
    // Float.compare treats NaN as equal to itself and separates 0.0f from -0.0f, in step with the
    // floatToIntBits hash; StrengthUnit keeps identity equality, so only the same unit object
    // matches.
    return Float.compare(value, strength.value) == 0 && Intrinsics.areEqual(unit, strength.unit);
  }

  @Override
  public int hashCode() {
    return 31 * Float.floatToIntBits(value) + unit.hashCode();
  }

  @Override
  public String toString() {
    return "Strength(value=" + value + ", unit=" + unit + ')';
  }

  public static final class StrengthUnit {

    /**
     * Seven units; the key "iu_ml" is paired with the resource named iu_per_ml, so key and
     * resource name need not match.
     */
    public static final StrengthUnit[] units = {
            new StrengthUnit("mg", R.string.mg),
            new StrengthUnit("gm", R.string.gm),
            new StrengthUnit("ng", R.string.ng),
            new StrengthUnit("mcg", R.string.mcg),
            new StrengthUnit("percent", R.string.percent),
            new StrengthUnit("iu", R.string.iu),
            new StrengthUnit("iu_ml", R.string.iu_per_ml)
    };

    public final String name;
    public final int labelRes;

    public StrengthUnit(String name, int labelRes) {
      this.name = name;
      this.labelRes = labelRes;
    }

  }

}
