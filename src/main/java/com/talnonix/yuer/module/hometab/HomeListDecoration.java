/*
 * Adds spacing around product cards in the two-column staggered home grid. Other item views, such
 * as the list header, get zero offsets.
 */
package com.talnonix.yuer.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mia.commons.utils.UIUtils;

public class HomeListDecoration extends RecyclerView.ItemDecoration {
    private int edge = UIUtils.dp2px(12);
    private int halfGap = UIUtils.dp2px(3);

    public HomeListDecoration(Context context) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager; any other layout
        // manager throws ClassCastException here.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (view instanceof HomeHotProductItemView
                || view instanceof HomeTabItemView) {
            outRect.top = halfGap * 2;
            // An even span index is the left column: 12dp on the outside and 3dp on the inside.
            // Two neighbouring cards therefore sit 3 + 3 = 6dp apart, which matches the 6dp top
            // gap.
            if (layoutParams.getSpanIndex() % 2 == 0) {
                outRect.left = edge;
                outRect.right = halfGap;
            } else {
                outRect.left = halfGap;
                outRect.right = edge;
            }
        }
    }
}
