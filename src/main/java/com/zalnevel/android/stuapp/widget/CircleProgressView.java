/*
 * Draws two stroked arcs on one inset oval: first the full track, then the progress arc over it.
 */
package com.zalnevel.android.stuapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing a percentage: a grey track with the done part drawn over it, clockwise from the top.
 */
public class CircleProgressView extends View {
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 4 dp converted to pixels, e.g. 12 px on a density-3 screen.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
    }

    /** @param progress the percentage done, 0 to 100 */
    public void setProgress(int progress) {
        this.progress = progress;
        // Only requests a redraw; the arc is recomputed in onDraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke so the line's outer edge stays inside the padding.
        float half = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#3FED9C"));
        // 0 degrees is three o'clock, so -90 starts at the top. Progress 25 sweeps 90 degrees
        // clockwise, and the float math keeps 33 as 118.8 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
