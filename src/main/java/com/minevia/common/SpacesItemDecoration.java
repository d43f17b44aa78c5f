package com.minevia.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Every item gets the same left, right and bottom gap. Only position 0 also gets a top gap, so
 * each pair of neighbours is separated by one gap, not two.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Add left, right and bottom margin to all the child views
        outRect.left=space;
        outRect.right=space;
        outRect.bottom=space;

        // Add top margin for only the first view to fix the double margin problem
        if(parent.getChildLayoutPosition(view)  == 0) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }
}
