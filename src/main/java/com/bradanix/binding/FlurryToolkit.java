/*
 * Static pass-throughs to FlurryAgent for analytics sessions, events and user attributes.
 */
package com.bradanix.binding;

import android.content.Context;

import com.flurry.android.FlurryAgent;

public class FlurryToolkit
{
	public static void startSession(String apiKey, Context context)
	{
		// Turns on capture of uncaught exceptions before the session opens.
		FlurryAgent.setCaptureUncaughtExceptions(true);
		FlurryAgent.onStartSession(context, apiKey);
	}
	
	public static void endSession(Context context)
	{
		FlurryAgent.onEndSession(context);
	}
	
	public static void setContinueSessionMillis(long millis)
	{
		FlurryAgent.setContinueSessionMillis(millis);
	}
	
	public static void logEvent(String eventName)
	{
		FlurryAgent.logEvent(eventName);
	}
	
	public static void logTimedEvent(String eventName)
	{
		// Passing true starts a timed event; end it with endTimedEvent using the same name.
		FlurryAgent.logEvent(eventName, true);
	}
	
	public static void endTimedEvent(String eventName)
	{
		FlurryAgent.endTimedEvent(eventName);
	}
	
	public static void setUserID(String userId)
	{
		FlurryAgent.setUserId(userId);
	}
	
	public static void setAge(int age)
	{
		FlurryAgent.setAge(age);
	}
}
