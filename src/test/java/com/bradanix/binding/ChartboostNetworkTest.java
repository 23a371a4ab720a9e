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

	private static List<String> chartboostLog()
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost"))
			messages.add(item.msg);
		ShadowLog.clear();
		return messages;
	}

	@Test
	public void interstitialShowsForTheAppIdAndTheNextIsCachedOnDismiss()
	{
		AdvertisementWrapperBinding.Internal_Register("ChartboostNetwork", "app:sig");
		AdvertisementWrapperBinding.Internal_ShowInterstitial();
		AdvertisementWrapperBinding.Internal_ShowInterstitial();

		assertEquals(Arrays.asList("created for app",
				"interstitial shown at Default for app (loaded)", "interstitial cached at Default for app",
				"interstitial shown at Default for app (from cache)", "interstitial cached at Default for app"), chartboostLog());
	}

	@Test
	public void parameterWithoutColonLeavesTheSdkNotSetUp()
	{
		AdvertisementWrapperBinding.Internal_Register("ChartboostNetwork", "app");

		assertTrue(chartboostLog().isEmpty());
	}

	@Test
	public void stopDeclinesDisplaysUntilTheNextShowRequest()
	{
		AdvertisementWrapperBinding.Internal_Register("ChartboostNetwork", "app:sig");
		AdvertisementWrapperBinding.Internal_Stop();
		chartboostLog();

		Chartboost.sharedChartboost().showInterstitial();
		assertTrue(chartboostLog().isEmpty());

		AdvertisementWrapperBinding.Internal_ShowInterstitial();
		assertEquals("interstitial shown at Default for app (loaded)", chartboostLog().get(0));
	}
}
