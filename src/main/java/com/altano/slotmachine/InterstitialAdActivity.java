/*
 * Shows an interstitial ad from a separate cocos2d-x activity. initAdvertising launches it with
 * the ad unit id as an extra, and onCreate builds the ad, sets its listener and starts the first
 * load. State is static, so loadAd and showAdvertising act on the latest launched instance.
 * _adState moves from NONE to LOADING to LOADED and returns to NONE on failure or close; closing
 * also finishes the activity, and load results reach the script on the GL thread.
 */
package com.altano.slotmachine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class InterstitialAdActivity extends Cocos2dxActivity {
    enum AdState
    {
        NONE,
        LOADING,
        LOADED
    }

    /**
     * Static so the script-facing static methods can reach the ad of the latest launched activity.
     */
    static PublisherInterstitialAd publisherInterstitialAd;
    /**
     * Built once and reused for every load.
     */
    static PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
    static volatile AdState _adState = AdState.NONE;
    static Cocos2dxActivity activity;
    public static String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.out.println("InterstitialAdActivity onCreate");
        super.onCreate(savedInstanceState);
        activity = this;
        id = getIntent().getStringExtra("id");
        Log.d("TEST ID AD:", id);
        publisherInterstitialAd = new PublisherInterstitialAd(activity);
        publisherInterstitialAd.setAdUnitId(id);
        // The new ad object has no load yet, whatever the last launch left in _adState.
        _adState = AdState.NONE;
        publisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The callback sets the state at once, but the script notification is posted to
                // the GL thread, as the failure notice is.
                _adState = AdState.LOADED;
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("_adListener LOADED");
                        Cocos2dxJavascriptJavaBridge
                                .evalString("smg._nativeBridge.onAdvertisingLoaded()");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                System.out.println("_adListener onAdFailedToLoad");
                _adState = AdState.NONE;
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge
                                .evalString("smg._nativeBridge.onAdvertisingLoaded(false)");
                    }
                });
            }

            @Override
            public void onAdClosed() {
                _adState = AdState.NONE;
                // Closing the ad also finishes this activity, returning to the one below it.
                activity.finish();
            }
        });
        loadAd();
    }

    /**
     * Only launches the activity from AppActivity.activity; loading begins in onCreate.
     */
    public static void initAdvertising(String id) {
        Intent intent = new Intent(AppActivity.activity, InterstitialAdActivity.class);
        intent.putExtra("id", id);
        AppActivity.activity.startActivity(intent);
    }

    public static void loadAd() {
        // Only one load runs at a time: LOADING is set before the UI task is posted, and further
        // calls do nothing until a failure or close resets the state to NONE.
        if (_adState == AdState.NONE) {
            _adState = AdState.LOADING;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    publisherInterstitialAd.loadAd(adRequest);
                }
            });
        }
    }

    public static void showAdvertising() {
        // Does nothing unless an ad is LOADED; unlike AdvertisingHelper, it does not start a new
        // load.
        if (_adState == AdState.LOADED) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    publisherInterstitialAd.show();
                }
            });
        }
    }
}
