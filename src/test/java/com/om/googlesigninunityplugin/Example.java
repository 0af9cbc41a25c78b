/*
 * Drives the plug-in as the game would and prints, after each step, the newest message logged
 * under the UnityPlayer tag, which is what the game object would have received. A plain
 * Robolectric activity becomes the Unity activity through the static UnityPlayer.currentActivity.
 * The GooglePlugInTest helpers idle the main looper before reading, so that work posted to the UI
 * thread has already run.
 */
package com.om.googlesigninunityplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does Unity's part (README: mvn -q test -Dtest=Example). It logs a player in, answers the
 * sign-in as the user, logs out and destroys the overlay, then presses MainActivity's button.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Activity unity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = unity;
        GooglePlugIn plugIn = new GooglePlugIn();

        plugIn.Login("Player");
        GooglePlugInTest.answerSignIn(unity, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT,
                new GoogleSignInAccount("1001", "player@example.com", "Pat Player", "Pat", "Player",
                        "https://example.com/pat.png", new Scope("profile"), new Scope("email"))));
        System.out.println(GooglePlugInTest.received());

        plugIn.Logout("Player");
        System.out.println(GooglePlugInTest.received());
        plugIn.Destroy();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click goes to the first child of the fragment view's parent, so reordering that
        // layout would click some other view.
        ViewGroup fragment = main.findViewById(R.id.fragment);
        ((ViewGroup) fragment.getParent()).getChildAt(0).performClick();
        // Runs the click's posted work, so the started request is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("MainActivity started " + shadowOf(main).getNextStartedActivityForResult().intent);
    }
}
