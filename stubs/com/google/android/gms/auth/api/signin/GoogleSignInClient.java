package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/** Stand-in for Google Sign-In's client: it makes the sign-in intent for the options asked. */
public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        System.out.println("GoogleSignInClient.getSignInIntent email = " + options.email + ", idToken for " + options.serverClientId);
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
