/*
 * Stand-in for the slider base of the colour-picker library the app was built with, which no
 * registry here serves: a horizontal bar with a handle whose position (0 to 1) a drag sets and
 * reports to the linked wheel view.
 */
package app.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.colorpicker.view.ColorWheelView;

public abstract class ColorBar extends View {
    protected ColorWheelView colorPicker;
    protected int color = Color.WHITE;
    protected float value = 1f;
    private boolean showBorder;
    protected final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected ColorBar(Context context) {
        super(context);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(3f);
    }

    public void setColorPicker(ColorWheelView colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** Takes the colour to show and puts the handle where that colour stands on this bar. */
    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    /** The handle position, 0 to 1, for the colour. */
    protected abstract float valueOf(int color);

    /** Paints the bar in barPaint across the given width and height. */
    protected abstract void drawBar(Canvas canvas, float width, float height);

    /** Reports a new handle position to the wheel view. */
    protected abstract void onValueChanged(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        drawBar(canvas, width, height);
        float x = value * width;
        handlePaint.setColor(Color.DKGRAY);
        canvas.drawRect(x - height / 4, 0, x + height / 4, height, handlePaint);
        if (showBorder) {
            canvas.drawRect(0, 0, width, height, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (getWidth() <= 0 || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP)) {
            return false;
        }
        value = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        onValueChanged(value);
        invalidate();
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
