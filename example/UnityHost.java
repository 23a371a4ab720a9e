/*
 * Each line of the calls file takes the same path. Blank and "#" lines are skipped. The rest is
 * echoed and split on "|". A "press" line clicks a button of the latest dialog; any other line is
 * turned into a reflective call. Every parameter is converted from its text field by the
 * parameter's type, and one instance per class is built on first need and reused by later lines.
 * After each line the main looper is drained, so work the call posted, such as showing a dialog or
 * its click callback, runs before the next line is read.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part, and no more, with Robolectric as the Android host: it runs the calls file
 * (-Dcalls, default example/calls.txt) one line at a time and prints each line and the log it gives.
 * "Class|method|arg|..." calls that method of com.bradanix.binding.Class; "press|N" presses button
 * N (0 positive, 1 negative) of the dialog that shows. It asserts nothing and is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
	@Test
	public void run() throws Exception
	{
		// Android Log output goes to standard output, so each line's log prints right after its ">
		// " echo.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The bindings take their activity from this static field, so it must be set before the
		// first call line runs.
		UnityPlayer.currentActivity = activity;
		Map<Class<?>, Object> objects = new HashMap<Class<?>, Object>();

		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt"))))
		{
			// Only a "#" in the very first column marks a comment; "  # x" is not trimmed for this
			// check and is run as a call.
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;

			System.out.println("> " + line);
			// With limit -1, trailing empty fields are kept: "A|b|" gives ["A", "b", ""], so an
			// empty last argument still counts.
			String[] fields = line.split("\\|", -1);

			if (fields[0].equals("press"))
			{
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				// Without a showing dialog the press is dropped silently. "0" picks the positive
				// button; any other value picks the negative one.
				if (dialog != null && dialog.isShowing())
					dialog.getButton(fields[1].equals("0") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			}
			else
			{
				Class<?> type = Class.forName("com.bradanix.binding." + fields[0]);
				// The first public method with the name is used, inherited ones included; among
				// overloads, which one comes first depends on getMethods order.
				for (Method method : type.getMethods())
				{
					if (method.getName().equals(fields[1]))
					{
						Class<?>[] types = method.getParameterTypes();
						Object[] args = new Object[types.length];
						for (int i = 0; i < types.length; i++)
						{
							// The field is read before the type check, so a Context parameter
							// still uses up one placeholder field. Missing fields throw
							// ArrayIndexOutOfBoundsException.
							String field = fields[i + 2];
							if (Context.class.isAssignableFrom(types[i]))
								args[i] = activity;
							else if (types[i] == int.class)
								args[i] = Integer.parseInt(field);
							else if (types[i] == long.class)
								args[i] = Long.parseLong(field);
							else if (types[i] == String[].class)
								args[i] = Arrays.copyOfRange(fields, i + 2, fields.length);
							else
								args[i] = field;
						}
						// Static methods need no instance: the map lookup gives null, or an
						// instance that invoke ignores. Instances need a public no-arg
						// constructor.
						if (!Modifier.isStatic(method.getModifiers()) && !objects.containsKey(type))
							objects.put(type, type.getConstructor().newInstance());
						method.invoke(objects.get(type), args);
						break;
					}
				}
			}
			// Runs everything posted to the main thread so far, such as a dialog shown from a
			// posted task.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
