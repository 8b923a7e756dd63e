/*
 * Collects static helpers for a prescription-making app. The helpers write and read watermark
 * attachments as a JSON array of fixed-position arrays, and build a sample prescription by
 * resolving options from lookup tables by key. They also do colour-space math, search view trees,
 * attach view tree owners as view tags, and offer small hashing and null-check routines. Watermark
 * parsing and serializing share one code mapping for reference points, so each method's output can
 * be read back by the other. No mutable state is shared between the methods.
 */
package app.prescription;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import app.watermark.WatermarkSource;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import com.pelvanor.prescriptionmaker.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import app.prescription2.DosageForm;
import app.prescription2.Frequency;
import app.prescription2.LocalizedOption;
import app.prescription2.Strength;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.model.DefaultDrug;
import app.model.DoctorProfile;
import app.model.Gender;
import app.model.Height;
import app.model.PatientData;
import app.model.Prescription;
import app.model.Weight;
import app.watermark.Attachment;
import app.watermark.FileAttachment;
import app.watermark.UriWatermarkSource;

public final class PrescriptionUtils {
    public static final PrescriptionUtils INSTANCE = new PrescriptionUtils();
    public static final float[][] xyzToCam16RgbMatrix = new float[][]{new float[]{0.401288f, 0.650173f, -0.051461f}, new float[]{-0.250268f, 1.204414f, 0.045854f}, new float[]{-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] cam16RgbToXyzMatrix = new float[][]{new float[]{1.8620678f, -1.0112547f, 0.14918678f}, new float[]{0.38752654f, 0.62144744f, -0.00897398f}, new float[]{-0.0158415f, -0.03412294f, 1.0499644f}};
    /**
     * White point in XYZ scaled so that Y is 100, the same 0..100 scale that channelToLuminance
     * returns.
     */
    public static final float[] d65WhitePoint = new float[]{95.047f, 100f, 108.883f};
    /**
     * The middle row holds the standard sRGB luminance weights, which sum to 1, so multiplying a
     * linear RGB vector by it gives relative luminance Y.
     */
    public static final float[][] srgbToXyzMatrix = new float[][]{new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};
    /**
     * Attribute id arrays in the form used for styled attribute lookup, where the index of each id
     * is the index used to read its value back.
     */
    public static final int[] CoordinatorLayout = new int[]{R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] CoordinatorLayout_Layout = new int[]{android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};

    /**
     * Writes the simple class name, then '{', then the identity hash in hex, for example
     * "Foo{1b6d3586"; a null object writes just "null". No closing brace is written here.
     */
    public static void appendTypeAndHash(Object object, StringBuilder builder) {
        String name = "null";
        if (object != null) {
            name = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the text after the last dot of the
            // full name is used instead.
            if (name.length() <= 0) {
                name = object.getClass().getName();
                int indexOf = name.lastIndexOf('.');
                if (indexOf > 0) {
                    name = name.substring(indexOf + 1);
                }
            }
            builder.append(name);
            builder.append('{');
            name = Integer.toHexString(System.identityHashCode(object));
        }
        builder.append(name);
    }

    /**
     * Linearizes an 8-bit sRGB channel and scales it to 0..100; for example 255 gives 100, and 10
     * gives 10/255 = 0.0392, which falls on the linear branch as 0.0392/12.92*100 ≈ 0.30.
     */
    public static float channelToLuminance(int i) {
        float f = ((float) i) / 255.0f;
        return ((f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d)) * 100f);
    }

    /**
     * Each element is an 8-item array in this order: source, width, height, horizontal anchor code,
     * vertical anchor code (0..2), x, y, alpha. Missing or mistyped items throw a JSON exception, which is
     * rethrown unchecked. An empty array gives an empty list.
     */
    public static final List<Attachment> parseWatermarks(String watermarksJsonString) {
        try {
            Intrinsics.checkNotNullParameter(watermarksJsonString, "watermarksJsonString");
            JSONArray jw = new JSONArray(watermarksJsonString);
            int length = jw.length();
            ArrayList l = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                JSONArray carr = jw.getJSONArray(i);
                Intrinsics.checkNotNullExpressionValue(carr, "getJSONArray(i)");
                Object obj = carr.get(0);
                Intrinsics.checkNotNullExpressionValue(obj, "get(0)");
                // A string is read as a URI source and an integer as a file index; any other type
                // leaves null and is rejected on the next line.
                WatermarkSource from = obj instanceof String ? new UriWatermarkSource(Uri.parse((String) obj)) : obj instanceof Integer ? new FileAttachment(((Number) obj).intValue()) : null;
                if (from == null) throw new IllegalArgumentException("Invalid serialized source");
                float width = (float) carr.getDouble(1);
                float height = (float) carr.getDouble(2);
                int horizontalRefPoint = carr.getInt(3);
                // Stored reference point codes 0..2 map to 1..3; 0 marks an invalid code
                int horizonPoint = horizontalRefPoint != 0 ? horizontalRefPoint != 1 ? horizontalRefPoint != 2 ? 0 : 3 : 2 : 1;
                if (horizonPoint == 0) throw new IllegalArgumentException("Invalid ReferencePoint code");
                int verticalRefPoint = carr.getInt(4);
                // Same mapping as the horizontal code, so a stored 2 becomes 3 and a stored 3 is
                // rejected.
                int vertPoint = verticalRefPoint != 0 ? verticalRefPoint != 1 ? verticalRefPoint != 2 ? 0 : 3 : 2 : 1;
                if (vertPoint == 0) throw new IllegalArgumentException("Invalid ReferencePoint code");
                float x = (float) carr.getDouble(5);
                float y = (float) carr.getDouble(6);
                int alpha = carr.getInt(7);
                // The list holds the items in the same order as the JSON array.
                l.add(new Attachment(from, width, height, horizonPoint, vertPoint, x, y, alpha));
            }
            return l;
        } catch (Throwable e) {
            // The original exception, including a checked JSONException, passes through unchanged
            // rather than being wrapped.
            throw rethrow(e);
        }
    }

    public static final String serializeWatermarks(List watermarks) {
        try {
            Intrinsics.checkNotNullParameter(watermarks, "watermarks");
            // The iterator and the size are read together, so the list must not change while this
            // loop runs.
            Iterator it = watermarks.iterator();
            int size = watermarks.size();
            JSONArray[] arr = new JSONArray[size];
            for (int i = 0; i < size; i++) {
                Attachment eachValue = (Attachment) it.next();
                Objects.requireNonNull(eachValue);
                WatermarkSource watermarkSource = eachValue.source;
                Objects.requireNonNull(watermarkSource);
                Object obj = watermarkSource instanceof UriWatermarkSource ? ((UriWatermarkSource) watermarkSource).uri.toString() : watermarkSource instanceof FileAttachment ? Integer.valueOf(((FileAttachment) watermarkSource).index) : null;
                // Only URI and file-index sources have an encoding; any other source type stops
                // serialization.
                if (obj == null) throw new NoWhenBranchMatchedException();
                // The reference points are encoded back as anchor - 1, which gives the
                // 0..2 codes that the parser accepts.
                arr[i] = new JSONArray(new Object[]{obj, eachValue.width, eachValue.height, eachValue.anchorX - 1, eachValue.anchorY - 1, eachValue.x, eachValue.y, eachValue.alpha});
            }
            // The outer array of inner arrays is the exact shape parseWatermarks reads back, and
            // floats stored here are read back there via getDouble.
            String jsonArray = new JSONArray(arr).toString();
            Intrinsics.checkNotNullExpressionValue(jsonArray, "JSONArray(Array(watermar\u2026JsonArray() }).toString()");
            return jsonArray;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Searches only the children, each with its own subtree, and returns the first match in child
     * order. The given view itself is never matched, and a view that is not a group gives null.
     */
    public static View findViewInTree(View view, int i) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View findViewById = viewGroup.getChildAt(i2).findViewById(i);
            if (findViewById != null) return findViewById;
        }
        return null;
    }

    /**
     * Builds a fixed sample prescription for the given doctor. Each option is found by scanning
     * its table for a fixed key. A key with no match throws IllegalArgumentException, and an empty
     * table fails on the index 0 read before the scan.
     */
    public static final Prescription buildPrescription(DoctorProfile doctorProfile) {
        Intrinsics.checkNotNullParameter(doctorProfile, "doctorProfile");
        Calendar now = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(now, "getInstance()");
        Calendar birthday = Calendar.getInstance();
        // Only year, month and day are set, so the time-of-day fields keep the current values.
        birthday.set(1997, Calendar.AUGUST, 19);
        Gender gender = Gender.VALUES[0];
        loop:
        while (true) {
            for (Gender gender2 : Gender.VALUES) {
                if (Intrinsics.areEqual(gender2.name, "male")) {
                    gender = gender2;
                    break loop;
                }
            }
            gender = null;
            break;
        }
        if (gender == null) throw new IllegalArgumentException("Invalid gender");
        Height.HeightUnit unit = Height.HeightUnit.VALUES[0];
        loop:
        while (true) {
            for (Height.HeightUnit heightUnit : Height.HeightUnit.VALUES) {
                if (Intrinsics.areEqual(heightUnit.symbol, "cm")) {
                    unit = heightUnit;
                    break loop;
                }
            }
            unit = null;
            break;
        }
        if (unit == null) throw new IllegalArgumentException("Invalid unit");
        Height height = new Height(160f, unit);
        Weight.WeightUnit unit2 = Weight.WeightUnit.VALUES[0];
        loop:
        while (true) {
            for (Weight.WeightUnit weightUnit : Weight.WeightUnit.VALUES) {
                if (Intrinsics.areEqual(weightUnit.symbol, "kg")) {
                    unit2 = weightUnit;
                    break loop;
                }
            }
            unit2 = null;
            break;
        }
        if (unit2 == null) throw new IllegalArgumentException("Invalid unit");
        Weight weight = new Weight(65f, unit2);
        // The age text "23 yrs" is a literal and is not derived from the birthday set above.
        PatientData patient = new PatientData("Aman Verma", birthday, "23 yrs", gender, "14 Lake Road,\nNorth Market", "9000000000", height, weight, "Fever");
        Strength.StrengthUnit unit3 = Strength.StrengthUnit.units[0];
        loop:
        while (true) {
            for (Strength.StrengthUnit strengthUnit : Strength.StrengthUnit.units) {
                if (Intrinsics.areEqual(strengthUnit.name, "mg")) {
                    unit3 = strengthUnit;
                    break loop;
                }
            }
            unit3 = null;
            break;
        }
        if (unit3 == null) throw new IllegalArgumentException("Invalid strength unit");
        Strength s_1 = new Strength(500f, unit3);
        DosageForm preparation = DosageForm.dosageForms[0];
        loop:
        while (true) {
            for (DosageForm dosageForm : DosageForm.dosageForms) {
                if (Intrinsics.areEqual(dosageForm.name, "tablet")) {
                    preparation = dosageForm;
                    break loop;
                }
            }
            preparation = null;
            break;
        }
        if (preparation == null) throw new IllegalArgumentException("Invalid preparation");
        LocalizedOption route = LocalizedOption.routes[0];
        loop:
        while (true) {
            for (LocalizedOption localizedOption : LocalizedOption.routes) {
                if (Intrinsics.areEqual(localizedOption.code, "oral")) {
                    route = localizedOption;
                    break loop;
                }
            }
            route = null;
            break;
        }
        if (route == null) throw new IllegalArgumentException("Invalid route");
        LocalizedOption mealTiming = LocalizedOption.mealTimings[0];
        loop:
        while (true) {
            for (LocalizedOption localizedOption2 : LocalizedOption.mealTimings) {
                if (Intrinsics.areEqual(localizedOption2.code, "pc")) {
                    mealTiming = localizedOption2;
                    break loop;
                }
            }
            mealTiming = null;
            break;
        }
        if (mealTiming == null) throw new IllegalArgumentException("Invalid direction");
        Frequency frequency = Frequency.frequencies[0];
        loop:
        while (true) {
            for (Frequency frequency2 : Frequency.frequencies) {
                if (Intrinsics.areEqual(frequency2.code, "sos")) {
                    frequency = frequency2;
                    break loop;
                }
            }
            frequency = null;
            break;
        }
        if (frequency == null) throw new IllegalArgumentException("Invalid frequency");
        // The sample holds a single drug, 500 mg tablet taken orally, with the nulls left for
        // fields that have no sample value.
        DefaultDrug firstDrug = new DefaultDrug("Paracetamol", s_1, preparation, route, null, mealTiming, frequency, null, null, "Take during fever");
        return new Prescription(now, doctorProfile, patient, "- Raised body temperature\n- Pain in back", "- Rashes on back", "No findings", "CBC, Liver profile", "- Advice for rest", "", "", CollectionsKt.listOf(firstDrug), 0);
    }

    /**
     * Converts lightness 50 back to luminance: (66/116)^3 = 0.5690^3 ≈ 0.1842, scaled to about
     * 18.42 on the 0..100 scale.
     */
    public static float midGrayLuminance() {
        double pow = (double) 50f;
        return ((float) Math.pow((pow + 16.0d) / 116.0d, 3.0d)) * 100f;
    }

    // Prepends an empty animator spanning the longest item so the set lasts as long as all of them
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List items) {
        // The list must be mutable because an item is inserted at its front below.
        int listSize = items.size();
        long longest = 0;
        for (int i = 0; i < listSize; i++) {
            Animator anim = (Animator) items.get(i);
            // For example, delay 100 with duration 300 gives 400, and delay 0 with duration 500
            // gives 500, so the padding animator lasts 500; an empty list gives 0.
            longest = Math.max(longest, anim.getStartDelay() + anim.getDuration());
        }
        ValueAnimator delayAnim = ValueAnimator.ofInt(0, 0);
        delayAnim.setDuration(longest);
        items.add(0, delayAnim);
        animatorSet.playTogether(items);
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    public static void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        // Stores the owner as a view tag under a fixed id, so a later lookup reads it from this
        // view or an ancestor; passing null clears it.
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    public static final void setViewTreeSavedStateRegistryOwner(View view, SavedStateRegistryOwner savedStateRegistryOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Same tag scheme as the lifecycle owner, under a separate id so the two never overwrite
        // each other.
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner);
    }

    /**
     * Null elements add nothing, and the int sum wraps on overflow. Since addition does not depend
     * on order, any iteration order gives the same result.
     */
    public static int sumHashCodes(Set s) {
        int result = 0;
        for (Object eventBody : s) {
            if (eventBody != null) result += eventBody.hashCode();
        }
        return result;
    }

    /**
     * Only a null key throws; the message ends with the value as text, for example a value of 5
     * gives "null key in entry: null=5".
     */
    public static void requireNonNullKey(Object obj, Object obj2) {
        if (obj == null) {
            Objects.toString(obj2);
            String valueOf = String.valueOf(obj2);
            throw new NullPointerException(valueOf.length() != 0 ? "null key in entry: null=".concat(valueOf) : new String("null key in entry: null="));
        }
    }
}
