/*
 * Runs one Google sign-in that asks for the email and an ID token, then returns the outcome as
 * extras to whichever activity started it for a result. onCreate builds the request and launches
 * the sign-in screen at once. onActivityResult copies the signed-in account into the extras or
 * marks Status as Fail, then always sets RESULT_OK and finishes, so a caller learns success only
 * from Status and never from the result code.
 */
package com.altano.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

/**
 * Signs in with Google and answers AppActivity with the extras Status ("Success" or "Fail"),
 * Email, AccountId and IdToken.
 */
public class GoogleLogin extends Activity {
    /**
     * Request code matched in onActivityResult; a result with any other code is ignored and the
     * activity stays open.
     */
    private static final int RC_SIGN_IN = 9001;
    private static String serverClientId = "YOUR_SERVER_CLIENT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(serverClientId)
                .build();
        startActivityForResult(GoogleSignIn.getClient(this, gso).getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("GoogleLogin onActivityResult requestCode = " + requestCode + ",resultCode =" + resultCode);
        if (requestCode != RC_SIGN_IN)
            return;
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        Intent result = new Intent();
        // A cancelled or failed sign-in gives a task with no account, so no account fields are
        // written.
        if (task.isSuccessful()) {
            GoogleSignInAccount account = task.getResult();
            result.putExtra("Status", "Success");
            result.putExtra("Email", account.getEmail());
            result.putExtra("AccountId", account.getId());
            result.putExtra("IdToken", account.getIdToken());
        } else {
            result.putExtra("Status", "Fail");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
