/*
 * Provides a standalone activity that drives the fragment without Unity: it builds a login-mode
 * fragment and shows it when sign is called.
 */
package com.om.googlesigninunityplugin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.om.googlesigninunityplugin.fragment.GoogleSignInFragment;

public class MainActivity extends Activity {
    private FrameLayout fragLayout;
    GoogleSignInFragment f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fragLayout = findViewById(R.id.fragment);
        // A new GooglePlugIn replaces the static instance, and its game object name stays null
        // here.
        f = GoogleSignInFragment.getFragment(new GooglePlugIn(), true);
    }

    public void sign(View view) {
        // The commit runs later, and the sign-in intent is started by the fragment's onCreateView;
        // the signIn call is an empty method.
        getFragmentManager().beginTransaction().replace(fragLayout.getId(),f).commit();
        f.signIn();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
