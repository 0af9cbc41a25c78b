// Stand-in for Unity's UnityPlayer, which the Unity engine provides: it holds the activity that the
// game runs in and logs, under the tag UnityPlayer, each message that a game object would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Only logs; Unity would deliver the message.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("UnityPlayer", gameObject + "." + methodName + " " + message);
    }
}
