/*
 * Assembles the compact prescription PDF: build turns a Prescription and its Customizations into a
 * PdfDefinition made of an optional repeated header, an optional footer and an ordered list of
 * content blocks. It first derives a family of TextPaints from one size-14 base paint. It then
 * builds the doctor column, the footer column and finally the content sequence: patient details,
 * clinical sections, the Rx image, drug lines and closing sections. The static helpers wrap
 * TextLine, Rule and ColumnGroup construction so that most cells come paired with their Insets.
 * Most fields are emitted only when non-empty or non-null, so absent data adds no label or spacer.
 */
package layout.document;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.listeners.FormUtils;

import app.model.DoctorProfile;
import app.model.Drug;
import app.model.Gender;
import app.model.Height;
import app.model.PatientData;
import app.model.Prescription;
import app.model.Weight;

import app.prefs.Customizations;

import com.pelvanor.prescriptionmaker.R;

import elements.ColumnGroup;
import elements.ColumnGroup.Alignment;
import elements.ColumnGroup.Insets;
import elements.ColumnGroup.Padding;
import elements.Element;
import elements.Gap;
import elements.ImageBlock;
import elements.Padded;
import elements.Rule;
import elements.StackBlock;
import elements.TextLine;
import elements.WidthLimit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import pdf.PdfDefinition;

import layout.PdfBlock;
import layout.PdfColumn;
import layout.PdfList;
import layout.PdfOffset;
import layout.PdfSpacer;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Holds no instance state: every build call creates its own paints and element trees, so one
 * instance can serve repeated builds.
 */
public final class DefaultCompactLayout extends DocumentLayout
{
    public DefaultCompactLayout()
    {
        super("default-compact", R.string.default_compact_document_layout_title);
    }

    /**
     * Steps run in a fixed order because later parts reuse earlier ones: body must exist before it
     * is chosen as header or queued as the first content block, and addOns is appended strictly in
     * document order.
     */
    @Override
    public final PdfDefinition build(Context context, Prescription prescription, Customizations customizations)
    {
        // Every other paint is copied from this one through the TextPaint(Paint) constructor, so
        // each inherits size 14 and the default typeface unless it overrides them. Changing a copy
        // leaves mainPaint untouched.
        Paint mainPaint = new Paint();
        mainPaint.setTextSize(14);
        mainPaint.setTypeface(Typeface.DEFAULT);
        TextPaint mainTextPaint = new TextPaint(mainPaint);

        TextPaint boldTextPaint = new TextPaint(mainPaint);
        boldTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Italic look comes from a negative horizontal skew on the regular typeface, not from an
        // italic Typeface.
        TextPaint italicTextPaint = new TextPaint(mainPaint);
        italicTextPaint.setTextSkewX(-0.15f);

        TextPaint clinicName = new TextPaint(mainPaint);
        clinicName.setTextSize(24);
        clinicName.setTypeface(Typeface.DEFAULT_BOLD);

        TextPaint doctorName = new TextPaint(mainPaint);
        doctorName.setTextSize(18);
        doctorName.setTypeface(Typeface.DEFAULT_BOLD);

        TextPaint doctorDetails = new TextPaint(mainPaint);
        doctorDetails.setTextSize(13);

        TextPaint footerDoctorName = new TextPaint(mainPaint);
        footerDoctorName.setTextSize(16);
        footerDoctorName.setTypeface(Typeface.DEFAULT_BOLD);

        TextPaint footerDoctorDetails = new TextPaint(mainPaint);
        footerDoctorDetails.setTextSize(12);

        TextPaint footerMadeBy = new TextPaint(mainPaint);
        footerMadeBy.setTextSize(12);

        TextPaint footerLink = new TextPaint(mainPaint);
        footerLink.setTextSize(10);

        // Keeps the base size 14 and changes only the weight to bold.
        TextPaint patientName = new TextPaint(mainPaint);
        patientName.setTypeface(Typeface.DEFAULT_BOLD);

        DoctorProfile doctorProfile = prescription.doctorProfile;
        // Reused for every cell that should size to its content on both axes.
        Insets wrapInsets = new Insets(Alignment.WRAP_CONTENT, Alignment.WRAP_CONTENT);

        ColumnGroup body;
        {
            // With includeTime set, the header date carries the time as well; otherwise it is the
            // date alone.
            String date = customizations.includeTime
                    ? FormUtils.helpers.formatDateTime(context, prescription.date)
                    : FormUtils.helpers.formatDate(context, prescription.date);
            String datePrefix = context.getString(R.string.date_val, date);
            // Raw list of (Element, Insets) pairs that becomes the body ColumnGroup. It always
            // opens with the date line at width 300 and a 10 spacer, and everything after that is
            // appended conditionally.
            List doctorProfileElements = CollectionsKt.mutableListOf(new Pair[] {
                    rightAlignedText(datePrefix, 300, italicTextPaint),
                    spacer(10)
            });

            // Hospital name is printed only when present, in the 24-size bold paint at
            // COLUMN_WIDTH (500).
            if (doctorProfile.hospitalName.length() > 0) {
                doctorProfileElements.add(rightAlignedText(
                        doctorProfile.hospitalName, COLUMN_WIDTH, clinicName));
            }

            {
                // Name and qualification are stacked in one StackBlock capped at COLUMN_WIDTH, so
                // they occupy a single cell. The StackBlock is added even when both strings are
                // empty; it then simply has no children.
                List<Element> doctorProfilePrimaryDetails = new ArrayList<>();
                if (!doctorProfile.name.isEmpty()) {
                    doctorProfilePrimaryDetails.add(new TextLine(
                            doctorProfile.name, doctorName,
                            3, COLUMN_WIDTH, 8));
                }
                if (!doctorProfile.qualification.isEmpty()) {
                    TextLine qualificationText = new TextLine(
                            doctorProfile.qualification, doctorDetails,
                            3, COLUMN_WIDTH, 8);
                    doctorProfilePrimaryDetails.add(new Padded(qualificationText, 0, 0, 1));
                }
                doctorProfileElements.add(new Pair(
                        new WidthLimit(new StackBlock(doctorProfilePrimaryDetails, 4, 0, 2, 3),
                                COLUMN_WIDTH),
                        wrapInsets));
            }

            // Emptiness is tested on the raw address, but the printed text comes from
            // flattenAddress(). The registration line below likewise prints
            // getRegistrationText(context) rather than the raw number.
            if (doctorProfile.address.length() > 0) {
                doctorProfileElements.add(rightAlignedText(
                        doctorProfile.flattenAddress(), COLUMN_WIDTH, mainTextPaint));
            }
            if (doctorProfile.registrationNo.length() > 0) {
                doctorProfileElements.add(rightAlignedText(
                        doctorProfile.getRegistrationText(context),
                        COLUMN_WIDTH, mainTextPaint));
            }
            if (doctorProfile.mobileNo.length() > 0) {
                doctorProfileElements.add(rightAlignedText(
                        doctorProfile.mobileNo, COLUMN_WIDTH, mainTextPaint));
            }
            if (doctorProfile.otherDetails.length() > 0) {
                doctorProfileElements.add(rightAlignedText(
                        doctorProfile.otherDetails, COLUMN_WIDTH, mainTextPaint));
            }
            // The 20 spacers on either side frame the separator Gap drawn in
            // customizations.lineColor, which spans MATCH_PARENT with padding 5.
            doctorProfileElements.add(spacer(20));

            doctorProfileElements.add(new Pair(
                    new Gap(customizations.lineColor),
                    new Insets(
                            Alignment.MATCH_PARENT,
                            new Padding(5)
                    )
            ));

            doctorProfileElements.add(spacer(20));

            // This one instance becomes either the page header or the first content block,
            // depending on repeatDoctorProfileAtTop, and is never placed in both.
            body = new ColumnGroup(doctorProfileElements, 0, 2, 0, 10);
        }

        // The header repeats the doctor block on every page
        ColumnGroup header = customizations.repeatDoctorProfileAtTop ? body : null;

        ColumnGroup footer;
        // The footer exists when at least one of the two options is set; with both off it is null
        // and the PdfDefinition gets no footer.
        if (customizations.includeAppLogo || customizations.includeDoctorProfileAtBottom)
        {
            List footerElements = new ArrayList<>();
            if (customizations.includeDoctorProfileAtBottom)
            {
                List yourProfileDetails;
                {
                    // Unlike the header block, name and qualification are added here without
                    // emptiness checks. They use the smaller 16 and 12 footer paints at width 300.
                    List doctorLines = Arrays.asList(new Element[] {
                            plainText(doctorProfile.name, 300, footerDoctorName),
                            new Padded(plainText(doctorProfile.qualification, 300, footerDoctorDetails),
                                    0, 0, 1)
                    });

                    yourProfileDetails = CollectionsKt.mutableListOf(new Pair[] {
                            new Pair<>(new WidthLimit(new StackBlock(doctorLines, 4, 0, 1, 3), 300),
                                    wrapInsets)
                    });
                    if (doctorProfile.registrationNo.length() > 0)
                    {
                        yourProfileDetails.add(textBlock(
                                doctorProfile.getRegistrationText(context), 300, mainTextPaint));
                    }
                }

                // The profile column is wrapped in a Padded whose first argument is 20 before it
                // joins the footer.
                footerElements.add(new Pair(
                        new Padded(new ColumnGroup(yourProfileDetails, 0, 0, 0, 14), 20, 0, 0),
                        wrapInsets));
            }

            if (customizations.includeAppLogo)
            {
                // A FILL-aligned Rule with zero padding comes before the made-by row.
                footerElements.add(new Pair(new Rule(), new Insets(Alignment.FILL, new Padding(0))));

                // Three cells: the app icon with padding 30 on both axes, a Rule with padding 4
                // and 0 (the reverse order of spacer(), which passes 0 and height), and a column
                // holding the credit text and the website link.
                Pair[] madeBy = new Pair[3];
                madeBy[0] = new Pair<>(new ImageBlock(context, R.drawable.app_icon_image),
                        new Insets(new Padding(30), new Padding(30)));
                madeBy[1] = new Pair<>(new Rule(), new Insets(new Padding(4), new Padding(0)));

                // Credit and link both use width 300, with the 12 and 10 footer paints
                // respectively.
                List block = Arrays.asList(new Pair[] {
                        rightAlignedText(
                                context.getString(R.string.made_by_prescription_maker),
                                300, footerMadeBy),
                        rightAlignedText(
                                context.getString(R.string.app_website),
                                300, footerLink)
                });

                madeBy[2] = new Pair<>(new ColumnGroup(block, 0, 0, 0, 14), wrapInsets);
                footerElements.add(new Pair(
                        new Padded(new ColumnGroup(Arrays.asList(madeBy), 1, 0, 2, 4), 4, 0, 0),
                        wrapInsets));
            }

            footer = new ColumnGroup(footerElements, 1, 0, 3, 4);
        }
        else
        {
            footer = null;
        }

        PatientData patientData = prescription.patientData;
        // Content blocks in order: the doctor block (only when not used as header), the patient
        // column, a separator, the first clinical sections, the Rx image, the drug lines, the
        // remaining sections and the free-text line.
        ArrayList addOns = new ArrayList<>();
        {
            if (!customizations.repeatDoctorProfileAtTop)
            {
                addOns.add(new PdfBlock(body, 0, 0, 6, null));
            }

            // Options 4 sets only bit 4, so the name gets width -1 and keeps the bold patientName
            // paint.
            List addOn = CollectionsKt.mutableListOf(new Element[] {
                    textWithOptions(mainTextPaint, patientData.name, patientName, 4)
            });

            Calendar dateOfBirth = patientData.dateOfBirth;
            if (dateOfBirth != null)
            {
                String dobPrefix = context.getString(R.string.dob_val, FormUtils.helpers
                        .formatDate(context, dateOfBirth));
                // Options 12 is 8 | 4, so the line gets width -1 and mainTextPaint; the null
                // passed as textPaint is never read.
                addOn.add(textWithOptions(
                        mainTextPaint, dobPrefix, null, 12));
            }
            if (!patientData.age.isEmpty())
            {
                String agePrefix = context.getString(R.string.age_val, patientData.age);
                addOn.add(textWithOptions(
                        mainTextPaint, agePrefix, null, 12));
            }
            Gender gender = patientData.gender;
            if (gender != null)
            {
                String genderPrefix = context.getString(R.string.gender_val,
                        gender.getLabel(context));
                addOn.add(textWithOptions(
                        mainTextPaint, genderPrefix, null, 12));
            }
            if (!patientData.address.isEmpty())
            {
                // Address is a three-cell row (label, colon padded by 4 in its middle argument,
                // value), built with the same first ColumnGroup argument 1 as the footer rows.
                // Label and value both use width -1.
                Pair[] addressCells = new Pair[3];
                addressCells[0] = textBlock(context.getString(R.string.address), -1, mainTextPaint);
                TextLine colonText = textWithOptions(mainTextPaint,
                        context.getString(R.string.colon), null, 12);
                addressCells[1] = new Pair<>(new Padded(colonText, 0, 4, 0), wrapInsets);
                addressCells[2] = textBlock(patientData.address, -1, mainTextPaint);
                addOn.add(new ColumnGroup(Arrays.asList(addressCells), 1, 0, 0, 12));
            }
            if (!patientData.mobileNo.isEmpty())
            {
                String mobileNoPrefix = context.getString(R.string.mobile_no_val, patientData.mobileNo);
                addOn.add(textWithOptions(
                        mainTextPaint, mobileNoPrefix, null, 12));
            }
            Height height = patientData.height;
            if (height != null)
            {
                String heightPrefix = context.getString(R.string.height_val, height.format(context));
                addOn.add(textWithOptions(
                        mainTextPaint, heightPrefix, null, 12));
            }
            Weight weight = patientData.weight;
            if (weight != null)
            {
                String weightPrefix = context.getString(R.string.weight_val, weight.format(context));
                addOn.add(textWithOptions(
                        mainTextPaint, weightPrefix, null, 12));
            }
            if (patientData.diagnosis.length() > 0)
            {
                String diagnosisPrefix = context.getString(R.string.diagnosis_val, patientData.diagnosis);
                addOn.add(textWithOptions(
                        mainTextPaint, diagnosisPrefix, null, 12));
            }
            // All collected patient lines go into one PdfColumn, followed by a 20 spacer and the
            // colored Gap separator.
            addOns.add(new PdfColumn(addOn));
            addOns.add(new PdfSpacer(20));
            addOns.add(new PdfBlock(new Gap(customizations.lineColor), 0, 5, 2, null));
            List<ColumnGroup> details = new ArrayList<>();
            // Only non-empty sections are collected, in the fixed order chief complaints, clinical
            // features, examination.
            if (prescription.chiefComplaints.length() > 0)
            {
                details.add(sectionBlock(context,
                        boldTextPaint, mainTextPaint,
                        R.string.chief_complaints,
                        prescription.chiefComplaints));
            }
            if (prescription.clinicalFeatures.length() > 0)
            {
                details.add(sectionBlock(context,
                        boldTextPaint, mainTextPaint,
                        R.string.clinical_features,
                        prescription.clinicalFeatures));
            }
            if (prescription.examination.length() > 0)
            {
                details.add(sectionBlock(context,
                        boldTextPaint, mainTextPaint,
                        R.string.examination,
                        prescription.examination));
            }
            // The 20 spacer is added together with the list, so when all three sections are empty
            // neither the list nor its gap appears.
            if (!details.isEmpty())
            {
                addOns.add(new PdfSpacer(20));
                addOns.add(new PdfList(details));
            }
            // Offsets here come in opposite pairs: -2 is undone by +2 after the Rx image, and +20
            // is undone by -20 after the drugs. The sums return to 0, so blocks after the drug
            // list get the same offsets as blocks before the Rx image.
            addOns.add(new PdfOffset(-2));
            addOns.add(new PdfSpacer(30));
            addOns.add(new PdfBlock(new ImageBlock(context, R.drawable.rx), 30, 30));
            addOns.add(new PdfSpacer(10));
            addOns.add(new PdfOffset(2));
            addOns.add(new PdfOffset(20));
            // A spacer of 5 goes only between drugs: with 3 drugs, spacers follow indexes 0 and 1,
            // so there are 2 in total. With no drugs the loop adds nothing, but the surrounding
            // offsets and the Rx image are still emitted.
            int index = 0, size = prescription.drugs.size();
            for (Drug drug : prescription.drugs)
            {
                // Drug lines get a "• " prefix here; the anythingElse line below reuses bulletLine
                // without one.
                addOns.add(bulletLine(mainTextPaint, "• " + drug.describe(context)));
                if (index < size - 1)
                {
                    addOns.add(new PdfSpacer(5));
                }
                index++;
            }
            // Closes the +20 opened before the drug loop; dropping it would leave the two offsets
            // unbalanced for every later block.
            addOns.add(new PdfOffset(-20));

            // Same pattern as details: investigations, advice and flagged notes, each only when
            // non-empty, with one leading 20 spacer for the whole list.
            List<ColumnGroup> remainingDetails = new ArrayList<>();
            if (prescription.investigations.length() > 0)
            {
                remainingDetails.add(sectionBlock(context,
                        boldTextPaint, mainTextPaint,
                        R.string.investigations,
                        prescription.investigations));
            }
            if (prescription.advice.length() > 0)
            {
                remainingDetails.add(sectionBlock(context,
                        boldTextPaint, mainTextPaint,
                        R.string.advice_referrals,
                        prescription.advice));
            }
            // Notes are printed only when their flag bit is set
            if ((prescription.flags & 2) == 2 &&
                    prescription.notes.length() > 0)
            {
                remainingDetails.add(sectionBlock(context,
                        boldTextPaint, mainTextPaint,
                        R.string.notes,
                        prescription.notes));
            }
            if (!remainingDetails.isEmpty())
            {
                addOns.add(new PdfSpacer(20));
                addOns.add(new PdfList(remainingDetails));
            }
            // Free text has its own 20 spacer, which is added only when there is text.
            if (prescription.anythingElse.length() > 0)
            {
                addOns.add(new PdfSpacer(20));
                addOns.add(bulletLine(mainTextPaint, prescription.anythingElse));
            }
        }

        // Android Rect takes (left, top, right, bottom); all four are 50 here.
        return new PdfDefinition(header, footer, addOns, new Rect(50, 50, 50, 50));
    }

    /**
     * Width for the header's doctor lines; the date, footer and made-by cells hard-code 300
     * instead.
     */
    private static final int COLUMN_WIDTH = 500;

    /**
     * Uses width -1 and the same PdfBlock arguments (0, 0, 6, null) as the inline doctor block.
     * The caller supplies any bullet character.
     */
    public static PdfBlock bulletLine(TextPaint textPaint, String lineText)
    {
        return new PdfBlock(plainText(lineText, -1, textPaint), 0, 0, 6, null);
    }

    /**
     * Same TextLine settings as plainText, paired with content-sized insets so it can be placed
     * directly in a ColumnGroup list.
     */
    public static final Pair textBlock(
            String text, int width, TextPaint textPaint)
    {
        return new Pair<>(new TextLine(text, textPaint, 0, width, 12),
                new Insets(Alignment.WRAP_CONTENT, Alignment.WRAP_CONTENT));
    }

    public static final TextLine plainText(String text, int width, TextPaint textPaint)
    {
        return new TextLine(text, textPaint, 0, width, 12);
    }

    // Bit 4 of options selects width -1, bit 8 selects mainTextPaint instead of textPaint
    public static TextLine textWithOptions(
            TextPaint mainTextPaint, String text, TextPaint textPaint,
            int options)
    {
        return plainText(text, (options & 4) != 0 ? -1 : 0,
                (options & 8) == 0 ? textPaint : mainTextPaint);
    }

    /**
     * Rule padded by 0 and by height. spacer(20) and spacer(10) differ only in the second padding.
     */
    public static final Pair<Rule, Insets> spacer(int height)
    {
        return new Pair<>(new Rule(), new Insets(new Padding(0), new Padding(height)));
    }

    /**
     * Differs from textBlock only in TextLine's third and fifth arguments (3 and 8 rather than 0
     * and 12); the insets are the same.
     */
    public static final Pair<TextLine, Insets> rightAlignedText(
            String text, int width, TextPaint textPaint)
    {
        return new Pair<>(new TextLine(text, textPaint, 3, width, 8),
                new Insets(Alignment.WRAP_CONTENT, Alignment.WRAP_CONTENT));
    }

    /**
     * Two cells, the heading from headingRes in the bold paint and the body text in the main
     * paint, both at width -1, grouped with the same ColumnGroup arguments as the footer's text
     * columns.
     */
    public static final ColumnGroup sectionBlock(Context context,
                                                 TextPaint boldTextPaint,
                                                 TextPaint mainTextPaint,
                                                 int headingRes, String text)
    {
        Pair[] cells = new Pair[2];
        String heading = context.getString(headingRes);
        cells[0] = textBlock(heading, -1, boldTextPaint);
        cells[1] = textBlock(text, -1, mainTextPaint);
        List cellList = Arrays.asList(cells);
        return new ColumnGroup(cellList, 0, 0, 0, 14);
    }
}
