/*
 * Stand-in for the colour wheel view of the colour-picker library the app was built with, which no
 * registry here serves. A touch on the wheel picks the hue (angle) and saturation (distance from the
 * centre) under the finger; the lightness and alpha bars linked to it set the rest of the colour.
 */
package app.colorpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.colorpicker.factory.RendererFactory;
import app.colorpicker.renderer.WheelRenderer;
import app.colorpicker.slider.AlphaBar;
import app.colorpicker.slider.LightnessBar;

public class ColorWheelView extends View {
    /** The colour slots the dialog was given; the picked colour goes into slot colorSelection. */
    public Integer[] initialColors = new Integer[] {null, null, null, null, null};
    public int colorSelection;

    private int density = 10;
    private WheelRenderer renderer = RendererFactory.createRenderer(0);
    private boolean showBorder;
    private LightnessBar lightnessSlider;
    private AlphaBar alphaSlider;
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 0xFF;
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelView(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3f);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setRenderer(WheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /**
     * Selects the colour; with updateSliders the linked bars follow it.
     */
    public void setColor(int color, boolean updateSliders) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        if (updateSliders) {
            updateSliders();
        }
        invalidate();
    }

    public void setLightnessSlider(LightnessBar lightnessSlider) {
        this.lightnessSlider = lightnessSlider;
        if (lightnessSlider != null) {
            lightnessSlider.setColorPicker(this);
            lightnessSlider.setColor(getSelectedColor());
        }
    }

    public void setAlphaSlider(AlphaBar alphaSlider) {
        this.alphaSlider = alphaSlider;
        if (alphaSlider != null) {
            alphaSlider.setColorPicker(this);
            alphaSlider.setColor(getSelectedColor());
        }
    }

    /** Called by the lightness bar, 0 (black) to 1. */
    public void setLightness(float lightness) {
        hsv[2] = lightness;
        if (alphaSlider != null) {
            alphaSlider.setColor(getSelectedColor());
        }
        invalidate();
    }

    /** Called by the alpha bar, 0 (transparent) to 1. */
    public void setAlphaValue(float value) {
        alpha = Math.round(value * 0xFF);
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    /** The colour slots with the picked colour in the selected one. */
    public Integer[] getAllColors() {
        if (colorSelection >= 0 && colorSelection < initialColors.length) {
            initialColors[colorSelection] = getSelectedColor();
        }
        return initialColors;
    }

    private void updateSliders() {
        if (lightnessSlider != null) {
            lightnessSlider.setColor(getSelectedColor());
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(getSelectedColor());
        }
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height > width) {
            height = width;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = radius();
        renderer.draw(canvas, cx, cy, radius, density, hsv[2], alpha);
        double angle = Math.toRadians(hsv[0]);
        float x = cx + (float) (hsv[1] * radius * Math.cos(angle));
        float y = cy - (float) (hsv[1] * radius * Math.sin(angle));
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, radius / Math.max(2, density) / 2, markerPaint);
        if (showBorder) {
            canvas.drawCircle(cx, cy, radius, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = radius();
        if (radius <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - getWidth() / 2f;
                float dy = getHeight() / 2f - event.getY();
                float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
                hsv[0] = hue < 0 ? hue + 360f : hue;
                hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
                updateSliders();
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
