/*
 * Adapts the Chartboost SDK to IAdvertisingNetwork, offering interstitials only. Create parses the
 * app credentials and sets up the SDK on the activity's UI thread, and every later SDK call is
 * posted to that thread too. A stopCalled flag, set by Stop and cleared by Create and
 * ShowInterstitial, is read by the delegate to refuse display while stopped. After each dismissed
 * interstitial the delegate requests a new one for the same location.
 */
package com.bradanix.binding;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public class ChartboostNetwork implements IAdvertisingNetwork
{
	private String appId;
	private String appSignature;
	private Activity unityActivity;
	private Chartboost chartBoost;

	private boolean stopCalled;
	
	private final boolean canShowInterstitial = true;
	private final boolean canShowReward = false;
	
	/**
	 * SDK callbacks; only the display and dismiss handlers add behaviour, and the rest just return
	 * true or do nothing.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate()
	{
		// --- Interstitial ---

		@Override
		public boolean shouldDisplayInterstitial(String location)
		{
			// Stays false after Stop until the next ShowInterstitial or Create, so the SDK is told
			// not to display an interstitial while stopped.
			return !stopCalled;
		}

		@Override
		public boolean shouldRequestInterstitial(String location)
		{
			return true;
		}

		@Override
		public void didCacheInterstitial(String location)
		{
		}

		@Override
		public void didFailToLoadInterstitial(String location)
		{
		}

		@Override
		public void didDismissInterstitial(String location)
		{
			// Requests the next interstitial for the same location so one is ready for the
			// following show; CacheInterstitial below does nothing, so this is where caching
			// happens.
			chartBoost.cacheInterstitial(location);
		}

		@Override
		public void didCloseInterstitial(String location)
		{
		}

		@Override
		public void didClickInterstitial(String location)
		{
		}
		
		@Override
		public void didShowInterstitial(String location)
		{
		}

		// --- More Apps ---

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps()
		{
			return true;
		}

		@Override
		public boolean shouldRequestMoreApps()
		{
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps()
		{
			return true;
		}

		@Override
		public void didFailToLoadMoreApps()
		{
		}

		@Override
		public void didCacheMoreApps()
		{
		}

		@Override
		public void didDismissMoreApps()
		{
		}

		@Override
		public void didCloseMoreApps()
		{
		}

		@Override
		public void didClickMoreApps()
		{
		}


		@Override
		public void didShowMoreApps()
		{
		}
		
		// --- Other ---

		@Override
		public boolean shouldRequestInterstitialsInFirstSession()
		{
			return true;
		}

		@Override
		public void didFailToLoadUrl(String url)
		{
		}
	};

	@Override
	public void Create(Activity fromActivity, String appKey)
	{
		unityActivity = fromActivity;
		
		stopCalled = false;
		
		// appKey must be "appId:appSignature", and any further pieces are ignored. With fewer than
		// two pieces, Create returns before the SDK is set up and chartBoost stays null; the network
		// then shows no interstitials, and Start and Destroy do nothing.
		String[] token = appKey.split(":");

		if(token.length >= 2)
		{
			appId = token[0];
			appSignature = token[1];
		}
		else
		{
			return;
		}


		// The SDK is set up asynchronously on the UI thread, so chartBoost stays null until this
		// runnable has run.
		unityActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				chartBoost = Chartboost.sharedChartboost();
				chartBoost.onCreate(unityActivity, appId, appSignature, chartBoostDelegate);
			}
		});
	}

	@Override
	public void ShowInterstitial()
	{
		// Clears the stop flag so shouldDisplayInterstitial lets this show through.
		stopCalled = false;
		
		unityActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				chartBoost.showInterstitial();
			}
		});
	}
	
	@Override
	public void ShowReward(String rewardMomentName)
	{
		
	}

	@Override
	public boolean CanShowInterstitial()
	{
		// appId is set only when Create parsed both credentials, so a network with bad credentials
		// never enters the wrapper's rotation.
		return canShowInterstitial && appId != null;
	}
	
	@Override
	public boolean CanShowReward()
	{
		return canShowReward;
	}

	@Override
	public void Start()
	{
		if(appId == null)
		{
			return;
		}

		unityActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				chartBoost.startSession();
				chartBoost.onStart(unityActivity);
			}
		});
	}

	@Override
	public void Stop()
	{
		// Only sets the flag; the SDK session isn't touched.
		stopCalled = true;
	}
	
	@Override
	public void Restart()
	{
		
	}
	
	@Override
	public void Resume()
	{
		
	}
	
	@Override
	public void Pause()
	{
		
	}
	
	@Override
	public void Destroy()
	{
		if(appId == null)
		{
			return;
		}

		unityActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				chartBoost.onDestroy(unityActivity);
			}
		});	
	}

	@Override
	public void PressBack()
	{
		
	}

	@Override
	public void CacheInterstitial()
	{
		
	}
}
