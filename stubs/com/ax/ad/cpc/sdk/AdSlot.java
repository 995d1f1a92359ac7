package com.ax.ad.cpc.sdk;

/** Plain stand-in for the ad SDK's ad slot: no ad service can be had here. */
public class AdSlot {
    public void setAdId(String adId) {
    }
}
