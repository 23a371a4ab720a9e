/*
 * ChartboostNetwork is driven through the binding against the Chartboost class, and the result is
 * read back from messages logged under "Chartboost". Each test starts a fresh wrapper whose init
 * list names only ChartboostNetwork. The tests cover the register parameter, the show-then-recache
 * cycle, and the display block after Stop. logOf is shared with FlurryToolkitTest.
 */
package com.bradanix.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChartboostNetworkTest
{
	@Before
	public void listChartboost() throws Exception
	{
		AdvertisementWrapperBindingTest.newWrapper();
		AdvertisementWrapperBinding.Internal_Init("ChartboostNetwork");
	}

	/** The messages logged under the tag so far. */
	static List<String> logOf(String tag)
	{
		// Gives messages in the order they were logged, without level or tag.
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void interstitialShowsForTheAppIdAndTheNextIsCachedOnDismiss()
	{
		// "app:sig" gives app id "app", as the "created for app" message shows.
		AdvertisementWrapperBinding.Internal_Register("ChartboostNetwork", "app:sig");
		// The first show finds nothing cached and logs "(loaded)". Its dismiss caches the next ad,
		// so the second show logs "(from cache)" and caches again.
		AdvertisementWrapperBinding.Internal_ShowInterstitial();
		AdvertisementWrapperBinding.Internal_ShowInterstitial();

		assertEquals(Arrays.asList("created for app",
				"interstitial shown at Default for app (loaded)", "interstitial cached at Default for app",
				"interstitial shown at Default for app (from cache)", "interstitial cached at Default for app"), logOf("Chartboost"));
	}

	@Test
	public void parameterWithoutColonLeavesTheSdkNotSetUpAndLaterCallsDoNothing()
	{
		// Without ":" not even "created for" is logged, and the later calls log nothing.
		AdvertisementWrapperBinding.Internal_Register("ChartboostNetwork", "app");
		AdvertisementWrapperBinding.Internal_Start();
		AdvertisementWrapperBinding.Internal_ShowInterstitial();
		AdvertisementWrapperBinding.Internal_Destroy();

		assertTrue(logOf("Chartboost").isEmpty());
	}

	@Test
	public void stopDeclinesDisplaysUntilTheNextShowRequest()
	{
		AdvertisementWrapperBinding.Internal_Register("ChartboostNetwork", "app:sig");
		AdvertisementWrapperBinding.Internal_Stop();
		// Drops the creation message, so the log is empty unless the direct show below displays.
		ShadowLog.clear();

		// Called on the SDK directly: the delegate refuses display after Stop, so nothing is
		// shown.
		Chartboost.sharedChartboost().showInterstitial();
		assertTrue(logOf("Chartboost").isEmpty());

		// A show request through the binding lets display through again. Nothing was cached, so it
		// logs "(loaded)".
		AdvertisementWrapperBinding.Internal_ShowInterstitial();
		assertEquals("interstitial shown at Default for app (loaded)", logOf("Chartboost").get(0));
	}
}
