/*
 * Checks that DrugJsonEncoder turns a list holding one structured and one free-text drug into JSON
 * and back into an equal list. It also checks that decoding refuses a structured drug whose
 * encoded array has been altered.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.model.CustomDrug;
import app.model.DefaultDrug;
import app.model.Drug;
import app.prescription2.DosageForm;
import app.prescription2.Dose;
import app.prescription2.Duration;
import app.prescription2.Frequency;
import app.prescription2.LocalizedOption;
import app.prescription2.Strength;

@RunWith(RobolectricTestRunner.class)
public class DrugJsonEncoderTest {

    @Test
    public void drugListRoundTripsAndUnknownCodeIsRefused() throws Exception {
        DefaultDrug structured = new DefaultDrug("Paracetamol",
                new Strength(500f, Strength.StrengthUnit.units[0]), DosageForm.dosageForms[0],
                LocalizedOption.routes[1], new Dose(2.5f, Dose.DoseUnit.units[0]),
                LocalizedOption.mealTimings[1], Frequency.frequencies[3],
                new Duration(5f, Duration.DurationUnit.units[1]), 10, "with water");
        List<Drug> drugs = Arrays.asList(structured, new CustomDrug("Rest for a week"));

        // The decoded list must equal the original, with both kinds of drug in the same order.
        assertEquals(drugs, DrugJsonEncoder.decodeDrugList(DrugJsonEncoder.encodeDrugList(drugs)));

        JSONArray unknownUnit = DrugJsonEncoder.encodeDefaultDrugToJSONArray(structured);
        // Replacing the value at index 2 with "kilo" must make decodeDrug throw
        // IllegalArgumentException rather than return a drug.
        unknownUnit.put(2, "kilo");
        assertThrows(IllegalArgumentException.class, () -> DrugJsonEncoder.decodeDrug(unknownUnit));
    }
}
