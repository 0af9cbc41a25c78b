/*
 * Checks that clicking the first child of the fragment view's parent starts a sign-in intent for
 * result. answerSignIn asserts the intent's action and then answers it with a cancellation.
 */
package com.om.googlesigninunityplugin;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void signButtonStartsTheSignInRequest() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup fragment = activity.findViewById(R.id.fragment);
        ((ViewGroup) fragment.getParent()).getChildAt(0).performClick();
        GooglePlugInTest.answerSignIn(activity, MainActivity.RESULT_CANCELED, null);
    }
}
