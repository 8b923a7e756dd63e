/*
 * Holds two independent lists of coded choices that share one shape, a string code plus a string
 * resource id for its label: when a medicine is taken relative to meals, and the route by which it
 * is given.
 */
package app.prescription2;

import com.pelvanor.prescriptionmaker.R;

public final class LocalizedOption {

  /**
   * Exactly two timings, before meals and after meals, keyed "ac" and "pc".
   */
  public static final LocalizedOption[] mealTimings = {
          new LocalizedOption("ac", R.string.before_meals),
          new LocalizedOption("pc", R.string.after_meals)
  };

  /**
   * Sixteen routes, whose codes are plain lowercase words, with underscores joining two-word codes
   * such as "ear_drops".
   */
  public static final LocalizedOption[] routes = {
          new LocalizedOption("topical", R.string.topical),
          new LocalizedOption("oral", R.string.oral),
          new LocalizedOption("rectal", R.string.rectal),
          new LocalizedOption("vaginal", R.string.vaginal),
          new LocalizedOption("urethral", R.string.urethral),
          new LocalizedOption("inhalation", R.string.inhalation),
          new LocalizedOption("local", R.string.local),
          new LocalizedOption("chew", R.string.chew),
          new LocalizedOption("suck", R.string.suck),
          new LocalizedOption("intradermal", R.string.intradermal),
          new LocalizedOption("subcutaneous", R.string.subcutaneous),
          new LocalizedOption("intramuscular", R.string.intramuscular),
          new LocalizedOption("intravenous", R.string.intravenous),
          new LocalizedOption("nasal", R.string.nasal),
          new LocalizedOption("ear_drops", R.string.ear_drops),
          new LocalizedOption("eye_drops", R.string.eye_drops)
  };

  /**
   * Codes are the stored keys; labelRes only picks the displayed text, so relabelling does not
   * change saved codes.
   */
  public final String code;
  public final int labelRes;

  public LocalizedOption(String code, int labelRes) {
    this.code = code;
    this.labelRes = labelRes;
  }

}
