/*
 * Stand-in for the colour-wheel renderer of the colour-picker library the app was built with, which
 * no registry here serves: draws the wheel as rings of colour dots, hue around the centre and
 * saturation outwards, at the lightness and alpha the picker's bars give.
 */
package app.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class WheelRenderer {
    /** Flower style: the dots grow towards the rim. */
    public final boolean flower;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[3];

    public WheelRenderer(boolean flower) {
        this.flower = flower;
    }

    /**
     * Draws {@code density} rings of dots around (cx, cy) filling {@code radius}.
     */
    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, int alpha) {
        int rings = Math.max(2, density);
        float step = radius / (rings - 1);
        for (int ring = 0; ring < rings; ring++) {
            float ringRadius = ring * step;
            float saturation = ring / (float) (rings - 1);
            float dotRadius = step * (flower ? 0.3f + 0.3f * saturation : 0.45f);
            int dots = ring == 0 ? 1 : (int) Math.max(6, Math.round(2 * Math.PI * ringRadius / (step * 0.9f)));
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                hsv[0] = (float) Math.toDegrees(angle);
                hsv[1] = saturation;
                hsv[2] = lightness;
                paint.setColor(Color.HSVToColor(alpha, hsv));
                canvas.drawCircle(cx + (float) (ringRadius * Math.cos(angle)),
                        cy - (float) (ringRadius * Math.sin(angle)), dotRadius, paint);
            }
        }
    }
}
