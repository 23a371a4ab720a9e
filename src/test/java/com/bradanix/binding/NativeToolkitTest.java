/*
 * NativeToolkit's alert dialog is checked for how a button press reaches Unity. press shows a
 * two-button alert and clicks one button. It drains the main looper so the click callback runs,
 * then returns the first message logged under "Unity", which is the UnitySendMessage call.
 */
package com.bradanix.binding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeToolkitTest
{
	/**
	 * Field initializers run once per test, so each test gets its own activity and toolkit.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final NativeToolkit toolkit = new NativeToolkit();

	private String press(int button)
	{
		toolkit.showAlertWithTitleMessageAndButtons(activity, "Rate us", "Like it?", new String[] { "Yes", "Later" });
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Reads the first "Unity" message only, so earlier messages must be cleared before the
		// next press.
		return ShadowLog.getLogsForTag("Unity").get(0).msg;
	}

	@Test
	public void pressedButtonIndexReachesTheInitializedObject()
	{
		// The name given here is the game object before the dot in the message.
		toolkit.initialize("MainMenu");

		// The positive button reports index 0 and the negative one index 1.
		assertEquals("MainMenu.alertViewClickedButtonAtIndex(0)", press(AlertDialog.BUTTON_POSITIVE));
		ShadowLog.clear();
		assertEquals("MainMenu.alertViewClickedButtonAtIndex(1)", press(AlertDialog.BUTTON_NEGATIVE));
	}

	@Test
	public void oneLabelShowsOneButton()
	{
		toolkit.showAlertWithTitleMessageAndButtons(activity, "Saved", "Your game is saved.", new String[] { "OK" });
		// Drains posted work so the dialog is built before its buttons are read.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// With a single label the first label goes on the positive button, and the negative button
		// is hidden.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}
}
