package com.altano.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InterstitialAdActivityTest extends AppActivityHarness {
    private InterstitialAdActivity launch(String id) {
        InterstitialAdActivity.initAdvertising(id);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        return Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup().get();
    }

    @Test
    public void launchedAdLoadsShowsAndFinishesOnceClosed() {
        InterstitialAdActivity ad = launch("ad-unit-7");
        // The load, the listener's report and the script call must print in this order, one after
        // another.
        assertTrue(printed().contains("PublisherInterstitialAd.loadAd adUnitId = ad-unit-7\n_adListener LOADED\nevalString smg._nativeBridge.onAdvertisingLoaded()"));
        assertFalse(ad.isFinishing());
        InterstitialAdActivity.showAdvertising();
        assertTrue(printed().contains("PublisherInterstitialAd.show adUnitId = ad-unit-7"));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void launchWithAnEmptyIdTellsTheScriptTheLoadFailed() {
        launch("");
        assertTrue(printed().contains("evalString smg._nativeBridge.onAdvertisingLoaded(false)"));
        InterstitialAdActivity.showAdvertising();
        assertFalse(printed().contains("PublisherInterstitialAd.show"));
    }

    @Test
    public void aRelaunchLoadsItsOwnAdAfterOneWasLeftUnshown() {
        // Finishing an ad that was never shown and then relaunching must load the new unit id, not
        // reuse the old ad.
        launch("ad-unit-7").finish();
        launch("ad-unit-8");
        assertTrue(printed().contains("PublisherInterstitialAd.loadAd adUnitId = ad-unit-8"));
    }
}
