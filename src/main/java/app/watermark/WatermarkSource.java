package app.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where a watermark image comes from: a picked content URI or a saved file.
 */
public abstract class WatermarkSource {

    /**
     * Opens the image; null when there is none.
     */
    public abstract InputStream openStream(Context context) throws FileNotFoundException;

    /**
     * Decodes the image down-sampled by the largest power of two that keeps it at least as large
     * as the given size; null when it cannot be read.
     */
    public final Bitmap decodeBitmap(Context context, float maxWidth, float maxHeight) throws IOException {
        // Fractions are truncated toward zero, so a 300.7 wide target becomes 300.
        return decodeBitmap(context, (int) maxWidth, (int) maxHeight);
    }

    public final Bitmap decodeBitmap(Context context, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds, without allocating pixels; it uses up the stream,
        // hence the second open below.
        options.inJustDecodeBounds = true;
        InputStream stream = openStream(context);
        if (stream == null) {
            return null;
        }
        try {
            BitmapFactory.decodeStream(stream, null, options);
        } finally {
            stream.close();
        }
        // A size of zero or less means the bounds could not be decoded, so the image is treated as
        // unreadable.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Example: a 4000x3000 image for 900x700 doubles to 4 (1000x750); 8 would give 500x375,
        // below the target.
        while (options.outWidth / (sampleSize * 2) >= maxWidth
                && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        stream = openStream(context);
        if (stream == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            stream.close();
        }
    }
}
