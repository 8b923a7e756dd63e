/*
 * Contract for encoding text contents into a BarcodeMatrix of a given BarcodeFormat, with a map of
 * hints.
 */
package app.barcode;

import app.matrix.BarcodeMatrix;

import java.util.Map;

public interface BarcodeWriter {
    BarcodeMatrix encode(String contents, BarcodeFormat format, Map hints);
}
