/*
 * Runs the activity under Robolectric, then replays each C++ call named in the space-separated
 * property cpp, printing the content views and the latest toast and dialog after each; it prints
 * for reading and asserts nothing.
 */
package net.ixmedor.HighSchoolGirlsParty;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

// Starts the app and plays the C++ side (see README)
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run()
	{
		// The SD card counts as mounted unless the property sdcard is set to removed.
		if (!"removed".equals(System.getProperty("sdcard")))
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ViewGroup content = Robolectric.setupActivity(AppActivity.class).findViewById(android.R.id.content);
		// With cpp unset, the split gives one empty name, which fails the method lookup and is
		// only printed.
		for (String name : System.getProperty("cpp", "").split(" ")) {
			System.out.println("== C++ calls " + name);
			NDKRecieverTest.cpp(name);
			for (int i = 0; i < content.getChildCount(); i++) {
				View v = content.getChildAt(i);
				System.out.println(v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " top " + v.getTop()
						+ " visibility " + v.getVisibility() + " enabled " + v.isEnabled() + " focus " + v.hasFocus());
			}
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + ", interstitial: " + ShadowDialog.getLatestDialog());
		}
	}
}
