/*
 * Static entry points for the Unity side, each forwarding one call to the shared
 * AdvertisementWrapper. Every call goes through SharedManager, so whichever comes first creates
 * the wrapper and fixes its activity. Internal_Init has to come before Internal_Register, since
 * registration only accepts names that Init listed.
 */
package com.bradanix.binding;

public class AdvertisementWrapperBinding
{
	private AdvertisementWrapperBinding()
	{
	}
	
	public static void Internal_Init(String networkNamesString)
	{
		AdvertisementWrapper.SharedManager().SetNetworkNames(networkNamesString);
	}

	/**
	 * clientId is passed on as the network's parameter string; for ChartboostNetwork it must be
	 * "appId:appSignature".
	 */
	public static void Internal_Register(String networkToCreateString, String clientId)
	{
		AdvertisementWrapper.SharedManager().Register(networkToCreateString, clientId);
	}

	public static void Internal_SelectActiveNetworkByName(String networkName)
	{

		AdvertisementWrapper.SharedManager().SelectActiveNetworkByName(networkName);
	}

	public static void Internal_ShowInterstitial()
	{
		AdvertisementWrapper.SharedManager().ShowInterstitial();
	}

	public static void Internal_ShowReward(String rewardMomentName)
	{
		AdvertisementWrapper.SharedManager().ShowReward(rewardMomentName);
	}

	/**
	 * This and the lifecycle calls below reach every registered network.
	 */
	public static void Internal_Start()
	{
		AdvertisementWrapper.SharedManager().Start();
	}

	public static void Internal_Stop()
	{
		AdvertisementWrapper.SharedManager().Stop();
	}
	
	public static void Internal_Restart()
	{
		AdvertisementWrapper.SharedManager().Restart();
	}

	public static void Internal_Resume()
	{
		AdvertisementWrapper.SharedManager().Resume();
	}
	
	public static void Internal_Pause()
	{
		AdvertisementWrapper.SharedManager().Pause();
	}
	
	public static void Internal_Destroy()
	{
		AdvertisementWrapper.SharedManager().Destroy();
	}

	public static void Internal_PressBack()
	{
		AdvertisementWrapper.SharedManager().PressBack();
	}

	public static void Internal_CacheInterstitial()
	{
		AdvertisementWrapper.SharedManager().CacheInterstitial();
	}
}
