// Stand-in for the Chartboost SDK (an ad service, not rebuilt here): no network and no real ads. It
// asks the delegate as the SDK does and writes to the log (tag "Chartboost") what it caches, shows,
// starts and ends.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
	private static final String TAG = "Chartboost";
	private static final Chartboost sharedChartboost = new Chartboost();

	private String appId;
	private ChartboostDelegate delegate;
	private final Set<String> cachedLocations = new HashSet<String>();

	public static Chartboost sharedChartboost()
	{
		return sharedChartboost;
	}

	/**
	 * The signature is ignored here, unlike Chartboost, which authenticates the app with the id
	 * and signature.
	 */
	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate)
	{
		this.appId = appId;
		this.delegate = delegate;
		cachedLocations.clear();
		Log.i(TAG, "created for " + appId);
	}

	public void startSession()
	{
		Log.i(TAG, "session started for " + appId);
	}

	public void onStart(Activity activity)
	{
		Log.i(TAG, "started in " + activity.getClass().getSimpleName() + " for " + appId);
	}

	public void onDestroy(Activity activity)
	{
		Log.i(TAG, "session ended for " + appId);
	}

	public void cacheInterstitial(String location)
	{
		if (delegate.shouldRequestInterstitial(location))
		{
			cachedLocations.add(location);
			Log.i(TAG, "interstitial cached at " + location + " for " + appId);
			delegate.didCacheInterstitial(location);
		}
	}

	public void showInterstitial()
	{
		String location = "Default";

		if (!delegate.shouldDisplayInterstitial(location))
			return;

		String source = cachedLocations.remove(location) ? "from cache" : "loaded";
		Log.i(TAG, "interstitial shown at " + location + " for " + appId + " (" + source + ")");
		delegate.didShowInterstitial(location);
		// The person closes the ad at once.
		delegate.didCloseInterstitial(location);
		delegate.didDismissInterstitial(location);
	}
}
