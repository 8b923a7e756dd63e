/*
 * Stand-in for the lightness slider of the colour-picker library the app was built with, which no
 * registry here serves: black at the left to the picked colour at full lightness at the right.
 */
package app.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public class LightnessBar extends ColorBar {
    public LightnessBar(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected void drawBar(Canvas canvas, float width, float height) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        barPaint.setShader(new LinearGradient(0, 0, width, 0, Color.BLACK, Color.HSVToColor(hsv),
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, barPaint);
    }

    @Override
    protected void onValueChanged(float value) {
        if (colorPicker != null) {
            colorPicker.setLightness(value);
        }
    }
}
