/*
 * Drives the Google login round trip across two activities. AppActivity.loginGoogle starts
 * GoogleLogin for a result, GoogleLogin starts the sign-in, and each answer is fed back by hand
 * with receiveResult, since Robolectric runs neither screen on its own. The script hears the
 * outcome only once the app's window regains focus, so the helper signals focus last.
 */
package com.altano.slotmachine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.altano.google.GoogleLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class GoogleLoginTest extends AppActivityHarness {
    /** Runs loginGoogle() through GoogleLogin, whose sign-in answers with the given result, and back. */
    private void login(int resultCode, Intent signInResult) {
        AppActivity.loginGoogle();
        ShadowActivity app = shadowOf(controller.get());
        Intent loginIntent = app.getNextStartedActivityForResult().intent;
        Activity login = Robolectric.buildActivity(GoogleLogin.class, loginIntent).setup().get();
        // The sign-in answers with the given result; its id, email and idToken extras become the
        // account, and a null intent counts as a failed sign-in.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, resultCode, signInResult);
        assertTrue(login.isFinishing());
        // GoogleLogin's result code and extras go back to AppActivity under the intent it used to
        // start the login.
        app.receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        controller.windowFocusChanged(true);
    }

    @Test
    public void signedInAccountReachesTheScriptWhenFocusReturns() {
        login(Activity.RESULT_OK, new Intent().putExtra("id", "1234").putExtra("email", "player@example.com").putExtra("idToken", "token-1"));
        assertTrue(printed().contains("GoogleSignInClient.getSignInIntent email = true"));
        assertTrue(printed().contains("evalString smg._nativeBridge.onLoginGoogle('{\"status\":\"success\",\"info\":"
                + "{\"accountId\":\"1234\",\"emailAccount\":\"player@example.com\",\"accessToken\":\"token-1\"}}')"));
    }

    @Test
    public void cancelledSignInReachesTheScriptAsAnError() {
        login(Activity.RESULT_CANCELED, null);
        // Cancelling makes GoogleLogin report Status Fail, which reaches the script as status
        // error with empty info.
        assertTrue(printed().contains("evalString smg._nativeBridge.onLoginGoogle('{\"status\":\"error\",\"info\":\"\"}')"));
    }
}
