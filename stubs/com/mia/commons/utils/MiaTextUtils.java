package com.mia.commons.utils;

import android.app.ActivityThread;

/** Stand-in for the maker's commons library (not served): a string resource of the running app. */
public class MiaTextUtils {

    public static String getString(int resId) {
        return ActivityThread.currentApplication().getString(resId);
    }
}
