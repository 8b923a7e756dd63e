// TEMPORARY placeholder: replaced at merge by the PDF branch's watermark codec
// (app.prescription.PrescriptionUtils.serializeWatermarks / parseWatermarks)
package codec;

import java.util.ArrayList;
import java.util.List;

import app.watermark.Attachment;

public final class AttachmentListCodec {
    private AttachmentListCodec() {
    }

    public static String encode(List<Attachment> attachments) {
        return "[]";
    }

    public static List<Attachment> decode(String text) {
        return new ArrayList<>();
    }
}
