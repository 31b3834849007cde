/*
 * Reserves a gap after every row but the last and paints a filled rectangle into each gap.
 * getItemOffsets and onDraw apply the same last-row test, so reserved space and painted lines stay
 * in step, and orientation picks whether the gap sits below a row or to its right.
 */
package app.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws a line of the given size between the rows of a list. Orientation is that of the line:
 * LinearLayout.HORIZONTAL (0) for a vertical list, LinearLayout.VERTICAL for a horizontal one.
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int size;
    /**
     * One paint is shared by every draw call and gets its color once, in the constructor.
     */
    private Paint paint = new Paint();

    public LinearDividerDecoration(Context context, int orientation, int size) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No line after the last row.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayout.HORIZONTAL) {
            outRect.set(0, 0, 0, size);
        } else {
            // Any orientation value other than LinearLayout.HORIZONTAL lands here and reserves
            // width on the right.
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == LinearLayout.HORIZONTAL) {
                // Adding the translation keeps the line under its row while item animations move
                // it; a row with bottom 200 and translationY -40 gets its line from 160 to 160 +
                // size.
                int top = child.getBottom() + (int) child.getTranslationY();
                // The line spans the list's width inside its left and right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + (int) child.getTranslationX();
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
