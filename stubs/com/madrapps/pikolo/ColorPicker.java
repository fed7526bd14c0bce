// A small replacement, written for this app, of the Pikolo colour picker library (com.madrapps.pikolo):
// only the members the app calls. A hue ring; touching or dragging on it reports the fully saturated colour of
// the hue at the touch angle to the listener set with setColorSelectionListener.
package com.madrapps.pikolo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

public class ColorPicker extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 1f, 1f};
    private SimpleColorSelectionListener listener;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStyle(Paint.Style.FILL);
    }

    public void setColorSelectionListener(SimpleColorSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int[] colors = new int[13];
        float[] c = {0f, 1f, 1f};
        for (int i = 0; i < colors.length; i++) {
            c[0] = i * 30f % 360f;
            colors[i] = Color.HSVToColor(c);
        }
        ringPaint.setShader(new SweepGradient(w / 2f, h / 2f, colors, null));
        ringPaint.setStrokeWidth(Math.min(w, h) / 8f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float stroke = ringPaint.getStrokeWidth();
        float r = Math.min(cx, cy) - stroke / 2f;
        if (r <= 0) return;
        canvas.drawCircle(cx, cy, r, ringPaint);
        double a = Math.toRadians(hsv[0]);
        markerPaint.setColor(Color.HSVToColor(hsv));
        canvas.drawCircle(cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), stroke * 0.7f, markerPaint);
        canvas.drawCircle(cx, cy, r / 2f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
                if (dx == 0f && dy == 0f) return true;
                float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
                hsv[0] = hue < 0 ? hue + 360f : hue;
                invalidate();
                // Only onColorSelected is called, on press, drag and release alike; the library's
                // listener also has separate start and end callbacks, which never fire here.
                if (listener != null) listener.onColorSelected(Color.HSVToColor(hsv));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
