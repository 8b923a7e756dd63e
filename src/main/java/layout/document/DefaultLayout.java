/*
 * Builds the default prescription PDF layout: `build` turns a `Prescription` and its
 * `Customizations` into a `PdfDefinition` made of an optional repeated header, an optional footer
 * and a list of content blocks. The static helpers wrap text and rules in the pairs and blocks
 * that `ColumnGroup` and the content list take, so `build` works mainly by choosing which of them
 * to add. Empty strings and null fields are tested one by one, so absent data adds no element. The
 * doctor profile header is built once and either placed as the page top item or as the first
 * content block, depending on the customizations.
 */
package layout.document;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.listeners.FormUtils;

import com.pelvanor.prescriptionmaker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.model.DoctorProfile;
import app.model.Drug;
import app.model.Gender;
import app.model.Height;
import app.model.PatientData;
import app.model.Prescription;
import app.model.Weight;

import pdf.PdfDefinition;

import app.prefs.Customizations;

import elements.ColumnGroup;
import elements.ColumnGroup.Alignment;
import elements.ColumnGroup.Insets;
import elements.ColumnGroup.Padding;
import elements.Gap;
import elements.ImageBlock;
import elements.Padded;
import elements.Rule;
import elements.TextLine;

import layout.PdfBlock;
import layout.PdfOffset;
import layout.PdfSpacer;

import kotlin.Pair;

/**
 * A document layout instance capable of laying out documents with elements placed in a pre-defined
 * manner.
 */
public final class DefaultLayout extends DocumentLayout {

    /**
     * Creates a new layout.
     */
    public DefaultLayout() {
        // The code "default" is the key `LayoutLookup.findLayout` matches, and since this instance
        // is first in `DocumentLayout.layouts` it is also what an unknown code falls back to.
        super("default", R.string.default_document_layout_title);
    }

    /**
     * Builds a raw, untyped `Pair` of a text line with fixed width 250 and start-aligned insets;
     * used for the footer doctor lines.
     */
    public static final Pair textItem(String value, TextPaint paint) {
        return new Pair(new TextLine(value, paint, 0, 250, 12),
                new Insets(Alignment.START, Alignment.START));
    }

    /**
     * Same start-aligned pair shape as `textItem`, but the caller picks the width; every header
     * line uses 500 and the logo captions 495.
     */
    public static final Pair<TextLine, Insets> fixedWidthText(String value,
                                                              int width, TextPaint paint) {
        return new Pair(new TextLine(value, paint, 3, width, 8),
                new Insets(Alignment.START, Alignment.START));
    }

    /**
     * Wraps a text line in a `PdfBlock` so it can go straight into the content list; a width of -1
     * is passed through unchanged, as the section headings do.
     */
    public static final PdfBlock paragraph(String text, int width, TextPaint paint) {
        return new PdfBlock(new TextLine(text, paint, 0, width, 12), 0, 0, 6,
                null);
    }

    /**
     * Overload with default parameters: bit 4 of the mask replaces the width with -1, and the
     * paint is only passed on when bit 8 is set.
     */
    public static PdfBlock paragraph$default(TextPaint textPaint, String str, int i, int i2) {
        // Worked cases: a mask of 8 keeps the given width (8 & 4 is 0) and passes the paint, so
        // (paint, s, 400, 8) becomes paragraph(s, 400, paint); a mask of 12 also sets bit 4, so
        // the width 0 used by section bodies becomes -1.
        return paragraph(str, (i2 & 4) != 0 ? -1 : i, (i2 & 8) == 0 ? null : textPaint);
    }

    /**
     * Vertical spacing is expressed as an empty `Rule` with padding 0 and `height`; spacer(20)
     * gives the gap around the header line.
     */
    public static final Pair<Rule, Insets> spacer(int height) {
        return new Pair(new Rule(),
                new Insets(new Padding(0), new Padding(height)));
    }

    @Override
    public final PdfDefinition build(Context context,
                                     Prescription prescription,
                                     Customizations customizations) {
        // Each paint is configured in an anonymous `Paint` subclass initializer and then copied
        // into a `TextPaint`; note `default12` and its bold and skewed forms actually use size 14,
        // not 12.
        final TextPaint default12 = new TextPaint(new Paint() {{
            setTextSize(14F);
            setTypeface(Typeface.DEFAULT);
        }});
        final TextPaint default12Bold = new TextPaint(new Paint() {{
            setTextSize(14F);
            setTypeface(Typeface.DEFAULT_BOLD);
        }});
        // Regular typeface with a negative horizontal skew, giving slanted text for the date line
        // without needing an italic font.
        final TextPaint default12BoldSkew = new TextPaint(new Paint() {{
            setTextSize(14F);
            setTypeface(Typeface.DEFAULT);
            setTextSkewX(-0.15F);
        }});
        final TextPaint default24Bold = new TextPaint(new Paint() {{
            setTextSize(24F);
            setTypeface(Typeface.DEFAULT_BOLD);
        }});
        final TextPaint default18Bold = new TextPaint(new Paint() {{
            setTextSize(18F);
            setTypeface(Typeface.DEFAULT_BOLD);
        }});
        final TextPaint default16 = new TextPaint(new Paint() {{
            setTextSize(16F);
            setTypeface(Typeface.DEFAULT);
        }});
        final TextPaint default16Bold = new TextPaint(new Paint() {{
            setTextSize(16F);
            setTypeface(Typeface.DEFAULT_BOLD);
        }});
        final TextPaint default15 = new TextPaint(new Paint() {{
            setTextSize(15F);
            setTypeface(Typeface.DEFAULT);
        }});
        final TextPaint default12Regular = new TextPaint(new Paint() {{
            setTextSize(12F);
            setTypeface(Typeface.DEFAULT);
        }});
        final TextPaint default10Regular = new TextPaint(new Paint() {{
            setTextSize(10F);
            setTypeface(Typeface.DEFAULT);
        }});
        final TextPaint default18Regular = new TextPaint(new Paint() {{
            setTextSize(18F);
            setTypeface(Typeface.DEFAULT);
        }});

        final DoctorProfile doctor = prescription.doctorProfile;

        Insets left = new Insets(Alignment.START, Alignment.START);

        // The header always starts with the date line, with time added when `includeTime` is set,
        // then a 10-unit spacer; everything after is conditional.
        List headerItems = new ArrayList<>(Arrays.asList(
                fixedWidthText(context.getString(R.string.date_val,
                        customizations.includeTime ?
                                FormUtils.helpers.formatDateTime(context, prescription.date)
                                : FormUtils.helpers.formatDate(context, prescription.date)), 300,
                        default12BoldSkew),
                spacer(10)));

        if (doctor.hospitalName.length() > 0) {
            headerItems.add(
                    fixedWidthText(doctor.hospitalName, 500, default24Bold));
        }
        if (doctor.name.length() > 0) {
            headerItems.add(
                    fixedWidthText(doctor.name, 500, default18Bold));
        }
        if (doctor.qualification.length() > 0) {
            headerItems.add(
                    fixedWidthText(doctor.qualification, 500, default16));
        }
        // The check is on the raw address, but what is printed is the flattened form from
        // `flattenAddress()`.
        if (doctor.address.length() > 0) {
            headerItems.add(
                    fixedWidthText(doctor.flattenAddress(), 500, default12));
        }
        if (doctor.registrationNo.length() > 0) {
            headerItems.add(fixedWidthText(doctor.getRegistrationText(context),
                    500, default12));
        }
        if (doctor.mobileNo.length() > 0) {
            headerItems.add(fixedWidthText(doctor.mobileNo, 500, default12));
        }
        if (doctor.otherDetails.length() > 0) {
            headerItems.add(fixedWidthText(doctor.otherDetails, 500, default12));
        }

        // Closes the header with a centered line in the customized colour, framed by 20-unit
        // spacers on both sides.
        headerItems.add(spacer(20));
        headerItems.add(new Pair(new Gap(customizations.lineColor),
                new Insets(Alignment.CENTER, new Padding(5))));
        headerItems.add(spacer(20));

        ColumnGroup header = new ColumnGroup(headerItems,
                0, 2, 0, 10);

        // The doctor profile is either repeated as the page header or placed once in the content
        ColumnGroup topItem = customizations.repeatDoctorProfileAtTop ? header : null;

        ColumnGroup bottomItem = null;
        // The footer exists only when at least one of its two parts is enabled; otherwise
        // `bottomItem` stays null in the definition.
        if (customizations.includeAppLogo
                || customizations.includeDoctorProfileAtBottom) {
            List items = new ArrayList<>();
            if (customizations.includeDoctorProfileAtBottom) {
                // Unlike the header, name and qualification are added here without an emptiness
                // check, so an empty value still takes a line; only the registration line is
                // conditional.
                List doctorItems = new ArrayList<>(Arrays.asList(
                        new Pair[]{
                                textItem(doctor.name, default16Bold),
                                textItem(doctor.qualification, default15)
                        }));

                if (doctor.registrationNo.length() > 0) {
                    doctorItems.add(textItem(
                            doctor.getRegistrationText(context),
                            default12));
                }

                ColumnGroup itemsGroup = new ColumnGroup(doctorItems,
                        0, 0, 0, 14);
                Padded padded = new Padded(itemsGroup,
                        20, 0, 0);
                items.add(new Pair(padded, left));
            }

            if (customizations.includeAppLogo) {
                // `solo` must be read before the `Rule` below is added, because after that the
                // list is never empty. With the logo only, solo is true and the padding is 30;
                // with the profile too, it is false and the padding is 40.
                boolean solo = items.size() <= 0;
                items.add(new Pair(new Rule(),
                        new Insets(Alignment.END, new Padding(0))));

                int padding = solo ? 30 : 40;
                List logoItems = Arrays.asList(
                        new Pair[]{
                                new Pair<>(new ImageBlock(context, R.drawable.app_icon_image),
                                        new Insets(new Padding(padding), new Padding(padding))),
                                new Pair<>(new Rule(),
                                        new Insets(new Padding(solo ? 4 : 0),
                                                new Padding(solo ? 0 : 10))),
                                fixedWidthText(
                                        context.getString(R.string.made_by_prescription_maker),
                                        495,
                                        default12Regular),
                                fixedWidthText(context.getString(R.string.app_website), 495,
                                        default10Regular)
                        });
                // The first `ColumnGroup` argument also follows `solo`: 1 when the logo stands
                // alone, 2 when it follows the doctor block.
                ColumnGroup logoGroup = new ColumnGroup(logoItems,
                        solo ? 1 : 2, 2, 2);
                Padded padded = new Padded(logoGroup, 4, 0, 0);
                items.add(new Pair(padded, left));
            }

            bottomItem = new ColumnGroup(items,
                    1, 0, 3, 4);
        }

        final PatientData patient = prescription.patientData;

        List content = new ArrayList<>();
        // This is the complement of `topItem`, so the header shows exactly once, either repeated
        // at the page top or here as the first block.
        if (!customizations.repeatDoctorProfileAtTop) {
            content.add(new PdfBlock(header, 0, 0, 6, null));
        }
        // The patient name is added even when empty; each following detail line uses mask 8,
        // keeping width 400 and the `default12` paint.
        content.add(paragraph(patient.name, 400, default18Regular));
        Calendar dob = patient.dateOfBirth;
        if (dob != null) {
            content.add(paragraph$default(default12, context.getString(R.string.dob_val,
                    FormUtils.helpers.formatDate(context, dob)), 400, 8));
        }
        if (patient.age.length() > 0) {
            content.add(paragraph$default(default12,
                    context.getString(R.string.age_val, patient.age), 400, 8));
        }
        Gender gender = patient.gender;
        if (gender != null) {
            content.add(paragraph$default(default12,
                    context.getString(R.string.gender_val, gender.getLabel(context)), 400, 8));
        }
        if (patient.address.length() > 0) {
            content.add(paragraph$default(default12, patient.address, 400, 8));
        }
        if (patient.mobileNo.length() > 0) {
            content.add(paragraph$default(default12, patient.mobileNo, 400, 8));
        }
        Height height = patient.height;
        if (height != null) {
            content.add(paragraph$default(default12,
                    context.getString(R.string.height_val, height.format(context)), 400, 8));
        }
        Weight weight = patient.weight;
        if (weight != null) {
            content.add(paragraph$default(default12,
                    context.getString(R.string.weight_val, weight.format(context)), 400, 8));
        }
        if (patient.diagnosis.length() > 0) {
            content.add(paragraph$default(default12,
                    context.getString(R.string.diagnosis_val, patient.diagnosis), 400, 8));
        }
        // A 20-unit spacer and a coloured line separate patient details from the clinical
        // sections.
        content.add(new PdfSpacer(20));
        content.add(new PdfBlock(new Gap(customizations.lineColor), 0, 5, 2,
                null));
        // Each clinical section follows one pattern: a 20-unit spacer, a bold heading with width
        // -1, then the body with mask 12, which also makes its width -1.
        if (prescription.chiefComplaints.length() > 0) {
            content.add(new PdfSpacer(20));
            content.add(paragraph(context.getString(R.string.chief_complaints),
                    -1, default12Bold));
            content.add(paragraph$default(default12, prescription.chiefComplaints, 0, 12));
        }
        if (prescription.clinicalFeatures.length() > 0) {
            content.add(new PdfSpacer(20));
            content.add(paragraph(context.getString(R.string.clinical_features),
                    -1, default12Bold));
            content.add(paragraph$default(default12, prescription.clinicalFeatures, 0, 12));
        }
        if (prescription.examination.length() > 0) {
            content.add(new PdfSpacer(20));
            content.add(paragraph(context.getString(R.string.examination),
                    -1, default12Bold));
            content.add(paragraph$default(default12, prescription.examination, 0, 12));
        }
        // The -2 here and the +2 after the Rx image form a pair around the image, and the +20 that
        // follows pairs with the -20 after the drug list.
        content.add(new PdfOffset(-2));
        content.add(new PdfSpacer(40));
        content.add(new PdfBlock(new ImageBlock(context,
                R.drawable.rx),
                30, 30));
        content.add(new PdfSpacer(10));
        content.add(new PdfOffset(2));
        content.add(new PdfOffset(20));

        // One bullet per drug, with a small gap between consecutive entries
        int size = prescription.drugs.size();
        int index = 0;
        for (Drug drug : prescription.drugs) {
            content.add(paragraph$default(default12, "\u2022 " + drug.describe(context), 0, 12));
            // Spacers go only between entries: with 3 drugs, one is added after the first and one
            // after the second, none after the last; an empty list adds nothing.
            if (index < size - 1) {
                content.add(new PdfSpacer(5));
            }
            index++;
        }

        content.add(new PdfOffset(-20));
        if (prescription.investigations.length() > 0) {
            content.add(new PdfSpacer(20));
            content.add(paragraph(context.getString(R.string.investigations),
                    -1, default12Bold));
            content.add(paragraph$default(default12, prescription.investigations, 0, 12));
        }
        if (prescription.advice.length() > 0) {
            content.add(new PdfSpacer(20));
            content.add(paragraph(context.getString(R.string.advice_referrals),
                    -1, default12Bold));
            content.add(paragraph$default(default12, prescription.advice, 0, 12));
        }
        // Notes appear only when bit value 2 of `flags` is set and the text is non-empty; either
        // condition failing drops the whole section.
        if ((prescription.flags & 2) == 2
                && prescription.notes.length() > 0) {
            content.add(new PdfSpacer(20));
            content.add(paragraph(context.getString(R.string.notes),
                    -1, default12Bold));
            content.add(paragraph$default(default12, prescription.notes, 0, 12));
        }
        // Free text closes the content with a spacer but no heading.
        if (prescription.anythingElse.length() > 0) {
            content.add(new PdfSpacer(20));
            content.add(paragraph$default(default12, prescription.anythingElse, 0, 12));
        }

        // `topItem` is null unless the header repeats, and `bottomItem` is null unless a footer
        // part was enabled; the `Rect` passes 50 for all four values.
        return new PdfDefinition(topItem, bottomItem,
                content, new Rect(50, 50, 50, 50));
    }
}
