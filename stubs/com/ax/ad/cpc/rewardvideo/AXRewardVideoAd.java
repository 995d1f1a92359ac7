package com.ax.ad.cpc.rewardvideo;

import android.app.Activity;

import com.ax.ad.cpc.sdk.AdSlot;

/**
 * Plain stand-in for the ad SDK's reward video: no ad service can be had here, so loading always
 * reports that the ad's configuration could not be fetched.
 */
public class AXRewardVideoAd {
    private AXRewardVideoAdLoadCallback mCallback;

    public void setAdSlot(AdSlot adSlot) {
    }

    public void addReWardVideoAdLoadCallback(AXRewardVideoAdLoadCallback callback) {
        mCallback = callback;
    }

    public void loadAd(Activity activity) {
        mCallback.onRewardAdPreLoadFail("no ad service");
    }

    public void show() {
    }
}
