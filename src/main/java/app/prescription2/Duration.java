/*
 * Represents a treatment length as a float amount with a unit, and gives it value-based equality
 * and hashing; each unit pairs a key with a plurals resource id.
 */
package app.prescription2;

import com.pelvanor.prescriptionmaker.R;

import kotlin.jvm.internal.Intrinsics;

public final class Duration {

  public final float value;
  public final DurationUnit unit;

  public Duration(float value, DurationUnit unit) {
    this.value = value;
    this.unit = unit;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof Duration))
      return false;
    Duration duration = (Duration) o;
    // Units count as equal only when they are the same instance, because DurationUnit does not
    // override equals, so two separately built "day" units differ.
    return Float.compare(value, duration.value) == 0 && Intrinsics.areEqual(unit, duration.unit);
  }

  @Override
  public int hashCode() {
    return 31 * Float.floatToIntBits(value) + unit.hashCode();
  }

  @Override
  public String toString() {
    return "Duration(value=" + value + ", unit=" + unit + ')';
  }

  public static final class DurationUnit {

    /**
     * Each unit holds a plurals resource rather than a plain string, so its label can change with
     * the quantity, e.g. one day versus several days.
     */
    public static final DurationUnit[] units = {
            new DurationUnit("hour", R.plurals.hour),
            new DurationUnit("day", R.plurals.day),
            new DurationUnit("week", R.plurals.week),
            new DurationUnit("year", R.plurals.year),
    };

    public final String name;
    public final int pluralRes;

    public DurationUnit(String name, int pluralRes) {
      this.name = name;
      this.pluralRes = pluralRes;
    }

  }

}
