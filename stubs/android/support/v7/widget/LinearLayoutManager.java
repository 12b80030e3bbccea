/*
 * Stand-in for the support library's LinearLayoutManager (android.support.v7.widget), part of the
 * RecyclerView replacement: stacks the item views top to bottom, each as wide as the list.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    @Override
    void onMeasure(RecyclerView parent, int widthSpec, int heightSpec) {
        int width = View.getDefaultSize(0, widthSpec);
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            height += child.getMeasuredHeight();
        }
        parent.setSize(width, View.resolveSize(height, heightSpec));
    }

    @Override
    void onLayout(RecyclerView parent) {
        int top = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Rows are placed from top 0 with no padding, scrolling or recycling, unlike the
            // library's LinearLayoutManager, which honours the list's padding and scroll position.
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }
}
