package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' listener: the ad's events, ignored unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
