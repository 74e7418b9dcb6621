package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In's entry point: the sign-in result carries the chosen account in the
 * extras "id", "email" and "idToken"; a result with no account is a failed sign-in.
 */
public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        System.out.println("GoogleSignIn account id = " + id);
        if (id == null)
            return new Task<GoogleSignInAccount>(null);
        return new Task<GoogleSignInAccount>(new GoogleSignInAccount(id, data.getStringExtra("email"), data.getStringExtra("idToken")));
    }
}
