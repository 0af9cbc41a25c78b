/*
 * Starts a Google sign-in or sign-out when Unity calls Login or Logout, and reports the result
 * back to a named Unity game object. Each call runs on the UI thread. It attaches one shared
 * full-screen FrameLayout to the activity's content view if none exists yet, then adds a new child
 * container to it. A GoogleSignInFragment goes into that container and does the actual work.
 * Destroy detaches the shared layout and clears it so the next call rebuilds it, and the
 * constructor publishes each new object as the static instance.
 */
package com.om.googlesigninunityplugin;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.om.googlesigninunityplugin.fragment.GoogleSignInFragment;
import com.unity3d.player.UnityPlayer;

public class GooglePlugIn {

    /**
     * Set by the constructor, so getInstance returns the most recently constructed object, or null
     * before any exists.
     */
    private static GooglePlugIn instance;
    private static final String TAG = "GooglePlugIn";
    /**
     * Overwritten by every Login and Logout call, so callbacks go to the object named in the
     * latest call; the fragment reads it through getUnityGameObject when it sends a result.
     */
    private String gameObject;
    /**
     * Static, so it is shared by all instances; it is created lazily on the UI thread and set back
     * to null by Destroy.
     */
    public static FrameLayout layout = null;

    public GooglePlugIn() {
        instance = this;
    }

    public static GooglePlugIn getInstance()
    {
        return instance;
    }

    public String getUnityGameObject()
    {
        return gameObject;
    }

    /**
     * Same steps as Login, except the fragment gets false, so it signs out when its view is
     * created instead of launching the sign-in screen.
     */
    public void Logout(String gameObject)
    {
        mActivity = UnityPlayer.currentActivity;
        this.gameObject = gameObject;
        Log.e(TAG, "Init: mActivity=" + mActivity.getClass().getName());

        // The view and fragment changes are posted to the UI thread, because Android views may
        // only be touched there.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (layout == null) {
                    layout = new FrameLayout(mActivity);

                    ViewGroup conView = mActivity.findViewById(android.R.id.content);
                    conView.addView(layout);
                }

                FrameLayout fragContainer = new FrameLayout(mActivity);
                // The fragment transaction finds its container by id, and every call adds a new
                // container, so each one needs its own generated id.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    fragContainer.setId(View.generateViewId());
                } else {
                    fragContainer.setId(0);
                }
                fragContainer.setFocusable(true);
                fragContainer.setFocusableInTouchMode(true);
                layout.addView(fragContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));

                GoogleSignInFragment f = GoogleSignInFragment.getFragment(GooglePlugIn.this, false);
                mActivity.getFragmentManager().beginTransaction().add(fragContainer.getId(), f).commit();


                Log.e(TAG, "New INit*********************");
                layout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Captured from UnityPlayer on each Login or Logout call and used inside the posted runnable.
     */
    private Activity mActivity;

    public void Login(String gameObject)
    {
        mActivity = UnityPlayer.currentActivity;
        this.gameObject = gameObject;
        Log.e(TAG, "Init: mActivity=" + mActivity.getClass().getName());

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
				if (layout == null) {
					layout = new FrameLayout(mActivity);

					ViewGroup conView = mActivity.findViewById(android.R.id.content);
					conView.addView(layout);
				}

				FrameLayout fragContainer = new FrameLayout(mActivity);
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
					fragContainer.setId(View.generateViewId());
				} else {
					fragContainer.setId(0);
				}
				fragContainer.setFocusable(true);
				fragContainer.setFocusableInTouchMode(true);
				layout.addView(fragContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));

				// Passing true makes the fragment start the sign-in intent as soon as its view is
				// created.
				GoogleSignInFragment f = GoogleSignInFragment.getFragment(GooglePlugIn.this, true);
				mActivity.getFragmentManager().beginTransaction().add(fragContainer.getId(), f).commit();


				Log.e(TAG, "New INit*********************");
				layout.setVisibility(View.VISIBLE);
			}
        });
    }

    /**
     * Removing the shared layout also removes every container and fragment view inside it;
     * resetting the field to null makes the next call create and attach a fresh layout.
     */
    public void Destroy()
    {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (layout != null) {
                    ViewGroup conView = activity.findViewById(android.R.id.content);
                    conView.removeView(layout);
                    layout = null;
                }
            }
        });
    }
}
