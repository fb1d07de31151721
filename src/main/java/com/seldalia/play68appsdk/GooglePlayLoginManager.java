/*
 * Starts Google sign-in with default options as soon as the object is constructed, launching the
 * sign-in activity with REQUEST_CODE. The host activity must pass its onActivityResult arguments
 * to handleActivityResult. That method turns a successful result into a map of id, name and photo,
 * and returns null otherwise. On failure the status code is kept in RESULT_CODE for the caller to
 * read.
 */
package com.seldalia.play68appsdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.seldalia.play68appsdk.Lib.Util;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayLoginManager implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Activity results with any other request code make handleActivityResult return null without
     * touching RESULT_CODE.
     */
    public static int REQUEST_CODE = 100;
    /**
     * Holds the status code of the last failed sign-in; a later success does not reset it.
     */
    public int RESULT_CODE = 0;
    private Activity mActivity;

    GooglePlayLoginManager(Activity mActivity) {
        this.mActivity = mActivity;
        init();
    }

    void init() {

        // DEFAULT_SIGN_IN with no extra requests; the account read later supplies id, display name
        // and photo URL.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();

        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(mActivity, gso);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The result comes back through the activity's onActivityResult, not through this class.
        mActivity.startActivityForResult(signInIntent, REQUEST_CODE);
    }

    public Map<String, String> handleActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE) {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed, which sends control to the
                // catch block.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Map<String, String> map = new HashMap<>(3);
                map.put("id", account.getId());
                map.put("name", account.getDisplayName());
                // When the account has no photo, the photo key gets an empty string rather than
                // null.
                map.put("photo", account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");
                return map;
            } catch (ApiException exception) {
                RESULT_CODE = exception.getStatusCode();

                // Codes 12501 and 12500 are logged with the user_cancel_login and
                // please_install_google_play string resources; any other code is logged as a
                // number, and all failure paths return null.
                if (exception.getStatusCode() == 12501) {
                    Util.log("signInResult:failed reason= " + mActivity.getString(R.string.user_cancel_login));
                    return null;
                }

                if (exception.getStatusCode() == 12500) {
                    Util.log("signInResult:failed reason= " + mActivity.getString(R.string.please_install_google_play));
                    return null;
                }
                Util.log("signInResult:failed code= " + exception.getStatusCode());
            }
        }
        return null;
    }

    private void quit() {
        mActivity.finish();
        System.exit(0);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
