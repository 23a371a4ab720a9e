/*
 * Contract that every ad network meets so AdvertisementWrapper can build one by class name from
 * this package, pass it a setup string through Create, and pick it for a kind of ad when the
 * matching Can method returns true.
 */
package com.bradanix.binding;

import android.app.Activity;

public interface IAdvertisingNetwork
{
	public abstract void Create(Activity activity ,String networkClientId);
	public abstract void ShowInterstitial();
	public abstract void ShowReward(String rewardMomentName);
	public abstract boolean CanShowInterstitial();
	public abstract boolean CanShowReward();
	public abstract void Start();
	public abstract void Stop();
	public abstract void Restart();
	public abstract void Resume();
	public abstract void Pause();
	public abstract void Destroy();
	public abstract void PressBack();
	public abstract void CacheInterstitial();
}
