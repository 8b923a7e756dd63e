/*
 * Parses the binary prescriptions export through one buffered DataInputStream, whose position is
 * the only state the methods share, so they must run in the documented order. readHeader checks
 * the magic bytes. Each readPrescriptions call reads a two-byte count and then that many records:
 * readPrescription walks the fixed field order, and readDefaultDrug reads each structured drug.
 * Optional fields are gated by presence bitmasks and options are stored by code or unit name. An
 * unknown code, a bad marker or an early end of file becomes InvalidFormatException.
 */
package billing2;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlin.text.Charsets;
import app.model.CustomDrug;
import app.model.DefaultDrug;
import app.model.DoctorProfile;
import app.model.Drug;
import app.model.Gender;
import app.model.Height;
import app.model.PatientData;
import app.model.Prescription;
import app.model.Weight;
import app.prescription2.DosageForm;
import app.prescription2.Dose;
import app.prescription2.Duration;
import app.prescription2.Frequency;
import app.prescription2.LocalizedOption;
import app.prescription2.Strength;

/**
 * Reads back what PrescriptionWriter writes: readHeader first, then readPrescriptions once per
 * batch the writer wrote, until it returns an empty list, then close.
 */
public final class PrescriptionReader {

    /** The file is not an export of this app, or is damaged. */
    public static final class InvalidFormatException extends IOException {
        public InvalidFormatException(String message) {
            super(message);
        }
    }

    /**
     * The magic prefix as UTF-8 bytes; readHeader compares the file's first bytes with it byte for
     * byte.
     */
    private static final byte[] HEADER = "Digital Prescription Maker - Prescriptions-Data-v1-".getBytes(Charsets.UTF_8);

    public final DataInputStream input;

    public PrescriptionReader(InputStream in) {
        input = new DataInputStream(new BufferedInputStream(in));
    }

    /** Refuses a file that does not start with the export header. */
    public void readHeader() throws IOException {
        byte[] header = new byte[HEADER.length];
        int read = 0;
        // A single read may return fewer bytes than asked for, so this loops until the buffer is
        // full or the stream ends; a file shorter than the header leaves read short and is
        // refused.
        while (read < header.length) {
            int n = input.read(header, read, header.length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        if (read < header.length || !Arrays.equals(header, HEADER)) {
            throw new InvalidFormatException("Not a prescriptions export file");
        }
    }

    /** The next batch of prescriptions; empty at the end of the file. */
    public List<Prescription> readPrescriptions() throws IOException {
        // The first count byte is read on its own so that an end of file exactly here, between
        // batches, is the normal end. An end of file after this byte falls inside a batch and is
        // an error.
        int high = input.read();
        if (high < 0) {
            return new ArrayList<>();
        }
        List<Prescription> prescriptions = new ArrayList<>();
        try {
            // Big-endian unsigned count from 0 to 65535: the bytes 0x01 and 0x2C give 256 + 44 =
            // 300. A count of 0 also returns an empty list, which the caller's loop takes as the
            // end.
            int count = (high << 8) | input.readUnsignedByte();
            for (int i = 0; i < count; i++) {
                prescriptions.add(readPrescription());
            }
        } catch (EOFException e) {
            // Only an early end of file is translated here; other IOExceptions, including
            // InvalidFormatException for a bad code, pass through unchanged.
            throw new InvalidFormatException("The file ends inside a prescription");
        }
        return prescriptions;
    }

    /**
     * Closing the DataInputStream also closes the buffered stream and the given stream; a failure
     * while closing is ignored.
     */
    public void close() {
        try {
            input.close();
        } catch (IOException ignored) {
        }
    }

    private Prescription readPrescription() throws IOException {
        Calendar date = calendar(input.readLong());
        // Java evaluates arguments left to right, so the seven strings are taken from the stream
        // in the constructor's parameter order.
        DoctorProfile doctorProfile = new DoctorProfile(input.readUTF(), input.readUTF(), input.readUTF(),
                input.readUTF(), input.readUTF(), input.readUTF(), input.readUTF());

        // Bit flags for the optional patient fields: 1 date of birth, 2 gender, 4 height, 8
        // weight. The name is always present and sits between this byte and the date of birth.
        int present = input.readUnsignedByte();
        String name = input.readUTF();
        Calendar dateOfBirth = (present & 1) != 0 ? calendar(input.readLong()) : null;
        String age = input.readUTF();
        Gender gender = null;
        if ((present & 2) != 0) {
            String code = input.readUTF();
            // Every gender is scanned and the one whose name equals the code is kept; no match
            // means the file holds a gender this app doesn't know.
            for (Gender option : Gender.VALUES) {
                if (option.name.equals(code)) gender = option;
            }
            if (gender == null) throw new InvalidFormatException("Unknown gender " + code);
        }
        // The mobile number comes before the address in the stream, while PatientData takes the
        // address first, so both are read into locals before the call.
        String mobileNo = input.readUTF();
        String address = input.readUTF();
        Height height = null;
        if ((present & 4) != 0) {
            float value = input.readFloat();
            String symbol = input.readUTF();
            for (Height.HeightUnit unit : Height.HeightUnit.VALUES) {
                if (unit.symbol.equals(symbol)) height = new Height(value, unit);
            }
            if (height == null) throw new InvalidFormatException("Unknown height unit " + symbol);
        }
        Weight weight = null;
        if ((present & 8) != 0) {
            float value = input.readFloat();
            String symbol = input.readUTF();
            for (Weight.WeightUnit unit : Weight.WeightUnit.VALUES) {
                if (unit.symbol.equals(symbol)) weight = new Weight(value, unit);
            }
            if (weight == null) throw new InvalidFormatException("Unknown weight unit " + symbol);
        }
        // The last argument, the one string that follows the weight, is read during this call,
        // after every local above.
        PatientData patientData = new PatientData(name, dateOfBirth, age, gender, address, mobileNo, height,
                weight, input.readUTF());

        String chiefComplaints = input.readUTF();
        String clinicalFeatures = input.readUTF();
        String examination = input.readUTF();
        String investigations = input.readUTF();
        String advice = input.readUTF();
        String notes = input.readUTF();
        String anythingElse = input.readUTF();
        // Up to 65535 drugs, each introduced by a one-byte marker: 0xf2 for a structured drug and
        // 0xf9 for free text.
        int drugCount = input.readUnsignedShort();
        List<Drug> drugs = new ArrayList<>(drugCount);
        for (int i = 0; i < drugCount; i++) {
            int marker = input.readUnsignedByte();
            if (marker == 0xf2) {
                drugs.add(readDefaultDrug());
            } else if (marker == 0xf9) {
                drugs.add(new CustomDrug(input.readUTF()));
            } else {
                // Any other marker is refused, because the length of the record that follows
                // cannot be known.
                throw new InvalidFormatException("Unknown drug record " + marker);
            }
        }
        // The int after the drug list is the record's last field, so it is read here, after all
        // the drugs.
        return new Prescription(date, doctorProfile, patientData, chiefComplaints, clinicalFeatures,
                examination, investigations, advice, notes, anythingElse, drugs, input.readInt());
    }

    private DefaultDrug readDefaultDrug() throws IOException {
        // Presence bits for the drug: 1 strength, 2 dosage form, 4 route, 8 dose, 16 direction, 32
        // frequency, 64 duration, 128 total quantity. For example, 0x21 means only strength and
        // frequency follow. The name always comes first and the other instructions always come
        // last, whatever the bits say.
        int present = input.readUnsignedByte();
        String name = input.readUTF();
        Strength strength = null;
        if ((present & 1) != 0) {
            float value = input.readFloat();
            String unitName = input.readUTF();
            for (Strength.StrengthUnit unit : Strength.StrengthUnit.units) {
                if (unit.name.equals(unitName)) strength = new Strength(value, unit);
            }
            if (strength == null) throw new InvalidFormatException("Unknown strength unit " + unitName);
        }
        DosageForm preparation = null;
        if ((present & 2) != 0) {
            String code = input.readUTF();
            for (DosageForm option : DosageForm.dosageForms) {
                if (option.name.equals(code)) preparation = option;
            }
            if (preparation == null) throw new InvalidFormatException("Unknown dosage form " + code);
        }
        LocalizedOption route = (present & 4) != 0 ? option(LocalizedOption.routes, input.readUTF()) : null;
        Dose dose = null;
        if ((present & 8) != 0) {
            float value = input.readFloat();
            String unitName = input.readUTF();
            for (Dose.DoseUnit unit : Dose.DoseUnit.units) {
                if (unit.name.equals(unitName)) dose = new Dose(value, unit);
            }
            if (dose == null) throw new InvalidFormatException("Unknown dose unit " + unitName);
        }
        LocalizedOption direction = (present & 16) != 0 ? option(LocalizedOption.mealTimings, input.readUTF()) : null;
        Frequency frequency = null;
        if ((present & 32) != 0) {
            String code = input.readUTF();
            for (Frequency option : Frequency.frequencies) {
                if (option.code.equals(code)) frequency = option;
            }
            if (frequency == null) throw new InvalidFormatException("Unknown frequency " + code);
        }
        Duration duration = null;
        if ((present & 64) != 0) {
            float value = input.readFloat();
            String unitName = input.readUTF();
            for (Duration.DurationUnit unit : Duration.DurationUnit.units) {
                if (unit.name.equals(unitName)) duration = new Duration(value, unit);
            }
            if (duration == null) throw new InvalidFormatException("Unknown duration unit " + unitName);
        }
        // The total quantity is a bare four-byte int with no unit.
        Integer totalQuantity = (present & 128) != 0 ? input.readInt() : null;
        return new DefaultDrug(name, strength, preparation, route, dose, direction, frequency, duration,
                totalQuantity, input.readUTF());
    }

    /**
     * Returns the first option whose code equals the stored one; otherwise the file is refused,
     * with the code in the message.
     */
    private static LocalizedOption option(LocalizedOption[] options, String code) throws InvalidFormatException {
        for (LocalizedOption option : options) {
            if (option.code.equals(code)) return option;
        }
        throw new InvalidFormatException("Unknown option " + code);
    }

    /**
     * Calendar.getInstance uses the device's default time zone; the instant itself is the stored
     * millisecond value.
     */
    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
