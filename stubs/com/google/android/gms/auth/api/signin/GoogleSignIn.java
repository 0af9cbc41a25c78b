// Stand-in for Google Sign-In's GoogleSignIn. The account chooser is the host's part: the sign-in
// intent is answered with a result intent that carries the chosen account under EXTRA_ACCOUNT, or,
// when none was chosen, may carry a status code under EXTRA_STATUS.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_STATUS = "status";
    /** The status code of a sign-in that the user backed out of. */
    public static final int SIGN_IN_CANCELLED = 12501;
    static GoogleSignInAccount lastSignedInAccount;

    /**
     * Ignores both arguments, while the library configures the client from the options.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * Ignores the context. Only getSignedInAccountFromIntent and signOut change what this returns.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Intent result = data == null ? new Intent() : data;
        GoogleSignInAccount account = (GoogleSignInAccount) result.getSerializableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return new Task<>(null, new ApiException(result.getIntExtra(EXTRA_STATUS, SIGN_IN_CANCELLED)));
        }
        lastSignedInAccount = account;
        return new Task<>(account, null);
    }
}
