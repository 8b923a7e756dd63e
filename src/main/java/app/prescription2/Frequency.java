/*
 * Lists the selectable dosing frequencies, each pairing a short lowercase code with a string
 * resource id for its readable label.
 */
package app.prescription2;

import com.pelvanor.prescriptionmaker.R;

public final class Frequency {

  /**
   * Thirteen entries with distinct codes; iterating the array yields them in this order, from
   * as-needed and immediate through daily, hourly and weekly schedules.
   */
  public static final Frequency[] frequencies = {
          new Frequency("sos", R.string.if_required),
          new Frequency("stat", R.string.immediately),
          new Frequency("od", R.string.once_a_day),
          new Frequency("bid", R.string.twice_daily),
          new Frequency("tds", R.string.thrice_daily),
          new Frequency("qid", R.string.four_times_a_day),
          new Frequency("qh", R.string.every_hour),
          new Frequency("qhs", R.string.every_night_at_bedtime),
          new Frequency("qd", R.string.every_day),
          new Frequency("qod", R.string.every_other_day),
          new Frequency("qqh", R.string.every_four_hours),
          new Frequency("qw", R.string.once_a_week),
          new Frequency("tiw", R.string.three_times_a_week),
  };

  public final String code;
  public final int labelRes;

  public Frequency(String code, int labelRes) {
    this.code = code;
    this.labelRes = labelRes;
  }

}
