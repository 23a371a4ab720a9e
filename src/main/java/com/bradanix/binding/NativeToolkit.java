package com.bradanix.binding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

/**
 * Shows native alerts and reports the index of the pressed button to a Unity game object.
 */
public class NativeToolkit
{
	private String callbackObjectName;
	private AlertDialog alertDialog;
	private AlertDialog.Builder alertDialogBuilder;

	/**
	 * Must run before any button is pressed; the callbacks send to this object name.
	 */
	public void initialize(String gameObject)
	{
		System.out.println("[NativeTooking.initialize]: gameObject = " + gameObject);
		callbackObjectName = gameObject;
	}

	public void showAlertWithTitleMessageAndButtons(Context context, String title, String message, String[] buttons)
	{
		int lastButtonIndex = buttons.length - 1;

		// The dialog appears when at least one label is given. A second button is added when there
		// are two or more labels.
		if(lastButtonIndex >= 0)
		{
			alertDialogBuilder = new AlertDialog.Builder(context);
			
			alertDialogBuilder.setTitle(title);
			alertDialogBuilder.setMessage(message);
			// Not cancelable, so the dialog closes only through a button and Unity always receives
			// an index.
			alertDialogBuilder.setCancelable(false);

			alertDialogBuilder.setPositiveButton(buttons[0], new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					// Indices are sent as the strings "0" and "1", matching positions in buttons.
					UnityPlayer.UnitySendMessage(callbackObjectName, "alertViewClickedButtonAtIndex", "0");
				}
			});
			
			if(lastButtonIndex >= 1)
			{
				alertDialogBuilder.setNegativeButton(buttons[1], new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id)
					{
						System.out.println("[NativeTooking.initialize]: callbackObjectName = " + callbackObjectName);
						UnityPlayer.UnitySendMessage(callbackObjectName, "alertViewClickedButtonAtIndex", "1");
						dialog.cancel();
					}
				});
			}
		
			final AlertDialog.Builder builder = alertDialogBuilder;
            ((Activity)context).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The context must be an Activity. The dialog is built and shown on its UI
					// thread from this call's builder, even when a later call has replaced the field.
					alertDialog = builder.create();
					alertDialog.show();
				}
            });
		}
	}
}
