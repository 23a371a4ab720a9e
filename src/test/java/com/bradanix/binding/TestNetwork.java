/*
 * A network for tests that records each call the wrapper makes as a string in calls, with the
 * moment name added for rewards. Its params decide what it can show, by substring. Create saves
 * the activity and params and appends the network to the static created list, which tests read by
 * index. SecondNetwork and ThirdNetwork add distinct class names for registration.
 */
package com.bradanix.binding;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what the wrapper asks of it. Its parameters say what it can show: "interstitial",
 * "reward" or both.
 */
public class TestNetwork implements IAdvertisingNetwork
{
	/**
	 * Static and shared by all tests, so each test must clear it before registering.
	 */
	static final List<TestNetwork> created = new ArrayList<TestNetwork>();

	Activity activity;
	String params;
	final List<String> calls = new ArrayList<String>();

	public void Create(Activity activity, String params)
	{
		this.activity = activity;
		this.params = params;
		// A network enters the list at Create, not at construction, so only networks the wrapper
		// set up are listed.
		created.add(this);
	}

	public void ShowInterstitial() { calls.add("ShowInterstitial"); }
	public void ShowReward(String rewardMomentName) { calls.add("ShowReward " + rewardMomentName); }
	/**
	 * A substring check: "interstitial reward" makes both abilities true. Ask only after Create,
	 * since params is null before it.
	 */
	public boolean CanShowInterstitial() { return params.contains("interstitial"); }
	public boolean CanShowReward() { return params.contains("reward"); }
	public void Start() { calls.add("Start"); }
	public void Stop() { calls.add("Stop"); }
	public void Restart() { calls.add("Restart"); }
	public void Resume() { calls.add("Resume"); }
	public void Pause() { calls.add("Pause"); }
	public void Destroy() { calls.add("Destroy"); }
	public void PressBack() { calls.add("PressBack"); }
	public void CacheInterstitial() { calls.add("CacheInterstitial"); }
}

/**
 * Empty subclasses: names the binding can register separately, with TestNetwork's recording.
 */
class SecondNetwork extends TestNetwork
{
}

class ThirdNetwork extends TestNetwork
{
}
