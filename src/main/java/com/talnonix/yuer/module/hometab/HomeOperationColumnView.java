/*
 * Rebuilds its columns on every setData call and gives them equal widths. Each column receives the
 * shared click listener.
 */
package com.talnonix.yuer.module.hometab;

import android.content.Context;
import android.widget.LinearLayout;

import com.talnonix.yuer.model.MYPromote;

import java.util.List;

/**
 * The operation area: the promotes in columns, each the next one over the one after it.
 */
public class HomeOperationColumnView extends LinearLayout {

    public HomeOperationColumnView(Context context) {
        super(context);
    }

    public void setData(List<MYPromote> promotes, OnFunctionAreaItemClick listener) {
        // Clears the previous columns so a second call replaces them instead of appending.
        removeAllViews();
        // Steps two promotes at a time: five promotes give three columns, 0 and 1, 2 and 3, then 4
        // with null as its second.
        for (int i = 0; i < promotes.size(); i += 2) {
            HomeOperationColumnItemView column = new HomeOperationColumnItemView(getContext());
            column.fillData(promotes.get(i), i + 1 < promotes.size() ? promotes.get(i + 1) : null);
            column.setListener(listener);
            // Width 0 with weight 1 splits the row equally, so three columns each take a third.
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Receives the promote whose entry was tapped.
     */
    public interface OnFunctionAreaItemClick {
        void onItemClick(MYPromote promote);
    }
}
