/*
 * FlurryToolkit's session and timed-event calls are checked by reading back what FlurryAgent
 * logged under "Flurry".
 */
package com.bradanix.binding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class FlurryToolkitTest
{
	@Test
	public void timedEventIsReportedWithItsDurationInTheSession()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		FlurryToolkit.startSession("key", activity);
		FlurryToolkit.logTimedEvent("level");
		// Robolectric's clock moves exactly 1500 ms, so the logged duration is 1500.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
		FlurryToolkit.endTimedEvent("level");
		// An event that was never started logs nothing. The session count stays 1, since only
		// logTimedEvent counted.
		FlurryToolkit.endTimedEvent("never_started");
		FlurryToolkit.endSession(activity);

		assertEquals(Arrays.asList("session started for key", "event level", "timed event level ended after 1500 ms",
				"session ended for key with 1 events"), ChartboostNetworkTest.logOf("Flurry"));
	}
}
