package com.talnonix.yuer.module.hometab;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A tab row of the home list; HomeListDecoration spaces it as it does product cards.
 */
public class HomeTabItemView extends LinearLayout {

    public HomeTabItemView(Context context) {
        super(context);
    }
}
