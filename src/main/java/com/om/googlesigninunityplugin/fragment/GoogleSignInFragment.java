/*
 * Runs one Google sign-in or sign-out without showing any UI and reports the outcome to Unity as
 * JSON through UnitySendMessage. getFragment fixes the plug-in and the mode. onCreateView builds a
 * client that requests email, then either starts the sign-in activity or calls signOut. The
 * sign-in result returns through onActivityResult to handleSignInResult, which sends
 * LoginCallback, while a completion listener on the sign-out task sends LogoutCallback. The target
 * object name is read from the plug-in at the moment each message is sent.
 */
package com.om.googlesigninunityplugin.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.om.googlesigninunityplugin.GooglePlugIn;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class GoogleSignInFragment extends Fragment {
    /**
     * Request code that links startActivityForResult to the matching check in onActivityResult.
     */
    private static final int RC_SIGN_IN = 100;
    private static final String TAG = "GoogleSignInFragment";
    private GooglePlugIn mGooglePlugIn;
    private boolean isForLogin;

    /**
     * Sets the fields directly on the new instance: true means launch sign-in, false means sign
     * out, and both happen at view creation.
     */
    public static GoogleSignInFragment getFragment(GooglePlugIn mGooglePlugIn, boolean isForLogin) {
        GoogleSignInFragment fragment = new GoogleSignInFragment();
        fragment.mGooglePlugIn = mGooglePlugIn;
        fragment.isForLogin = isForLogin;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // DEFAULT_SIGN_IN plus requestEmail, so that getEmail on the returned account is filled
        // in.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Must be assigned before the branch below, because signOut uses this field.
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso
        );
        if(isForLogin)
        {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
        else
        {
            signOut();
        }


        // Returns an empty view because the fragment has no visible UI.
        return new FrameLayout(getActivity());
    }

    GoogleSignInClient mGoogleSignInClient;

    @Override
    public void onStart() {
        super.onStart();
        // Check for an existing Google Sign In account; the result is not used.
        GoogleSignIn.getLastSignedInAccount(getActivity());
    }

    public void signIn() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Ignores results from any other request.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            handleSignInResult(task);

        }
    }


    /**
     * getResult throws ApiException when sign-in failed, which sends control to the catch block;
     * on success the payload starts like {"id":"123","status":true,"event_name":"g_signup",...
     * with status as a bare boolean and expirationTime as the number 0.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.e(TAG, "Name:" + account.getDisplayName());
            Log.e(TAG, "Email:" + account.getEmail());
            Log.e(TAG, "Id:" + account.getId());
            Log.e(TAG, "Photo Uri:" + account.getPhotoUrl());

            // Signed in successfully, send the account data to Unity.
            String jsonData = "{";
            jsonData += "\"id\":\"" + jsonEscape(account.getId()) + "\",";
            jsonData += "\"status\":"+true +",";
            jsonData += "\"event_name\":\""+ "g_signup" + "\",";
            jsonData += "\"email\":\"" + jsonEscape(account.getEmail()) + "\",";
            jsonData += "\"displayName\":\"" + jsonEscape(account.getDisplayName()) + "\",";
            jsonData += "\"givenName\":\"" + jsonEscape(account.getGivenName()) + "\",";
            jsonData += "\"familyName\":\"" + jsonEscape(account.getFamilyName()) + "\",";
            // jsonEscape uses String.valueOf, so a null photo URL is written as the text null
            // inside quotes.
            jsonData += "\"photoUrl\":\"" + jsonEscape(account.getPhotoUrl()) + "\",";
            jsonData += "\"error\":\"" + null + "\",";
            jsonData += "\"obfuscatedIdentifier\":\"" + "\",";
            jsonData += "\"expirationTime\":" + 0;


            // Each scope is added as a quoted string followed by a comma; for two scopes a and b
            // the substring below trims this to "a","b", giving ["a","b"].
            String grantScope = "";
            for(Scope sc : account.getGrantedScopes())
            {
                grantScope += "\"" + sc.getScopeUri() + "\",";
            }
            // Drop the trailing comma of the scope list
            jsonData += ",\"grantedScopes\":[" + grantScope.substring(0,grantScope.length() - 1) + "]}";

            Log.e("XXXXXXXXXXX= ", jsonData);
            UnityPlayer.UnitySendMessage(mGooglePlugIn.getUnityGameObject(), "LoginCallback", jsonData);

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            Log.w(TAG, "signInResult:failed message=" + e.getLocalizedMessage());
            // The failure payload has status false and error as the numeric status code, for
            // example {"status":false,"error":7}.
            UnityPlayer.UnitySendMessage(mGooglePlugIn.getUnityGameObject(), "LoginCallback", "{\"status\":" + false + ",\"error\":" + e.getStatusCode() + "}");
        }
    }

    // Escapes backslashes and quotes so a value can sit inside a JSON string
    private static String jsonEscape(Object value) {
        // Backslashes are doubled first so that the backslashes added before quotes are not
        // doubled again; for example a"b\ becomes a\"b\\.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Logs each entry as "key" = "value", with no separator between entries.
     */
    public static void printMap(Map<String, String> map) {
        String jsonStr = "";
        for (String key : map.keySet()) {
            jsonStr += "\"" + key + "\" = \"" + map.get(key) + "\"";
        }
        Log.e(TAG, jsonStr);
    }

    /**
     * The listener is registered against the activity, so the Tasks API removes it when that
     * activity stops.
     */
    private void signOut() {
                // LogoutCallback fires whether or not sign-out succeeded. error is null on
                // success, otherwise it holds the exception's string form as a JSON string.
                mGoogleSignInClient.signOut()
            .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // On success the exception is null and the payload reads
                    // {"status":true,"error":null}.
                    UnityPlayer.UnitySendMessage(mGooglePlugIn.getUnityGameObject(),"LogoutCallback","{\"status\":" + task.isSuccessful() + ",\"error\":" + (task.getException() == null ? null : "\"" + jsonEscape(task.getException()) + "\"")+"}");

                }
            });
    }
}
