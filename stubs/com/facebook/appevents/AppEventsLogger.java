/*
 * Each method only prints its arguments, whereas the Facebook SDK records and sends the events.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the Facebook SDK's app events: it prints each event. */
public class AppEventsLogger {
    public static void activateApp(Context context, String applicationId) {
        System.out.println("AppEventsLogger.activateApp applicationId = " + applicationId);
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, double valueToSum) {
        logEvent(eventName, valueToSum, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        System.out.println("AppEventsLogger.logEvent " + eventName + ", parameters = " + parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        System.out.println("AppEventsLogger.logEvent " + eventName + ", valueToSum = " + valueToSum + ", parameters = " + parameters);
    }
}
