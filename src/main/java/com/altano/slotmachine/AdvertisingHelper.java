/*
 * Keeps one interstitial ad for the game script. setUp creates the shared instance bound to the
 * activity; initAdvertising stores the ad unit id, builds the ad and starts a load;
 * showAdvertising either shows a loaded ad or restarts loading. _adState moves from NONE to
 * LOADING in loadAd, then to LOADED or back to NONE in the listener callbacks, and back to NONE
 * when the ad closes, so a new load is only requested from NONE. Ad calls run on the UI thread,
 * while script notifications are posted to the GL thread.
 */
package com.altano.slotmachine;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdvertisingHelper {
    enum AdState
    {
        NONE,
        LOADING,
        LOADED
    }
    /**
     * Shared instance that the static entry points act on; setUp must run before initAdvertising
     * or showAdvertising, since they read its fields.
     */
    static AdvertisingHelper _instance;

    String adID = "";
    /**
     * volatile because ad callbacks write it on the UI thread while showAdvertising reads it on
     * the calling thread.
     */
    volatile AdState _adState = AdState.NONE;
    Cocos2dxActivity _activity;

    PublisherInterstitialAd _publisherInterstitialAd;

    public static final AdvertisingHelper setUp(AppActivity activity)
    {
        _instance = new AdvertisingHelper();
        _instance._activity = activity;
        return _instance;
    }

    public static void initAdvertising(String id)
    {
        System.out.println("Android:initAdvertising id = "+id);
        // The id is stored before loadAd because the queued UI-thread task reads adID when it sets
        // the ad unit.
        _instance.adID = id;
        _instance._publisherInterstitialAd = new PublisherInterstitialAd(_instance._activity);
        _instance.loadAd();
    }

    public static void showAdvertising()
    {
        //get _adState
        if (_instance._adState == AdState.LOADED)
        {
            // A LOADED ad is shown on the UI thread; the state stays LOADED until onAdClosed
            // resets it.
            System.out.println("Android:showAdvertising");
            _instance._activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("Android:_publisherInterstitialAd.show ");
                    _instance._publisherInterstitialAd.show();
                }
            });
        }
        else if (_instance._adState == AdState.NONE)
        {
            // In LOADING nothing happens; in NONE, for example after a failed load or a closed ad,
            // a fresh load starts so a later call can show it.
            System.out.println("Android:showAdvertising _adState == AdState.NONE ");
            _instance.loadAd();
        }
    }

    public void loadAd()
    {
        // Only one load can be pending: the state becomes LOADING here, before the UI task runs,
        // so a second call in between does nothing.
        if (_adState == AdState.NONE) {
            _adState = AdState.LOADING;
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The ad unit and listener are set again on each load, on the UI thread,
                    // before loadAd is called.
                    _publisherInterstitialAd.setAdUnitId(adID);
                    _publisherInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            System.out.println("_adListener LOADED");
                            _adState = AdState.LOADED;
                            _activity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Tells the script the ad is ready; the failure path calls the
                                    // same function with false.
                                    Cocos2dxJavascriptJavaBridge.evalString("smg._nativeBridge.onAdvertisingLoaded()");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            System.out.println("_adListener onAdFailedToLoad");
                            _adState = AdState.NONE;
                            _activity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("smg._nativeBridge.onAdvertisingLoaded(false)");
                                }
                            });
                        }

                        @Override
                        public void onAdClosed() {
                            // Closing returns to NONE, so the next showAdvertising call starts a
                            // new load.
                            _adState = AdState.NONE;
                        }
                    });

                    PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                    _publisherInterstitialAd.loadAd(adRequest);
                }
            });
        }
    }

    /**
     * Clears the shared instance and this object's ad reference, then asks the runtime for a
     * garbage collection.
     */
    public void destroy() {
        if (_instance != null) {
            _instance = null;
        }
        if (_publisherInterstitialAd != null) {
            _publisherInterstitialAd = null;
        }
        System.gc();
    }
}
