/*
 * Sets Fresco up once at process start, before any screen loads images.
 */
package com.talnonix.yuer;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class YuerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
