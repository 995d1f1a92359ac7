package com.mia.commons.utils;

import android.content.res.Resources;

/** Stand-in for the maker's commons library (not served): dp to px. */
public class UIUtils {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
