/*
 * Each test gets a fresh AdvertisementWrapper and an activity through newWrapper. It then inits
 * the binding with a network list and registers three TestNetwork classes whose parameters give
 * them different abilities. The tests check which networks get created, how interstitial and
 * reward shows are spread over capable networks, which names selection accepts, and that lifecycle
 * calls reach every network. The private wrapper fields are reached by reflection. newWrapper is
 * also reused by ChartboostNetworkTest.
 */
package com.bradanix.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementWrapperBindingTest
{
	/**
	 * Named by what each network can show: only interstitials, both kinds, only rewards.
	 */
	private TestNetwork interstitialOnly;
	private TestNetwork both;
	private TestNetwork rewardOnly;

	/** Unity's player sets the activity before the first call; the wrapper is new for each test. */
	static void newWrapper() throws Exception
	{
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		// Setting the static sharedManager field to null drops the wrapper an earlier test built,
		// so its networks don't carry into this test.
		wrapperField("sharedManager").set(null, null);
	}

	/**
	 * Opens a declared, possibly private, wrapper field. A renamed field makes this throw
	 * NoSuchFieldException and fails every test that uses it.
	 */
	static Field wrapperField(String name) throws Exception
	{
		Field field = AdvertisementWrapper.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	@Before
	public void registerThreeNetworks() throws Exception
	{
		newWrapper();
		// The list is static and outlives each test. Without clearing it, indices 0 to 2 below
		// would pick an earlier test's networks.
		TestNetwork.created.clear();
		AdvertisementWrapperBinding.Internal_Init("TestNetwork::SecondNetwork:ThirdNetwork");
		AdvertisementWrapperBinding.Internal_Register("TestNetwork", "interstitial");
		AdvertisementWrapperBinding.Internal_Register("SecondNetwork", "interstitial reward");
		AdvertisementWrapperBinding.Internal_Register("ThirdNetwork", "reward");
		// The indices follow the Register calls, because Create appends each network as it is set
		// up.
		interstitialOnly = TestNetwork.created.get(0);
		both = TestNetwork.created.get(1);
		rewardOnly = TestNetwork.created.get(2);
	}

	@Test
	public void registerCreatesListedNetworksOnly()
	{
		assertEquals(3, TestNetwork.created.size());
		assertTrue(both instanceof SecondNetwork);
		assertEquals("interstitial reward", both.params);
		assertSame(UnityPlayer.currentActivity, both.activity);

		// ChartboostNetwork is not in the init list, so registering it creates nothing. The empty
		// Chartboost log shows its SDK was never set up. An empty name creates nothing either.
		AdvertisementWrapperBinding.Internal_Register("ChartboostNetwork", "app:sig");
		AdvertisementWrapperBinding.Internal_Register("", "interstitial");
		assertEquals(3, TestNetwork.created.size());
		assertTrue(ShadowLog.getLogsForTag("Chartboost").isEmpty());
	}

	@Test
	public void interstitialsRotateAcrossNetworksThatCanShowThem()
	{
		// Two networks can show interstitials, so four shows give each exactly two; the
		// reward-only network gets none.
		for (int i = 0; i < 4; i++)
			AdvertisementWrapperBinding.Internal_ShowInterstitial();

		assertEquals(Collections.nCopies(2, "ShowInterstitial"), interstitialOnly.calls);
		assertEquals(Collections.nCopies(2, "ShowInterstitial"), both.calls);
		assertTrue(rewardOnly.calls.isEmpty());
	}

	@Test
	public void rewardsGoOnlyToNetworksThatCanShowThem()
	{
		// Here the two reward-capable networks split the four shows two each, and the
		// interstitial-only one gets none.
		for (int i = 0; i < 4; i++)
			AdvertisementWrapperBinding.Internal_ShowReward("level_end");

		assertTrue(interstitialOnly.calls.isEmpty());
		assertEquals(Collections.nCopies(2, "ShowReward level_end"), both.calls);
		assertEquals(Collections.nCopies(2, "ShowReward level_end"), rewardOnly.calls);
	}

	@Test
	public void selectActiveNetworkByNameTakesRegisteredNamesOnly() throws Exception
	{
		Field current = wrapperField("currentNetwork");

		// Selecting a registered name makes that network the current one.
		AdvertisementWrapperBinding.Internal_SelectActiveNetworkByName("TestNetwork");
		assertSame(interstitialOnly, current.get(AdvertisementWrapper.SharedManager()));

		// An unregistered name leaves the current network as it was.
		AdvertisementWrapperBinding.Internal_SelectActiveNetworkByName("ChartboostNetwork");
		assertSame(interstitialOnly, current.get(AdvertisementWrapper.SharedManager()));
	}

	@Test
	public void lifecycleCallsReachEveryNetwork()
	{
		AdvertisementWrapperBinding.Internal_Start();
		AdvertisementWrapperBinding.Internal_Stop();
		AdvertisementWrapperBinding.Internal_Restart();
		AdvertisementWrapperBinding.Internal_Resume();
		AdvertisementWrapperBinding.Internal_Pause();
		AdvertisementWrapperBinding.Internal_PressBack();
		AdvertisementWrapperBinding.Internal_CacheInterstitial();
		AdvertisementWrapperBinding.Internal_Destroy();

		// Every network, whatever it can show, gets each call exactly once and in this order. This
		// includes the reward-only network getting CacheInterstitial.
		for (TestNetwork network : TestNetwork.created)
			assertEquals(Arrays.asList("Start", "Stop", "Restart", "Resume", "Pause", "PressBack", "CacheInterstitial", "Destroy"), network.calls);
	}
}
