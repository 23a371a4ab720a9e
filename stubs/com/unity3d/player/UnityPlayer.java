// Stand-in for Unity's player, the host program that loads this plug-in; Unity is not rebuilt here.
// It holds only what the plug-in uses: the current activity, and UnitySendMessage, which writes the
// message to the log instead of delivering it to a game object.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	/**
	 * Never set here; Unity's player assigns it.
	 */
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
