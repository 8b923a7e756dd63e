/*
 * Builds a shader that repeats a two-by-two checkerboard of white and grey squares.
 * createCheckerboard paints one tile into a bitmap using a paint from the nested builder, then
 * wraps that bitmap in a BitmapShader that repeats on both axes. The builder only holds a fresh
 * anti-aliased Paint, which setXfermode changes in place.
 */
package app.color;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import androidx.annotation.NonNull;

public final class CheckerboardShader {

    @NonNull
    public static Shader createCheckerboard(int checkerSize) {
        // Drops the odd remainder toward zero, so 15 gives 14 and -3 gives -2.
        final int evenCheckerSize = checkerSize - checkerSize % 2;
        // The tile is never smaller than 8 pixels. 5 becomes 4 and then 8, giving 4-pixel squares,
        // while 14 stays 14 with 7-pixel squares.
        final int size = Math.max(8, 2 * (evenCheckerSize / 2));
        final Paint paint = newPaintBuilder().paint;

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int halfSize = Math.round(size / 2f);
        for (int x = 0; x < 2; x++) {
            for (int y = 0; y < 2; y++) {
                // The two squares where x+y is even, top-left and bottom-right, are white, and the
                // other two get the grey 0xffd0d0d0.
                paint.setColor((x + y) % 2 == 0 ? Color.WHITE : 0xffd0d0d0);
                canvas.drawRect(halfSize * x, halfSize * y, halfSize * (x + 1), halfSize * (y + 1), paint);
            }
        }
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    public static PaintBuilder newPaintBuilder() {
        return new PaintBuilder();
    }

    public static final class PaintBuilder {
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @NonNull
        public final PaintBuilder setXfermode(PorterDuff.Mode mode) {
            paint.setXfermode(new PorterDuffXfermode(mode));
            return this;
        }
    }
}
