package com.bradanix.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeToolkitTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final NativeToolkit toolkit = new NativeToolkit();

	private String press(int button)
	{
		toolkit.showAlertWithTitleMessageAndButtons(activity, "Rate us", "Like it?", new String[] { "Yes", "Later", "" });
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag("Unity").get(0).msg;
	}

	@Test
	public void pressedButtonIndexReachesTheInitializedObject()
	{
		toolkit.initialize("MainMenu");

		assertEquals("MainMenu.alertViewClickedButtonAtIndex(0)", press(AlertDialog.BUTTON_POSITIVE));
		ShadowLog.clear();
		assertEquals("MainMenu.alertViewClickedButtonAtIndex(1)", press(AlertDialog.BUTTON_NEGATIVE));
	}

	@Test
	public void fewerThanTwoLabelsShowNoDialog()
	{
		toolkit.showAlertWithTitleMessageAndButtons(activity, "Rate us", "Like it?", new String[] { "Yes" });
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
