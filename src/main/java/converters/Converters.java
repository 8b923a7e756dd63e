/*
 * Each to/from pair turns one model value into a column value and back. Dates keep only the
 * instant, drug lists go through DrugJsonEncoder, and genders and units are matched by their
 * stored code. The three calendar pairs are aliases that all delegate to toTimestamp and
 * fromTimestamp. The code lookups scan each type's VALUES and return null when nothing matches.
 */
package converters;

import java.util.Calendar;
import java.util.List;

import app.json.DrugJsonEncoder;
import app.model.CustomDrug;
import app.model.DefaultDrug;
import app.model.Drug;
import app.model.Gender;
import app.model.Height;
import app.model.Weight;

/**
 * Type converters of the Room databases: dates as epoch milliseconds, drug lists as the JSON text of
 * DrugJsonEncoder, genders and units by their stored codes. Null passes through as null.
 */
public final class Converters {

    public Long toTimestamp(Calendar calendar) {
        return calendar == null ? null : calendar.getTimeInMillis();
    }

    public Calendar fromTimestamp(Long millis) {
        if (millis == null) {
            return null;
        }
        // Calendar.getInstance uses the device's default time zone and locale, so only the instant
        // survives a round trip, not the zone the value was saved in.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * This alias and the four below delegate to toTimestamp or fromTimestamp, so a change to the
     * date format belongs there and keeps every pair in step.
     */
    public Long fromCalendar(Calendar calendar) {
        return toTimestamp(calendar);
    }

    public Calendar toCalendar(Long millis) {
        return fromTimestamp(millis);
    }

    public Long calendarToTimestamp(Calendar calendar) {
        return toTimestamp(calendar);
    }

    public Calendar timestampToCalendar(Long millis) {
        return fromTimestamp(millis);
    }

    /**
     * Never null: the drugs column is NOT NULL.
     */
    public String drugsToString(List<? extends Drug> drugs) {
        return DrugJsonEncoder.encodeDrugList(drugs);
    }

    public List<Drug> stringToDrugs(String text) {
        return DrugJsonEncoder.decodeDrugList(text);
    }

    public String genderToString(Gender gender) {
        return gender == null ? null : gender.name;
    }

    public Gender stringToGender(String name) {
        // A case-sensitive linear scan: if two entries share a name, the first in VALUES wins. An
        // unknown or null stored name matches none and gives null, since String.equals is false
        // for null.
        for (Gender gender : Gender.VALUES) {
            if (gender.name.equals(name)) {
                return gender;
            }
        }
        return null;
    }

    public String heightUnitToString(Height.HeightUnit unit) {
        return unit == null ? null : unit.symbol;
    }

    public Height.HeightUnit stringToHeightUnit(String symbol) {
        // Same lookup as stringToGender, keyed by the unit symbol that heightUnitToString writes.
        for (Height.HeightUnit unit : Height.HeightUnit.VALUES) {
            if (unit.symbol.equals(symbol)) {
                return unit;
            }
        }
        return null;
    }

    public String weightUnitToString(Weight.WeightUnit unit) {
        return unit == null ? null : unit.symbol;
    }

    public Weight.WeightUnit stringToWeightUnit(String symbol) {
        for (Weight.WeightUnit unit : Weight.WeightUnit.VALUES) {
            if (unit.symbol.equals(symbol)) {
                return unit;
            }
        }
        return null;
    }

    public String drugToString(DefaultDrug drug) {
        // One DefaultDrug is written as the text of a JSON array, not as the list form that
        // drugsToString produces.
        return DrugJsonEncoder.encodeDefaultDrugToJSONArray(drug).toString();
    }

    public String fromCustomDrug(CustomDrug drug) {
        return drug == null ? null : drug.drugText;
    }
}
