/*
 * Places every adapter item in a fixed number of equal-width columns, each under the column that
 * is shortest so far. setAdapter and any data change both rebuild all children through fillViews.
 * onMeasure sums the column heights to size the grid, and onLayout walks the children in the same
 * order to place them. Pressed children get the selector painted behind them.
 */
package com.zalnevel.android.stuapp.widget.gridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Shows all of an adapter's item views in columns of equal width (android:numColumns, 2 if not
 * set); each item goes under the column that is shortest so far. The items are built again when
 * the adapter's data changes. The selector is drawn behind a pressed item.
 */
public class StaggeredGridView extends ViewGroup {
    private final int columnCount;
    private ListAdapter adapter;
    private Drawable selector;
    private OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only one attribute is asked for, so its value sits at index 0; the TypedArray is
        // recycled once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.numColumns});
        columnCount = a.getInt(0, 2);
        a.recycle();
    }

    public void setAdapter(ListAdapter adapter) {
        // Detaches from the old adapter so that its later changes no longer rebuild this grid.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fillViews();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setSelector(Drawable selector) {
        this.selector = selector;
        invalidate();
    }

    private void fillViews() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View item = adapter.getView(i, null, this);
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The id is asked of the adapter at click time, not when the view was
                        // built.
                        onItemClickListener.onItemClick(StaggeredGridView.this, item, position,
                                adapter.getItemId(position));
                    }
                }
            });
            addView(item);
        }
    }

    /**
     * The strict comparison keeps the lower index on a tie: [0, 0] gives 0 and [300, 200] gives 1.
     */
    private static int shortest(int[] columns) {
        int col = 0;
        for (int i = 1; i < columns.length; i++) {
            if (columns[i] < columns[col]) {
                col = i;
            }
        }
        return col;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division: a width of 1001 with 20 px padding on each side and 3 columns gives
        // 961 / 3 = 320, leaving 1 px unused.
        int columnWidth = (width - getPaddingLeft() - getPaddingRight()) / columnCount;
        int[] heights = new int[columnCount];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A fixed layout height is measured exactly; MATCH_PARENT and WRAP_CONTENT, both
            // negative, leave the height to the child.
            int h = child.getLayoutParams().height;
            child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                    h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // With two columns and children 300, 200 and 150 high, the third goes under the second
            // column, ending at [300, 350].
            heights[shortest(heights)] += child.getMeasuredHeight();
        }
        int height = 0;
        for (int columnHeight : heights) {
            height = Math.max(height, columnHeight);
        }
        height += getPaddingTop() + getPaddingBottom();
        // The tallest column plus padding, fitted to the parent's constraint by resolveSize.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columnWidth = (r - l - getPaddingLeft() - getPaddingRight()) / columnCount;
        int[] tops = new int[columnCount];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Repeats onMeasure's choice over the same measured heights, so each child lands in
            // the column that was counted for it.
            int col = shortest(tops);
            int left = getPaddingLeft() + col * columnWidth;
            int top = getPaddingTop() + tops[col];
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            tops[col] += child.getMeasuredHeight();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (selector != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.isPressed()) {
                    // Giving the selector the child's drawable state lets a state-list drawable
                    // show its pressed look.
                    selector.setState(child.getDrawableState());
                    selector.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                    selector.draw(canvas);
                }
            }
        }
        super.dispatchDraw(canvas);
    }

    /**
     * A press changes only the child's own state; invalidating the grid reruns dispatchDraw, so
     * the selector appears or goes.
     */
    @Override
    public void childDrawableStateChanged(View child) {
        super.childDrawableStateChanged(child);
        invalidate();
    }
}
