/*
 * Tests GooglePlugIn's login, logout and destroy by reading back the messages it hands to
 * UnityPlayer from Robolectric's log. Each test resets the static overlay GooglePlugIn.layout and
 * makes a fresh activity the Unity activity. The helpers answerSignIn and received are shared with
 * Example and MainActivityTest. Both helpers idle the main looper first, so UI-thread work has
 * finished.
 */
package com.om.googlesigninunityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Calls GooglePlugIn as Unity does and reads what the game object receives. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlugInTest {
    private Activity unity;

    @Before
    public void setUp() {
        GooglePlugIn.layout = null;
        unity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = unity;
    }

    /** Plays the user: answers the sign-in intent that the activity started. */
    static void answerSignIn(Activity activity, int resultCode, Intent data) {
        shadowOf(Looper.getMainLooper()).idle();
        // This call consumes the request. If none was started it returns null and request.intent
        // throws a NullPointerException.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
    }

    /**
     * Returns only the newest message. With none logged, items.get(-1) throws
     * IndexOutOfBoundsException.
     */
    static String received() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("UnityPlayer");
        return items.get(items.size() - 1).msg;
    }

    @Test
    public void loginSendsTheChosenAccountWithItsTextEscaped() {
        new GooglePlugIn().Login("Player");
        answerSignIn(unity, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT,
                new GoogleSignInAccount("42", "ann@example.com", "Ann \"Q\" \\B", "Ann", "Lee",
                        "https://example.com/ann.png", new Scope("openid"), new Scope("email"))));
        // The display name Ann "Q" \B arrives as Ann \"Q\" \\B, so quotes and backslashes are
        // escaped once in the JSON. The error is the string "null", and the scopes keep the order
        // they were given in.
        assertEquals("Player.LoginCallback {\"id\":\"42\",\"status\":true,\"event_name\":\"g_signup\","
                + "\"email\":\"ann@example.com\",\"displayName\":\"Ann \\\"Q\\\" \\\\B\",\"givenName\":\"Ann\","
                + "\"familyName\":\"Lee\",\"photoUrl\":\"https://example.com/ann.png\",\"error\":\"null\","
                + "\"obfuscatedIdentifier\":\"\",\"expirationTime\":0,\"grantedScopes\":[\"openid\",\"email\"]}",
                received());
    }

    @Test
    public void cancelledLoginSendsTheStatusCode() {
        new GooglePlugIn().Login("Player");
        answerSignIn(unity, Activity.RESULT_CANCELED, null);
        // A cancelled result with no data gives status false and error 12501, the
        // SIGN_IN_CANCELLED code used when no account and no status are present.
        assertEquals("Player.LoginCallback {\"status\":false,\"error\":12501}", received());
    }

    @Test
    public void logoutSendsLogoutCallback() {
        new GooglePlugIn().Logout("Player");
        assertEquals("Player.LogoutCallback {\"status\":true,\"error\":null}", received());
    }

    @Test
    public void destroyByTheNewestPlugInRemovesTheOverlayAndLogoutStillWorks() {
        GooglePlugIn plugIn = new GooglePlugIn();
        plugIn.Login("Player");
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout overlay = GooglePlugIn.layout;
        ViewGroup content = unity.findViewById(android.R.id.content);
        assertSame(content, overlay.getParent());

        GooglePlugIn newest = new GooglePlugIn();
        // Destroy acts on the newest instance, not the one that logged in, yet it still detaches
        // the shared static overlay.
        assertSame(newest, GooglePlugIn.getInstance());
        GooglePlugIn.getInstance().Destroy();
        assertNull(overlay.getParent());

        // The older instance can still log out after the overlay is gone.
        plugIn.Logout("Player");
        assertEquals("Player.LogoutCallback {\"status\":true,\"error\":null}", received());
    }
}
