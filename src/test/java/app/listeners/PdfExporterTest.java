/*
 * Exports prescriptions through PdfExporter and reads the pages back as images with PDFBox. The
 * tests check page count, where ink lands, that the header band repeats on a second page, that
 * layout codes change the page, and that a saved watermark shows only with premium. Positions come
 * from laying the same definition out again with DocumentRenderer at 595 by 842 with a 50 offset,
 * so these pixel checks assume the export uses that page size and margin. Singletons are reset
 * after each test so profiles, watermarks and premium state do not carry over.
 */
package app.listeners;

import app.prescription.db.DbTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.model.CustomDrug;
import app.model.DoctorProfile;
import app.model.Drug;
import app.model.Gender;
import app.model.PatientData;
import app.model.Prescription;
import app.prefs.Customizations;
import app.data.DataStore;
import app.render.DocumentRenderer;
import app.watermark.Attachment;
import app.watermark.AttachmentStorage;
import app.watermark.UriWatermarkSource;
import billing.PlayStorePurchaseManager;
import layout.PdfBlock;
import layout.document.DefaultLayout;
import pdf.PdfDefinition;

@RunWith(RobolectricTestRunner.class)
public class PdfExporterTest {
    /**
     * The Robolectric application is the context for the exporter, the stores and the layouts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a prescription with fixed doctor and patient data around the given drugs; only the
     * drug list differs between tests.
     */
    private static Prescription prescription(List<Drug> drugs) {
        DoctorProfile doctor = new DoctorProfile("Dr. Asha Rao", "MBBS, MD", "2 Hill Street\nTown",
                "12345", "9000000001", "City Clinic", "");
        PatientData patient = new PatientData("Ravi Kumar", null, "40 yrs", Gender.VALUES[0],
                "5 River Road", "9000000002", null, null, "Fever");
        return new Prescription(Calendar.getInstance(), doctor, patient, "", "", "", "", "", "", "",
                drugs, 0);
    }

    /**
     * Only the flag passed as repeatDoctorProfile and the layout code vary between tests; the
     * other flags and the red colour never change.
     */
    private static Customizations customizations(boolean repeatDoctorProfile, String layoutCode) {
        return new Customizations(true, true, false, repeatDoctorProfile, Color.RED, layoutCode);
    }

    /** Writes the PDF as ShowPrescriptionActivity does and renders its pages back at 72 dpi. */
    private List<BufferedImage> export(Prescription prescription, Customizations customizations)
            throws Exception {
        return export(prescription, customizations, Collections.emptyList());
    }

    private List<BufferedImage> export(Prescription prescription, Customizations customizations,
            List<Attachment> watermarks) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole document goes into the byte stream, so PDFBox can load it straight from
        // memory.
        PdfExporter.Renderer.exportPdf(context, prescription, customizations, watermarks, out);
        List<BufferedImage> pages = new ArrayList<>();
        try (PDDocument document = Loader.loadPDF(out.toByteArray())) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                // At 72 dpi one PDF point becomes one pixel, so layout sizes in points can be used
                // directly as pixel coordinates.
                pages.add(renderer.renderImageWithDPI(i, 72));
            }
        }
        return pages;
    }

    /**
     * Counts pixels from (left, top) up to but not including (right, bottom) whose lowest byte,
     * the blue channel, is below 128; on black text over white this marks ink.
     */
    private static int darkPixels(BufferedImage page, int left, int top, int right, int bottom) {
        int count = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if ((page.getRGB(x, y) & 0xFF) < 128) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void prescriptionBecomesOnePageWithThePatientName() throws Exception {
        Prescription prescription = prescription(Arrays.asList(
                new CustomDrug("Paracetamol 500 mg"), new CustomDrug("Cetirizine 10 mg")));
        Customizations customizations = customizations(true, "default");

        List<BufferedImage> pages = export(prescription, customizations);

        // Where the name block lies: below the header, in the first block of the flow.
        PdfDefinition definition = new DefaultLayout().build(context, prescription, customizations);
        // Paginating at the same page size gives the header and the name block the measured sizes
        // read below.
        DocumentRenderer renderer = new DocumentRenderer(595, 842, definition);
        renderer.paginate();
        PdfBlock name = (PdfBlock) definition.items.get(0);
        // The name block starts under the header, which starts 50 pixels from the top.
        int top = 50 + definition.header.getMeasuredHeight();
        assertEquals(1, pages.size());
        // More than 20 dark pixels inside the name block's box shows text was drawn where the
        // layout placed it.
        assertTrue(darkPixels(pages.get(0), 50, top, 50 + name.layout.getMeasuredWidth(),
                top + name.layout.getMeasuredHeight()) > 20);
    }

    /**
     * Returns the ARGB pixels of full rows from top up to bottom, row after row, so bands of two
     * pages can be compared.
     */
    private static int[] rows(BufferedImage page, int top, int bottom) {
        return page.getRGB(0, top, page.getWidth(), bottom - top, null, 0, page.getWidth());
    }

    @Test
    public void manyDrugsRunOntoASecondPageUnderTheRepeatedDoctorBlock() throws Exception {
        List<Drug> drugs = new ArrayList<>();
        // Twenty drugs are expected to fill exactly two pages, as asserted below.
        for (int i = 0; i < 20; i++) {
            drugs.add(new CustomDrug("Drug " + i + " 250 mg twice daily"));
        }
        Prescription prescription = prescription(drugs);
        Customizations customizations = customizations(true, "default");

        List<BufferedImage> pages = export(prescription, customizations);

        PdfDefinition definition = new DefaultLayout().build(context, prescription, customizations);
        new DocumentRenderer(595, 842, definition).paginate();
        int headerBottom = 50 + definition.header.getMeasuredHeight();
        assertEquals(2, pages.size());
        // The second page must have ink in the header band, where the doctor block is repeated.
        assertTrue(darkPixels(pages.get(1), 50, 50, 545, headerBottom) > 100);
        // The band from the page top to the header's bottom must match pixel for pixel on both
        // pages.
        assertTrue(Arrays.equals(rows(pages.get(0), 0, headerBottom), rows(pages.get(1), 0, headerBottom)));
    }

    @Test
    public void compactCodeBuildsItsLayoutAndUnknownCodeFallsBackToTheFirst() throws Exception {
        Prescription prescription = prescription(Arrays.asList(new CustomDrug("Paracetamol 500 mg")));

        BufferedImage standard = export(prescription, customizations(false, "default")).get(0);
        BufferedImage compact = export(prescription, customizations(false, "default-compact")).get(0);
        // A code no layout knows must give exactly the same pixels as the default code.
        BufferedImage unknown = export(prescription, customizations(false, "no-such-layout")).get(0);

        int[] all = rows(standard, 0, standard.getHeight());
        // The compact page must differ from the default page and have ink between 200 and 300
        // pixels down.
        assertFalse(Arrays.equals(all, rows(compact, 0, compact.getHeight())));
        assertTrue(darkPixels(compact, 50, 200, 545, 300) > 100);
        assertTrue(Arrays.equals(all, rows(unknown, 0, unknown.getHeight())));
    }

    /**
     * Counts strongly blue pixels, red and green below 80 and blue above 200, which fits the
     * Color.BLUE stamp but neither black text nor red accents.
     */
    private static int bluePixels(BufferedImage page) {
        int count = 0;
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                int rgb = page.getRGB(x, y);
                if ((rgb >> 16 & 0xFF) < 80 && (rgb >> 8 & 0xFF) < 80 && (rgb & 0xFF) > 200) {
                    count++;
                }
            }
        }
        return count;
    }

    @After
    public void resetSingletons() {
        DbTestSupport.resetSingletons();
    }

    @Test
    public void savedWatermarkIsDrawnOnlyWithPremium() throws Exception {
        // Reset first as well, so no state from an earlier test class carries into the saved
        // profile and watermark.
        resetSingletons();
        DataStore.factory.getInstance(context).addProfile(prescription(Collections.emptyList()).doctorProfile);
        File image = new File(context.getCacheDir(), "stamp.png");
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A solid 100 by 100 blue image, written as PNG to the cache directory, is the watermark
        // source.
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AttachmentStorage storage = AttachmentStorage.files.getInstance(context);
        // The watermark is saved through AttachmentStorage and read back from it, as the export's
        // caller gets it.
        storage.saveWatermarks(Collections.singletonList(new Attachment(
                new UriWatermarkSource(Uri.fromFile(image)), 100, 100, 2, 2, 0, 0, 255)));
        Prescription prescription = prescription(Collections.emptyList());

        List<Attachment> unpaidWatermarks = storage.getWatermarks();
        int unpaid = bluePixels(export(prescription, customizations(false, "default"), unpaidWatermarks).get(0));
        // Premium is switched on only between the two reads, so each export gets the list read
        // under one premium state.
        PlayStorePurchaseManager.get(context).setPremiumForTest(true);
        List<Attachment> premiumWatermarks = storage.getWatermarks();
        int premium = bluePixels(export(prescription, customizations(false, "default"), premiumWatermarks).get(0));

        assertEquals(0, unpaid);
        // The unpaid page must show no blue at all, while the premium page must show over 1000
        // blue pixels.
        assertTrue(premium > 1000);
    }
}
