/*
 * Load, play and reward events of a reward video ad.
 */
package com.ax.ad.cpc.rewardvideo;

/** Plain stand-in for the ad SDK's reward video callback. */
public interface AXRewardVideoAdLoadCallback {
    void onRewardAdLoadError(int code, String message);

    void onRewardAdPlayError(int code, String message);

    void onRewardAdLoadSuccess();

    void onRewardAdPreLoadFail(String message);

    void onRewardAdPreLoadSuccess();

    void onRewardAdPlayEnd();

    void onRewardAdRewarded();

    void onRewardAdClosed();

    void onRewardAdClicked();

    void onRewardAdPlayStart();
}
