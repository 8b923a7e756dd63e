/*
 * Checked exception for barcode writing, made with nothing, a message or a cause.
 */
package app.barcode;

public final class WriterException extends Exception {

    public WriterException() {
        super();
    }

    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
