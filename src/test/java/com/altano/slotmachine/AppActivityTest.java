package com.altano.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class AppActivityTest extends AppActivityHarness {
    @Test
    public void startMakesTheEngineViewStartsTheSdksAndOwnsTheAdHelper() {
        // The engine view must be the content's first child, and the EGL line is the view's report
        // of the config AppActivity asks for: 5-6-5 colour, no alpha, 16-bit depth and 8-bit
        // stencil.
        AppActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(printed().contains("EGL config red = 5, green = 6, blue = 5, alpha = 0, depth = 16, stencil = 8"));
        // The three SDK starts must print in this order, one line each, with nothing between them.
        assertTrue(printed().contains("OneSignal.init\nFacebookSdk.sdkInitialize\nAppEventsLogger.activateApp"));
        assertSame(activity, AdvertisingHelper._instance._activity);
        // The helper holds the activity only while it lives; destroying the activity must clear
        // the static instance.
        controller.destroy();
        assertNull(AdvertisingHelper._instance);
    }

    @Test
    public void deviceIdReachesTheScript() {
        // Robolectric's settings store answers the ANDROID_ID read, so the id is known; the script
        // receives it as JSON inside single quotes.
        Settings.Secure.putString(controller.get().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        AppActivity.getDeviceId_2();
        assertTrue(printed().contains("evalString smg._nativeBridge.onGetDeviceId('{\"deviceId\":\"a1b2c3\"}')"));
    }

    @Test
    public void partnerIdIsTheTrackersScreenName() {
        AppActivity.trackerGA = null;
        // With the tracker cleared, initGAI makes a new one, and the screen view it sends is named
        // after the first argument here, 777.
        AppActivity.initParameters("777", "key", "google", 1);
        AppActivity.initGAI("UA-1");
        assertTrue(printed().contains("Tracker.send screen = 777, hit = {type=screenview}"));
    }

    @Test
    public void alertShowsTheTextWithOneButton() {
        AppActivity.showAlert("Hết lượt quay");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Hết lượt quay", shadowOf(dialog).getMessage());
        assertEquals("Đồng ý", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // The negative button exists but is not shown, so the dialog offers exactly one button.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void onlineOnlyWithAConnectedOrConnectingNetwork() {
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // CONNECTING already counts as online, DISCONNECTED does not, and no active network at all
        // (null) gives offline rather than an error.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(AppActivity.isOnline());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AppActivity.isOnline());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AppActivity.isOnline());
    }

    @Test
    public void marketOpensTheStoreAppOrElseItsWebPage() {
        AppActivity.openMarket("com.altano.slotmachine");
        assertEquals(Uri.parse("market://details?id=com.altano.slotmachine"), shadowOf(controller.get()).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.altano.slotmachine"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(controller.get().getPackageManager()).addResolveInfoForIntent(web, browser);
        // From here, starting an intent that no activity resolves throws; only the web page
        // resolves, so openMarket must fall back to the https URL.
        shadowOf(controller.get().getApplication()).checkActivities(true);
        AppActivity.openMarket("com.altano.slotmachine");
        assertEquals(web.getData(), shadowOf(controller.get()).getNextStartedActivity().getData());
    }

    @Test
    public void appsFlyerTracksEventsWithTheirJsonAsAMap() {
        AppActivity.initAppsFlyer("dev-key");
        // Nested JSON becomes nested lists and maps ({b=2} inside the list); the malformed text in
        // the next call still sends its event, with an empty map.
        AppActivity.trackEventAppsFlyer("purchase", "{\"a\":[1,{\"b\":2}],\"c\":\"x\"}");
        AppActivity.trackEventAppsFlyer("broken", "{oops");
        assertTrue(printed().contains("AppsFlyerLib.startTracking devKey = dev-key"));
        assertTrue(printed().contains("AppsFlyerLib.trackEvent purchase, eventValues = {a=[1, {b=2}], c=x}"));
        assertTrue(printed().contains("AppsFlyerLib.trackEvent broken, eventValues = {}"));
    }

    @Test
    public void facebookEventsCarryASumOnlyWhenPositive() {
        // A positive sum such as 2.5 uses the valueToSum overload; 0 and an empty sum drop it;
        // empty parameters become a null Bundle.
        AppActivity.trackEventFacebook("purchase", "2.5", "{\"item\":\"gems\"}");
        AppActivity.trackEventFacebook("spin", "0", "{\"item\":\"gems\"}");
        AppActivity.trackEventFacebook("open", "", "");
        AppActivity.trackEventFacebook("win", "", "{\"coins\":500}");
        assertTrue(printed().contains("AppEventsLogger.logEvent purchase, valueToSum = 2.5, parameters = Bundle[{item=gems}]"));
        assertTrue(printed().contains("AppEventsLogger.logEvent spin, parameters = Bundle[{item=gems}]"));
        assertTrue(printed().contains("AppEventsLogger.logEvent open, parameters = null"));
        assertTrue(printed().contains("AppEventsLogger.logEvent win, parameters = Bundle[{coins=500}]"));
    }

    @Test
    public void gaiTrackerIsMadeOnceAndEventsFillTheirDefaults() {
        AppActivity.trackerGA = null;
        AppActivity.initGAI("UA-1");
        AppActivity.initGAI("UA-2");
        // The second initGAI keeps the UA-1 tracker; a null label becomes empty and an empty value
        // becomes 0.
        AppActivity.trackEventGAI("slot", "spin", null, "");
        AppActivity.trackEventGAI("slot", "win", "jackpot", "500");
        assertTrue(printed().contains("GoogleAnalytics.newTracker trackingId = UA-1"));
        assertFalse(printed().contains("newTracker trackingId = UA-2"));
        assertTrue(printed().contains("hit = {type=event, category=slot, action=spin, label=, value=0}"));
        assertTrue(printed().contains("hit = {type=event, category=slot, action=win, label=jackpot, value=500}"));
    }

    @Test
    public void helperAdLoadsShowsAndLoadsAgainOnceClosed() {
        AdvertisingHelper.initAdvertising("ad-unit-1");
        assertEquals(AdvertisingHelper.AdState.LOADED, AdvertisingHelper._instance._adState);
        AdvertisingHelper.showAdvertising();
        assertTrue(printed().contains("PublisherInterstitialAd.show adUnitId = ad-unit-1"));
        assertEquals(AdvertisingHelper.AdState.NONE, AdvertisingHelper._instance._adState);
        AdvertisingHelper.showAdvertising();
        // split drops trailing empty pieces, but the newline after the last match keeps the count
        // right: two matches give three pieces, and 3 - 1 = 2, meaning a second ad was loaded
        // after the first was shown and closed.
        assertEquals(2, printed().split("evalString smg._nativeBridge.onAdvertisingLoaded\\(\\)").length - 1);
    }

    @Test
    public void helperAdThatFailsToLoadTellsTheScript() {
        AdvertisingHelper.initAdvertising("");
        assertTrue(printed().contains("evalString smg._nativeBridge.onAdvertisingLoaded(false)"));
        assertEquals(AdvertisingHelper.AdState.NONE, AdvertisingHelper._instance._adState);
    }
}
