/*
 * Routes ad requests from Unity to ad network objects loaded by class name. SetNetworkNames fills
 * an allow-list, Register builds and stores a network for a listed name, and each show method uses
 * a rotating counter to pick among the stored networks able to show that kind of ad. Lifecycle
 * calls fan out to every stored network, and all state lives in one lazily created shared
 * instance.
 */
package com.bradanix.binding;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdvertisementWrapper
{
	private static AdvertisementWrapper sharedManager = null;

	/**
	 * Taken from UnityPlayer.currentActivity on the first SharedManager call and handed to each
	 * network's Create.
	 */
	private Activity unityActivity;

	/**
	 * Allow-list for Register; each name maps to itself and is also the simple class name that
	 * gets loaded.
	 */
	private Map<String, String> networkNames;
	/**
	 * A second Register with the same name replaces the earlier entry; iteration follows HashMap
	 * order, not registration order.
	 */
	private Map<String, IAdvertisingNetwork> registeredNetworks;

	private IAdvertisingNetwork currentNetwork;

	private int interstitialCounter;
	private int rewardCounter;

	private AdvertisementWrapper()
	{
		unityActivity = UnityPlayer.currentActivity;
		networkNames = new HashMap<String, String>();
		registeredNetworks = new HashMap<String, IAdvertisingNetwork>();
	}

	public static AdvertisementWrapper SharedManager()
	{
		if (sharedManager == null)
			sharedManager = new AdvertisementWrapper();
		
		while(sharedManager == null)
		{
		}

		return sharedManager;
	}
	
	/**
	 * Splits on ':' and skips empty pieces, so "A::B" lists A and B. Register ignores names not
	 * listed here, so this must run first.
	 */
	public void SetNetworkNames(String networkNamesString)
	{
		String[] token = networkNamesString.split(":");
		
		for (String s : token)
		{
			if (s != null && !s.equals(""))
			{
				networkNames.put(s, s);
			}
		}
	}
	
	/**
	 * A listed name X loads com.bradanix.binding.X through its no-argument constructor, calls
	 * Create with networkParams, then stores it. If the class is missing or can't be instantiated,
	 * the stack trace is printed and nothing is stored.
	 */
	public void Register(String networkToCreateString, String networkParams)
	{
		String networkToCreate = networkNames.get(networkToCreateString);
		
		if (networkToCreate != null)
		{
			try
			{
				Log.d("Unity", "Trying to create from string " + networkToCreate);
				Class<IAdvertisingNetwork> AdvertisingNetworkClass = (Class<IAdvertisingNetwork>) Class.forName("com.bradanix.binding." + networkToCreate);
				Log.d("Unity", "AdvertisingNetworkClass created");
				currentNetwork = AdvertisingNetworkClass.newInstance();
				Log.d("Unity", "AdvertisingNetworkClass instanciated");
				currentNetwork.Create(unityActivity, networkParams);
				Log.d("Unity", "AdvertisingNetworkClass onCreate");
				
				registeredNetworks.put(networkToCreate, currentNetwork);
				Log.d("Unity", "AdvertisingNetworkClass putted in registeredNetworks as: "+networkToCreate+" : "+registeredNetworks.get(networkToCreate).toString());
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (InstantiationException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * An unregistered name leaves the selection unchanged.
	 */
	public void SelectActiveNetworkByName(String networkName)
	{
		if (registeredNetworks.containsKey(networkName))
		{
			currentNetwork = registeredNetworks.get(networkName);
		}
	}
	
	public void ShowInterstitial()
	{
		IAdvertisingNetwork network = getActiveNetworkForInterstitial();
		
		// With no qualifying network, nothing is shown.
		if (network != null && network.CanShowInterstitial())
		{
			Log.d("Unity", "ShowInterstitial: "+network.toString());
			network.ShowInterstitial();
		}
	}
	
	public void ShowReward(String rewardMomentName)
	{
		IAdvertisingNetwork network = getActiveNetworkForReward();

		if (network != null && network.CanShowReward())
		{
			Log.d("Unity", "ShowReward: "+network.toString());
			network.ShowReward(rewardMomentName);
		}
	}

	/**
	 * This and the following lifecycle methods forward the same call to every registered network.
	 */
	public void Start()
	{
		for(IAdvertisingNetwork network: registeredNetworks.values())
		{
			if(network != null)
			{
				network.Start();
			}
		}
	}

	public void Stop()
	{
		for(IAdvertisingNetwork network: registeredNetworks.values())
		{
			if(network != null)
			{
				network.Stop();
			}
		}
	}
	
	public void Restart()
	{
		for(IAdvertisingNetwork network: registeredNetworks.values())
		{
			if(network != null)
			{
				network.Restart();
			}
		}
	}
	
	public void Resume()
	{
		for(IAdvertisingNetwork network: registeredNetworks.values())
		{
			if(network != null)
			{
				network.Resume();
			}
		}
	}
	
	public void Pause()
	{
		for(IAdvertisingNetwork network: registeredNetworks.values())
		{
			if(network != null)
			{
				network.Pause();
			}
		}
	}
	
	public void Destroy()
	{
		for(IAdvertisingNetwork network: registeredNetworks.values())
		{
			if(network != null)
			{
				network.Destroy();
			}
		}
	}

	public void PressBack()
	{
		for(IAdvertisingNetwork network: registeredNetworks.values())
		{
			if(network != null)
			{
				network.PressBack();
			}
		}
	}
	
	public void CacheInterstitial()
	{
		for(IAdvertisingNetwork network: registeredNetworks.values())
		{
			if(network != null)
			{
				network.CacheInterstitial();
			}
		}
	}
	
	
	/**
	 * Filters by CanShowInterstitial in map order, then picks index (counter + size) % size, which
	 * equals counter % size while the counter is non-negative. With two qualifying networks,
	 * counter 1 picks index 1 and counter 2 picks index 0, so calls alternate. The counter rises
	 * even when nothing qualifies.
	 */
	private IAdvertisingNetwork getActiveNetworkForInterstitial()
	{
		ArrayList<IAdvertisingNetwork> interstitialNetworks = new ArrayList<IAdvertisingNetwork>();

		for(IAdvertisingNetwork network : registeredNetworks.values())
		{
			if(network.CanShowInterstitial())
			{
				interstitialNetworks.add(network);
			}
		}
		
		interstitialCounter++;
		Log.d("Unity", "registeredNetworks.size(): "+registeredNetworks.size());

		// no network able to show interstitials
		if(interstitialNetworks.isEmpty())
		{
			return null;
		}

		Log.d("Unity", "interstitialCounter+interstitialNetworks.size(): "+(interstitialCounter+interstitialNetworks.size()));
		Log.d("Unity", "interstitialNetworks.size(): "+interstitialNetworks.size());
		Log.d("Unity", "getting Active Network For Interstitial number: "+((interstitialCounter+interstitialNetworks.size())%interstitialNetworks.size()));
		Log.d("Unity", "returning: "+interstitialNetworks.get((interstitialCounter+interstitialNetworks.size())%interstitialNetworks.size()).toString());
		
		return interstitialNetworks.get((interstitialCounter+interstitialNetworks.size())%interstitialNetworks.size());
	}

	/**
	 * Same rotation as the interstitial picker, but filtered by CanShowReward and with its own
	 * counter, so the two kinds of ad rotate independently.
	 */
	private IAdvertisingNetwork getActiveNetworkForReward()
	{
		ArrayList<IAdvertisingNetwork> rewardNetworks = new ArrayList<IAdvertisingNetwork>();

		for(IAdvertisingNetwork network : registeredNetworks.values())
		{
			if(network.CanShowReward())
			{
				rewardNetworks.add(network);
			}
		}

		rewardCounter++;

		// no network able to show rewards
		if(rewardNetworks.isEmpty())
		{
			return null;
		}

		return rewardNetworks.get((rewardCounter+rewardNetworks.size())%rewardNetworks.size());
	}
}
