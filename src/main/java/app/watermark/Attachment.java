// TEMPORARY placeholder: replaced by the PDF branch's Attachment at merge
package app.watermark;

public final class Attachment {
}
