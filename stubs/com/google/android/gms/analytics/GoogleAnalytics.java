package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for Google Analytics' entry point: it makes trackers. */
public class GoogleAnalytics {
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    /**
     * A new instance per call, unlike the real shared one.
     */
    public Tracker newTracker(String trackingId) {
        System.out.println("GoogleAnalytics.newTracker trackingId = " + trackingId);
        return new Tracker();
    }
}
