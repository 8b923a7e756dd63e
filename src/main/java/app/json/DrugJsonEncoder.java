/*
 * Converts drugs to and from org.json values. encodeDefaultDrugToJSONArray writes a fixed
 * thirteen-slot array (indices 0 to 12), and decodeDrug reads it back, turning each stored code
 * into its option through the option helper. encodeDrugList and decodeDrugList apply these to a
 * whole list and tell the two drug kinds apart by whether an element is an array or a string.
 * Every decoding failure, whether malformed JSON or an unknown code, surfaces as
 * IllegalArgumentException.
 */
package app.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

import app.model.CustomDrug;
import app.model.DefaultDrug;
import app.model.Drug;
import app.prescription2.DosageForm;
import app.prescription2.Dose;
import app.prescription2.Duration;
import app.prescription2.Frequency;
import app.prescription2.LocalizedOption;
import app.prescription2.Strength;

/**
 * The drug codec of the database, the recent-drug tables and the screens' saved state. A
 * DefaultDrug is a JSON array of its fields in the order of the export format (name, strength
 * value and unit, dosage form, route, dose value and unit, direction, frequency, duration value and
 * unit, total quantity, other instructions), options by their stored codes and absent fields as
 * null; a CustomDrug is its text; a drug list is a JSON array of both.
 */
public final class DrugJsonEncoder {
    private DrugJsonEncoder() {
    }

    public static JSONArray encodeDefaultDrugToJSONArray(DefaultDrug drug) {
        JSONArray array = new JSONArray();
        array.put(drug.name);
        // The other arm of the conditional is an Object, so the float is boxed; the cast makes it
        // a Double, and decodeDrug reads it back with getDouble.
        array.put(drug.strength == null ? JSONObject.NULL : (double) drug.strength.value);
        array.put(drug.strength == null ? JSONObject.NULL : drug.strength.unit.name);
        array.put(drug.preparation == null ? JSONObject.NULL : drug.preparation.name);
        array.put(drug.route == null ? JSONObject.NULL : drug.route.code);
        array.put(drug.dose == null ? JSONObject.NULL : (double) drug.dose.value);
        array.put(drug.dose == null ? JSONObject.NULL : drug.dose.unit.name);
        array.put(drug.direction == null ? JSONObject.NULL : drug.direction.code);
        array.put(drug.frequency == null ? JSONObject.NULL : drug.frequency.code);
        array.put(drug.duration == null ? JSONObject.NULL : (double) drug.duration.value);
        array.put(drug.duration == null ? JSONObject.NULL : drug.duration.unit.name);
        array.put(drug.totalQuantity == null ? JSONObject.NULL : drug.totalQuantity);
        array.put(drug.otherInstructions);
        return array;
    }

    /** Reads a DefaultDrug; an unknown option code is refused with IllegalArgumentException. */
    public static DefaultDrug decodeDrug(JSONArray array) {
        try {
            // Slot 1 alone decides whether a strength exists. When it holds a number, slot 2 must
            // name a known unit: a missing slot 2 makes getString throw, and a name that matches
            // no unit is refused by option. The same pairing holds for dose (slots 5 and 6) and
            // duration (slots 9 and 10).
            Strength strength = array.isNull(1) ? null : new Strength((float) array.getDouble(1),
                    option(Strength.StrengthUnit.units, u -> u.name, array.getString(2), "Invalid strength unit"));
            DosageForm preparation = array.isNull(3) ? null
                    : option(DosageForm.dosageForms, f -> f.name, array.getString(3), "Invalid preparation");
            LocalizedOption route = array.isNull(4) ? null
                    : option(LocalizedOption.routes, o -> o.code, array.getString(4), "Invalid route");
            Dose dose = array.isNull(5) ? null : new Dose((float) array.getDouble(5),
                    option(Dose.DoseUnit.units, u -> u.name, array.getString(6), "Invalid dose unit"));
            LocalizedOption direction = array.isNull(7) ? null
                    : option(LocalizedOption.mealTimings, o -> o.code, array.getString(7), "Invalid direction");
            Frequency frequency = array.isNull(8) ? null
                    : option(Frequency.frequencies, f -> f.code, array.getString(8), "Invalid frequency");
            Duration duration = array.isNull(9) ? null : new Duration((float) array.getDouble(9),
                    option(Duration.DurationUnit.units, u -> u.name, array.getString(10), "Invalid duration unit"));
            Integer totalQuantity = array.isNull(11) ? null : array.getInt(11);
            return new DefaultDrug(array.getString(0), strength, preparation, route, dose, direction,
                    frequency, duration, totalQuantity, array.getString(12));
        } catch (JSONException e) {
            // Only JSONException lands here, with the whole array in the message. An unknown code
            // from option is already an IllegalArgumentException and leaves with just its own
            // message.
            throw new IllegalArgumentException("Invalid drug " + array, e);
        }
    }

    /** The option whose stored code is the given one; an unknown code is refused. */
    private static <T> T option(T[] options, Function1<T, String> code, String value, String error) {
        // Linear scan that returns the first option whose stored code equals the text; an empty
        // options array refuses every value.
        for (T option : options) {
            if (code.invoke(option).equals(value)) return option;
        }
        throw new IllegalArgumentException(error);
    }

    /**
     * Takes a single drug array, not a list, and returns the same DefaultDrug as decodeDrug.
     */
    public static DefaultDrug decodeDrugs(JSONArray array) {
        return decodeDrug(array);
    }

    public static CustomDrug decodeCustomDrug(String text) {
        return new CustomDrug(text);
    }

    /**
     * The overload is chosen by argument type: a String gives the free-text drug, a JSONArray the
     * structured one.
     */
    public static CustomDrug decodeDrug(String text) {
        return decodeCustomDrug(text);
    }

    public static String encodeDrugList(List<? extends Drug> drugs) {
        JSONArray array = new JSONArray();
        for (Drug drug : drugs) {
            if (drug instanceof DefaultDrug) {
                array.put(encodeDefaultDrugToJSONArray((DefaultDrug) drug));
            } else {
                // Any Drug that is not a DefaultDrug is cast to CustomDrug, so the list may hold
                // only these two kinds; any other subtype throws ClassCastException here.
                array.put(((CustomDrug) drug).drugText);
            }
        }
        return array.toString();
    }

    public static String encodeDrugs(List<Drug> drugs) {
        return encodeDrugList(drugs);
    }

    public static List<Drug> decodeDrugList(String string) {
        try {
            JSONArray array = new JSONArray(string);
            List<Drug> drugs = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // optJSONArray returns null for an element that is not an array, which sends it
                // down the free-text path. For example, a list holding one thirteen-slot array
                // followed by the string "Rest at home" decodes to a DefaultDrug and then a
                // CustomDrug.
                JSONArray drug = array.optJSONArray(i);
                drugs.add(drug != null ? decodeDrug(drug) : decodeCustomDrug(array.getString(i)));
            }
            return drugs;
        } catch (JSONException e) {
            // Covers text that does not parse as a JSON array; the text "[]" instead decodes to an
            // empty list.
            throw new IllegalArgumentException("Invalid drug list", e);
        }
    }
}
