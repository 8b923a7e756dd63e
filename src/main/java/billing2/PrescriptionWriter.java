/*
 * Serializes prescriptions into a binary stream: a fixed text header, then a prescription count
 * and, for each prescription, its date, doctor, patient, clinical text, drugs and an int of flags.
 * writeHeader wraps the given OutputStream in a buffered DataOutputStream kept in stream,
 * writePrescriptions writes through it, and close flushes and closes the whole chain, so the calls
 * must come in that order. Optional fields are announced by a bit-flag byte ahead of them and are
 * left out when null, so a reader must read every field in exactly this order. Exceptions reach
 * the caller unwrapped, checked ones included, though no method declares them.
 */
package billing2;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;

import kotlin.text.Charsets;
import app.model.Drug;
import app.model.CustomDrug;
import app.model.DefaultDrug;
import app.model.DoctorProfile;
import app.model.Gender;
import app.model.Height;
import app.model.PatientData;
import app.model.Prescription;
import app.model.Weight;
import app.prescription2.Dose;
import app.prescription2.DosageForm;
import app.prescription2.Duration;
import app.prescription2.Frequency;
import app.prescription2.LocalizedOption;
import app.prescription2.Strength;

/**
 * Writes prescriptions in the export format to the OutputStream it is given.
 * writeHeader, writePrescriptions and close need the OutputStream constructor, with writeHeader
 * called first.
 */
public final class PrescriptionWriter {
    public final Object output;
    /**
     * Null until writeHeader runs, so close, or writePrescriptions with a non-empty list, fails
     * with NullPointerException if called earlier.
     */
    public Object stream;

    public PrescriptionWriter(OutputStream out) {
        output = out;
    }

    
    public final void writeHeader() {
        try {
            // Because of the buffering, nothing reaches output until the buffer fills or close
            // flushes it. The header is the raw UTF-8 bytes of the text with no length prefix, so
            // a reader must know its length in advance.
            stream = new DataOutputStream(new BufferedOutputStream((OutputStream) output));
            ((DataOutputStream) stream).write("Digital Prescription Maker - Prescriptions-Data-v1-".getBytes(Charsets.UTF_8));
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only tells the compiler that the
            // catch block ends.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Closing the DataOutputStream flushes the buffer and then closes the caller's OutputStream as
     * well.
     */
    public final void close() {
        try {
            ((DataOutputStream) stream).close();
        } catch (IOException thrown) {
            // The final flush writes what is still buffered, so its failure passes on.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each String goes through writeUTF, which writes a two-byte length and then modified UTF-8.
     * It throws NullPointerException on a null string and UTFDataFormatException when the encoding
     * passes 65535 bytes, and either one stops the write with earlier records already in the
     * stream.
     */
    public final void writePrescriptions(final List<Prescription> prescriptions) {
        try {
            final DataOutputStream os = (DataOutputStream) stream;
            // An empty list writes nothing at all, not even a zero count.
            if (! prescriptions.isEmpty()) {
                // writeShort keeps only the low 16 bits, so 70000 prescriptions would be counted
                // as 4464.
                os.writeShort(prescriptions.size());

                for (Prescription p : prescriptions) {
                    Calendar date = p.date;
                    // Only the epoch milliseconds are stored; the Calendar's time zone is not.
                    os.writeLong(date.getTimeInMillis());

                    DoctorProfile dp = p.doctorProfile;
                    // Seven doctor strings in fixed order; none may be null.
                    os.writeUTF(dp.name);
                    os.writeUTF(dp.qualification);
                    os.writeUTF(dp.address);
                    os.writeUTF(dp.registrationNo);
                    os.writeUTF(dp.mobileNo);
                    os.writeUTF(dp.hospitalName);
                    os.writeUTF(dp.otherDetails);

                    // Example: a patient with a date of birth and a weight but no gender or height
                    // gets the flag byte 1 | 8 = 9, so the reader expects a long after the name
                    // and a float plus unit after the address.
                    PatientData pd = p.patientData;
                    // bit flags telling which optional patient fields follow
                    os.writeByte(
                            (    pd.dateOfBirth == null  ?  0  :  1)
                            | ( (pd.gender == null) ?  0  :  2 )
                            | ( (pd.height == null) ?  0  :  4 )
                            | ( (pd.weight == null) ?  0  :  8 ) );
                    // The name comes right after the flag byte, and each optional field sits at
                    // its own place between the required ones rather than at the end.
                    os.writeUTF(pd.name);
                    Calendar dob = pd.dateOfBirth;
                    if (dob != null) {
                        os.writeLong(dob.getTimeInMillis());
                    }
                    os.writeUTF(pd.age);
                    Gender gender = pd.gender;
                    if (gender != null) {
                        os.writeUTF(gender.name);
                    }
                    os.writeUTF(pd.mobileNo);
                    os.writeUTF(pd.address);
                    Height height = pd.height;
                    if (height != null) {
                        // Height and weight are each written as a float followed by the unit's
                        // symbol text.
                        os.writeFloat(height.value);
                        os.writeUTF(height.unit.symbol);
                    }
                    Weight weight = pd.weight;
                    if (weight != null) {
                        os.writeFloat(weight.value);
                        os.writeUTF(weight.unit.symbol);
                    }
                    os.writeUTF(pd.diagnosis);
                    
                    os.writeUTF(p.chiefComplaints);
                    os.writeUTF(p.clinicalFeatures);
                    os.writeUTF(p.examination);
                    os.writeUTF(p.investigations);
                    os.writeUTF(p.advice);
                    os.writeUTF(p.notes);
                    os.writeUTF(p.anythingElse);
                    final List<Drug> drugs = p.drugs;
                    // The cast keeps the low 16 bits of the count, just as writeShort does.
                    final short numDrugs = (short) drugs.size();
                    os.writeShort(numDrugs);

                    for (Drug drug : drugs) {
                        if (drug instanceof DefaultDrug) {
                            os.writeByte(0xf2); // record marker of a default drug
                            // Example: a drug with only strength and duration set gets 1 | 64 =
                            // 65; with all eight set the byte is 255, which still fits.
                            DefaultDrug dd = (DefaultDrug) drug;
                            // bit flags telling which optional drug fields follow
                            os.writeByte(
                                    ((dd.strength == null) ? 0 : 1)
                                    | ((dd.preparation == null) ? 0 : 2)
                                    | ((dd.route == null) ? 0 : 4)
                                    | ((dd.dose == null) ? 0 : 8)
                                    | ((dd.direction == null) ? 0 : 16)
                                    | ((dd.frequency == null) ? 0 : 32)
                                    | ((dd.duration == null) ? 0 : 64)
                                    | ((dd.totalQuantity == null) ? 0 : 128)
                            );
                            os.writeUTF(dd.name);
                            // Strength, dose and duration each write a float and then their unit's
                            // name, while route, direction and frequency write only their code.
                            Strength strength = dd.strength;
                            if (strength != null) {
                                os.writeFloat(strength.value);
                                os.writeUTF(strength.unit.name);
                            }
                            DosageForm dosage_form = dd.preparation;
                            if (dosage_form != null) {
                                os.writeUTF(dosage_form.name);
                            }
                            LocalizedOption route = dd.route;
                            if (route != null) {
                                os.writeUTF(route.code);
                            }
                            Dose dose = dd.dose;
                            if (dose != null) {
                                os.writeFloat(dose.value);
                                os.writeUTF(dose.unit.name);
                            }
                            LocalizedOption direction = dd.direction;
                            if (direction != null) {
                                os.writeUTF(direction.code);
                            }
                            Frequency frequency = dd.frequency;
                            if (frequency != null) {
                                os.writeUTF(frequency.code);
                            }
                            Duration duration = dd.duration;
                            if (duration != null) {
                                os.writeFloat(duration.value);
                                os.writeUTF(duration.unit.name);
                            }
                            Integer total_quantity = dd.totalQuantity;
                            if (total_quantity != null) {
                                // Unboxed and written as a four-byte int.
                                os.writeInt(total_quantity);
                            }
                            // otherInstructions is always written, after all the optional fields.
                            os.writeUTF(dd.otherInstructions);
                        } else
                        if (drug instanceof CustomDrug) {
                            os.writeByte(0xf9); // record marker of a custom drug
                            // A custom drug record is only the marker and one text.
                            os.writeUTF(((CustomDrug) drug).drugText);
                        }
                    }

                    // Ends each prescription; the next one starts right after this with its date.
                    os.writeInt(p.flags);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged. At the call
        // sites T is inferred as RuntimeException, which lets checked exceptions pass without a
        // throws clause.
        throw (T) thrown;
    }
}
