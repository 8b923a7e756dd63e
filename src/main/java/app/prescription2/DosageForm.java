/*
 * Defines a fixed catalog of dosage forms, each pairing a stable key with a string resource id for
 * its display label; the public constructor still allows entries beyond the eight listed here.
 */
package app.prescription2;

import com.pelvanor.prescriptionmaker.R;

public final class DosageForm {

  public static final DosageForm[] dosageForms = {
          new DosageForm("tablet", R.string.tablet),
          new DosageForm("capsule", R.string.capsule),
          new DosageForm("softgel", R.string.softgel),
          new DosageForm("injectable", R.string.injectable),
          new DosageForm("syrup", R.string.syrup),
          new DosageForm("drops", R.string.drops),
          new DosageForm("ointment", R.string.ointment),
          new DosageForm("suppository", R.string.suppository)
  };

  public final String name;
  public final int labelRes;

  public DosageForm(String name, int labelRes) {
    this.name = name;
    this.labelRes = labelRes;
  }

}
