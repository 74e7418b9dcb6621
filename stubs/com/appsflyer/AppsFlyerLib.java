/*
 * Only prints each call, where the real SDK reports it to AppsFlyer.
 */
package com.appsflyer;

import android.content.Context;

import java.util.Map;

/** Stand-in for the AppsFlyer SDK: it prints what it tracks. */
public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Context context, String devKey) {
        System.out.println("AppsFlyerLib.startTracking devKey = " + devKey);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        System.out.println("AppsFlyerLib.trackEvent " + eventName + ", eventValues = " + eventValues);
    }
}
