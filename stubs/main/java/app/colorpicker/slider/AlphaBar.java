/*
 * Stand-in for the alpha slider of the colour-picker library the app was built with, which no
 * registry here serves: the picked colour from transparent (left) to opaque (right) over a
 * checkerboard.
 */
package app.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import app.color.CheckerboardShader;

public class AlphaBar extends ColorBar {
    private final Paint checkerPaint = new Paint();

    public AlphaBar(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected void drawBar(Canvas canvas, float width, float height) {
        checkerPaint.setShader(CheckerboardShader.createCheckerboard((int) (height / 2)));
        canvas.drawRect(0, 0, width, height, checkerPaint);
        int opaque = color | 0xFF000000;
        barPaint.setShader(new LinearGradient(0, 0, width, 0, opaque & 0x00FFFFFF, opaque,
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, barPaint);
    }

    @Override
    protected void onValueChanged(float value) {
        if (colorPicker != null) {
            colorPicker.setAlphaValue(value);
        }
    }
}
