/*
 * Main cocos2d-x activity that exposes static methods to the game script and reports back by
 * evaluating script strings on the GL thread. onCreate stores itself in the static activity field,
 * which the static methods use, and starts OneSignal, the Facebook SDK and the advertising helper.
 * Google login is split over three callbacks: loginGoogle launches GoogleLogin for a result,
 * onActivityResult stores the returned status and account fields, and onWindowFocusChanged, once
 * focus returns, sends success or failure to the script. Other methods forward analytics events to
 * AppsFlyer, Facebook and Google Analytics, turning JSON strings into maps or bundles.
 */
package com.altano.slotmachine;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;
import com.altano.google.GoogleLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate; the static bridge methods dereference it, so they cannot run before the
     * activity is created.
     */
    public static Cocos2dxActivity activity;
    static ProgressDialog progress;
    /**
     * Replaced by initParameters; initGAI sends it as the screen name, so the value in effect when
     * initGAI first creates the tracker is the one reported.
     */
    private static String partnerId = "1000147";
    private static String facebookId = "YOUR_FACEBOOK_APP_ID";
    public static int flag = 0;
    public static int accountId = 0;
    public static String accountName = "";
    public static Tracker trackerGA = null;

    /**
     * GOOGLE_LOGIN serves as the login type, the request code for the login activity, and the
     * marker stored in receiveData.
     */
    public static int FACEBOOK_LOGIN = 1;
    public static int GOOGLE_LOGIN = 2;

    public static int typeLogin = FACEBOOK_LOGIN;
    /**
     * Request code that onActivityResult skips.
     */
    public static int IAP_RESPONSE = 10001;
    /**
     * 0 means no pending login result; set to GOOGLE_LOGIN in onActivityResult and cleared when
     * onWindowFocusChanged reports it.
     */
    public static int receiveData = 0;
    /**
     * Holds the device id object built by getDeviceId_2 so its GL-thread runnable can read it.
     */
    public static JSONObject json = null;

    /**
     * Filled in onActivityResult and read in onWindowFocusChanged; email, accountID and idToken
     * are only updated when status is Success.
     */
    String status = "";
    String email = "";
    String accountID = "";
    String idToken = "";
    AdvertisingHelper advertisingHelper;

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The EGL config asks for 5-6-5 colour bits, no alpha and a 16-bit depth buffer alongside
        // the stencil.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("AppActivity onCreate OneSignal Dynamic");

        activity = this;

        // AdvertisingHelper.setUp must run here, before the script calls initAdvertising, since it
        // creates the shared helper instance.
        OneSignal.startInit(this).init();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(activity, AppActivity.facebookId);
        advertisingHelper = AdvertisingHelper.setUp(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the helper's references before the activity is torn down.
        advertisingHelper.destroy();
        super.onDestroy();
    }

    public static void getDeviceId_2()
    {
        // Sends the ANDROID_ID setting to onGetDeviceId as JSON text of the form
        // {"deviceId":"..."}.
        String android_id = Settings.Secure.getString(AppActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            json = new JSONObject();
            json.put("deviceId", android_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("smg._nativeBridge.onGetDeviceId('" + json.toString() + "')");
            }
        });
    }

    /**
     * Only partner_id is kept; the other arguments are only logged.
     */
    public static void initParameters(String partner_id, String private_key, String google_id, int envParam) {
        System.out.println("initParameters partnerID = " + partner_id
                + "\n,googleID = " + google_id + ",\n envParam = " + envParam);
        partnerId = partner_id;
    }

    public static void loginFacebook() {
        System.out.println("Now UnUse !!!");
    }

    /**
     * receiveData is reset and the login type recorded before launching, so onActivityResult
     * routes the result as a Google login.
     */
    public static void loginGoogle() {
        receiveData = 0;
        typeLogin = GOOGLE_LOGIN;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent ggIntent = new Intent(activity, GoogleLogin.class);
                if (ggIntent != null) {
                    activity.startActivityForResult(ggIntent, GOOGLE_LOGIN);
                }
            }
        });
    }

    /**
     * Reports {"status":"error","info":""} to onLoginGoogle.
     */
    private final void onLoginGoogleFail() {
        final JSONObject jsonError = new JSONObject();
        try {
            jsonError.put("status", "error");
            jsonError.put("info", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("smg._nativeBridge.onLoginGoogle('" + jsonError.toString() + "')");
            }
        });
    }

    /**
     * Builds {"status":"success","info":{accountId, emailAccount, accessToken}}; single quotes are
     * escaped so the JSON can sit inside the single-quoted script argument.
     */
    private final void onLoginGoogleSuccess(String accountID, String email, String idToken) {
        final JSONObject jsonResult = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            info.put("accountId", accountID);
            info.put("emailAccount", email);
            info.put("accessToken", idToken);

            jsonResult.put("status", "success");
            jsonResult.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("smg._nativeBridge.onLoginGoogle('" + jsonResult.toString().replace("'", "\\'") + "')");
            }
        });
    }

    /**
     * AlertDialog.show needs the UI thread, and this method posts nothing, so callers must already
     * be on it; the one button only dismisses the dialog.
     */
    public static void showAlert(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(text);
        builder.setCancelable(true);

        builder.setPositiveButton(
                "Đồng ý",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        /// do nothing
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * True when an active network is connected or connecting; false when there is no active
     * network.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Tries the market: scheme first; if starting it throws, for example when no store app handles
     * it, the web store page for the same package is opened instead.
     */
    public static void openMarket(final String packageApp) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageApp));
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageApp));
            activity.startActivity(intent);
        }
    }

    /**
     * Sends the deferred Google login result once focus returns; receiveData is cleared first so
     * later focus changes do not send it twice.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        System.out.println("onWindowFocusChanged receive Data : " + receiveData);
        if (hasFocus) {
            if (receiveData == GOOGLE_LOGIN) {
                receiveData = 0;
                System.out.println("status = " + status);
                // Any status other than Success, compared ignoring case, counts as a failure.
                if (status.equalsIgnoreCase("Success")) {
                    onLoginGoogleSuccess(accountID, email, idToken);
                } else onLoginGoogleFail();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("AppActivity onActivityResult requestCode = " + requestCode + ",resultCode =" + resultCode);
        // A result is only stored when typeLogin and requestCode are both GOOGLE_LOGIN; IAP
        // results and Facebook logins are ignored here.
        if (requestCode != IAP_RESPONSE)
        {
            if (typeLogin != FACEBOOK_LOGIN)
            {
                if (typeLogin == GOOGLE_LOGIN)
                {
                    if (requestCode == GOOGLE_LOGIN) {
                        receiveData = GOOGLE_LOGIN;
                        // The login activity reports a Status extra and, on success, Email,
                        // AccountId and IdToken extras.
                        status = data.getStringExtra("Status");

                        System.out.println("@@@@@ status = " + status);
                        if (status.equalsIgnoreCase("Success")) {
                            email = data.getStringExtra("Email");
                            accountID = data.getStringExtra("AccountId");
                            idToken = data.getStringExtra("IdToken");
                        }
                    }
                }
            }
        }
    }


    /**
     * Starts AppsFlyer tracking with the given dev key on the UI thread.
     */
    public static void initAppsFlyer(final String devkey)
    {
        System.out.println("initAppsFlyer DEV_KEY = "+devkey);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppsFlyerLib.getInstance().startTracking(activity, devkey);
            }
        });
    }

    /**
     * If eventData does not parse, jsonObj stays null and jsonToMap returns an empty map, so the
     * event is still sent, with no values.
     */
    public static void trackEventAppsFlyer(String eventName,String eventData) {
        System.out.println("trackEventAppsFlyer 1 eventName = " + eventName + ",eventData = " +eventData);

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(eventData);
        } catch (JSONException e1)
        {
            e1.printStackTrace();
        }

        Map<String, Object> eventValue = null;
        try {
            eventValue = jsonToMap(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObj != null)
        {
            System.out.println("jsonObj NOT NULL");
        }

        if (eventValue != null)
        {
            System.out.println("eventValue NOT NULL");
        }

        AppsFlyerLib.getInstance().trackEvent(activity, eventName, eventValue );
    }

    /**
     * Returns an empty map for null or JSONObject.NULL; otherwise returns a deep conversion.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();

        if(json != null && json != JSONObject.NULL) {
            retMap = toMap(json);
        }
        return retMap;
    }

    /**
     * Converts nested arrays and objects recursively, so {"a":[1,{"b":2}]} becomes a map whose a
     * is a list holding 1 and a map with b=2; other values, JSONObject.NULL included, are kept
     * unchanged.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object o = object.get(key);
            if(o instanceof JSONArray) {
                o = toList((JSONArray) o);
            }
            else if(o instanceof JSONObject) {
                o = toMap((JSONObject) o);
            }
            map.put(key, o);
        }
        return map;
    }

    /**
     * Same conversion for arrays, keeping element order.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for(int i = 0; i < array.length(); i++) {
            Object o = array.get(i);
            if(o instanceof JSONArray) {
                o = toList((JSONArray) o);
            }
            else if(o instanceof JSONObject) {
                o = toMap((JSONObject) o);
            }
            list.add(o);
        }
        return list;
    }


    /**
     * A non-empty valueToSum is parsed as a double, so non-numeric text throws
     * NumberFormatException. One of four logEvent forms is chosen by whether parameters is
     * non-empty and whether the sum is above zero; "0" counts as no sum.
     */
    public static void trackEventFacebook(String logEvent, String valueToSum, String parameters)
    {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        System.out.println("trackEventFacebook logEvent = " + logEvent + ", valueToSum = " + valueToSum + ",parameters = " + parameters);

        double dValueToSum = 0;
        if (valueToSum != null && !valueToSum.equals(""))
            dValueToSum = Double.parseDouble(valueToSum);
        if (parameters != null && !parameters.equals("")) {
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(parameters);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // If the parameters text does not parse, the bundle stays empty, but the event is
            // still logged with it.
            Bundle bdParams = new Bundle();
            // names() is null for an unparsable or empty object
            for (int i = 0; jsonObj != null && jsonObj.names() != null && i < jsonObj.names().length(); i++)
            {
                try {
                    String key = jsonObj.names().getString(i);
                    // Each parameter value is passed as a string; numbers and booleans are converted.
                    String value = jsonObj.getString(key);
                    System.out.println("i = " + i +" -- key = " + key + " ,value = " + value);
                    bdParams.putString(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A sum of zero or below, including an empty valueToSum, logs the event without a
            // value.
            if (dValueToSum > 0.0)
                logger.logEvent(logEvent, dValueToSum, bdParams);
            else
                logger.logEvent(logEvent,bdParams);
        } else {
            if (dValueToSum > 0.0) {
                logger.logEvent(logEvent, dValueToSum);
            } else {
                logger.logEvent(logEvent);
            }
        }
    }

    /**
     * Creates the tracker only once, so later calls with another id keep the first tracker; the
     * first call also enables advertising id collection and sends one screen view named after
     * partnerId.
     */
    public static void initGAI(String trackingID)
    {
        System.out.println("------------------initGAI: " + trackingID);
        GoogleAnalytics analyticsInstance = GoogleAnalytics.getInstance(AppActivity.activity);
        if (trackerGA == null)
        {
            System.out.println("------------------init trackerGA");
            trackerGA = analyticsInstance.newTracker(trackingID);
            trackerGA.enableAdvertisingIdCollection(true);
            trackerGA.setScreenName(AppActivity.partnerId);
            trackerGA.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Needs initGAI to have created trackerGA. A null or empty value becomes 0 and anything else
     * is parsed as a long; a null label becomes empty.
     */
    public static void trackEventGAI(String category, String action, String label, String value) {
        System.out.println("------------------trackEventGAI: category = " + category + ", action = " + action + ", label = " + label + ", value = " + value);
        if (label == null || label.equals(""))
            label = "";
        long lValue = 0;
        if (value != null && !value.equals(""))
            lValue = Long.parseLong(value);
        trackerGA.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .setValue(lValue)
                        .build()
        );
    }
}
