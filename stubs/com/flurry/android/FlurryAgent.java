// Small replacement for Flurry's analytics agent: Flurry's servers can't be had here, so it keeps
// the session, the events and the user's details itself and reports them to the log (tag "Flurry")
// in place of sending them.
package com.flurry.android;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent
{
	private static final String TAG = "Flurry";

	private static long continueSessionMillis = 10000;
	private static String sessionApiKey;
	private static long sessionEndedAt = -1;
	private static int sessionEvents;
	private static final Map<String, Long> timedEventStarts = new HashMap<String, Long>();
	private static boolean captureUncaughtExceptions;
	private static boolean handlerInstalled;

	private FlurryAgent()
	{
	}

	public static void setCaptureUncaughtExceptions(boolean capture)
	{
		captureUncaughtExceptions = capture;

		if (capture && !handlerInstalled)
		{
			handlerInstalled = true;
			final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
			{
				@Override
				public void uncaughtException(Thread thread, Throwable error)
				{
					if (captureUncaughtExceptions)
						Log.e(TAG, "uncaught exception reported for " + sessionApiKey, error);
					if (previous != null)
						previous.uncaughtException(thread, error);
				}
			});
		}
	}

	public static void setContinueSessionMillis(long millis)
	{
		continueSessionMillis = millis;
		Log.i(TAG, "sessions continue within " + millis + " ms");
	}

	public static void onStartSession(Context context, String apiKey)
	{
		long now = SystemClock.elapsedRealtime();

		if (apiKey.equals(sessionApiKey) && sessionEndedAt >= 0 && now - sessionEndedAt <= continueSessionMillis)
		{
			Log.i(TAG, "session continued for " + apiKey);
		}
		else
		{
			sessionApiKey = apiKey;
			sessionEvents = 0;
			Log.i(TAG, "session started for " + apiKey);
		}
		sessionEndedAt = -1;
	}

	public static void onEndSession(Context context)
	{
		sessionEndedAt = SystemClock.elapsedRealtime();
		Log.i(TAG, "session ended for " + sessionApiKey + " with " + sessionEvents + " events");
	}

	public static void logEvent(String eventName)
	{
		sessionEvents++;
		Log.i(TAG, "event " + eventName);
	}

	public static void logEvent(String eventName, boolean timed)
	{
		logEvent(eventName);

		if (timed)
			timedEventStarts.put(eventName, SystemClock.elapsedRealtime());
	}

	public static void endTimedEvent(String eventName)
	{
		Long start = timedEventStarts.remove(eventName);

		if (start != null)
			Log.i(TAG, "timed event " + eventName + " ended after " + (SystemClock.elapsedRealtime() - start) + " ms");
	}

	/**
	 * Only logged and not kept here, unlike Flurry, which attaches the id to the session data it
	 * sends.
	 */
	public static void setUserId(String userId)
	{
		Log.i(TAG, "user id " + userId);
	}

	public static void setAge(int age)
	{
		Log.i(TAG, "user age " + age);
	}
}
