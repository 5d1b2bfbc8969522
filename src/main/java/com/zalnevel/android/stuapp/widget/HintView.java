package com.zalnevel.android.stuapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one per page; the current page's dot is drawn in the focus colour.
 */
public class HintView extends View {
    private int count;
    private int current;
    private int focusColor;
    private int normalColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param count    number of dots
     * @param selected the highlighted dot, counted from 1
     */
    public void initHints(int count, int selected, int focusColor, int normalColor) {
        this.count = count;
        // Stored from 0, like pager positions; selected 1 highlights the first dot.
        this.current = selected - 1;
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        invalidate();
    }

    /** Highlights the dot of the given page position (counted from 0, as the pager counts). */
    public void setCurrent(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no dots there is nothing to draw.
        if (count <= 0) {
            return;
        }
        float radius = getResources().getDisplayMetrics().density * 3;
        float gap = radius * 3;
        // At density 2: radius 6, gap 18, and three dots give 3*12 + 2*18 = 72 px.
        float width = count * radius * 2 + (count - 1) * gap;
        // The row is centred; x is the first dot's centre, hence the added radius.
        float x = (getWidth() - width) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A current value outside 0..count-1 highlights no dot.
            paint.setColor(i == current ? focusColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
