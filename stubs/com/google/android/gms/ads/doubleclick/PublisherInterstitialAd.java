package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for Google Mobile Ads' interstitial: a load answers loaded when an ad unit id is set
 * and failed otherwise; show reports the ad closed.
 */
public class PublisherInterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        System.out.println("PublisherInterstitialAd.loadAd adUnitId = " + adUnitId);
        // Answers at once; the real SDK calls the listener later.
        if (adUnitId == null || adUnitId.isEmpty())
            adListener.onAdFailedToLoad(1);
        else
            adListener.onAdLoaded();
    }

    public void show() {
        System.out.println("PublisherInterstitialAd.show adUnitId = " + adUnitId);
        adListener.onAdClosed();
    }
}
