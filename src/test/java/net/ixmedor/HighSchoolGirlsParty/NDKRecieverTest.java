/*
 * Drives each C++ message through AndroidNDKHelper as the native side would, drains the main
 * looper, then checks views, the messages recorded by the shadowed native method, toasts, dialogs
 * and the stored wallpaper. Each test gets a fresh activity, an empty message list, a mounted SD
 * card and an 8x6 PNG in the app's files directory.
 */
package net.ixmedor.HighSchoolGirlsParty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import shadows.ShadowAndroidNDKHelper;
import shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class NDKRecieverTest {
	AppActivity activity;
	ViewGroup content;

	@Before
	public void setUp() throws Exception
	{
		// The list is static, so it is emptied here; otherwise messages from earlier tests would
		// remain.
		ShadowAndroidNDKHelper.received.clear();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Its 8x6 size is what later tests check: the saved photo must be 8 wide and the wallpaper
		// 6 high.
		File png = new File("/data/data/net.ixmedor.HighSchoolGirlsParty/files/GalleryImageName.png");
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		start();
	}

	/**
	 * Kept apart from setUp so that a test can change device state and then start an activity that
	 * sees it.
	 */
	void start()
	{
		activity = Robolectric.setupActivity(AppActivity.class);
		content = activity.findViewById(android.R.id.content);
	}

	// sends a message as the game's C++ side does and lets the UI thread run
	static void cpp(String name)
	{
		AndroidNDKHelper.RecieveCppMessage("{\"calling_method_name\":\"" + name + "\",\"calling_method_params\":{}}");
		// The helper only posts the call. Running the looper also runs whatever that call posts,
		// such as the stub banner's load callback.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
	}

	@Test
	public void startShowsGameAndUnknownMessageChangesNothing()
	{
		assertSame(activity, AppsConsts.contxt);
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
		cpp("noSuchMethod");
		assertEquals(1, content.getChildCount());
		assertTrue(ShadowAndroidNDKHelper.received.isEmpty());
	}

	@Test
	public void bannerIsAddedOnceHidesShowsAndGivesFocusBack()
	{
		cpp("loadAdMobBanner");
		cpp("loadAdMobBanner");
		// A second load adds no view and sends no second returnFromBanner message; that message
		// carries the banner's height as text.
		assertEquals(2, content.getChildCount());
		View banner = content.getChildAt(1);
		assertEquals(0, banner.getTop());
		assertEquals("[{\"calling_method_name\":\"returnFromBanner\",\"calling_method_params\":{\"bundleid\":\""
				+ banner.getHeight() + "\"}}]", ShadowAndroidNDKHelper.received.toString());
		cpp("hideAd");
		assertFalse(banner.isEnabled());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		cpp("showAd");
		assertTrue(banner.isEnabled());
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The stub click takes focus first, and the game view must hold focus afterwards.
		assertTrue(banner.performClick());
		assertTrue(Cocos2dxGLSurfaceView.getInstance().hasFocus());
	}

	@Test
	public void offlineBuildsNoBannerUntilOnline()
	{
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		cpp("loadAdMobBanner");
		cpp("hideAd");
		cpp("showAd");
		assertEquals(1, content.getChildCount());
		shadowOf(connectivity).setActiveNetworkInfo(online);
		cpp("loadAdMobBanner");
		assertEquals(2, content.getChildCount());
	}

	@Test
	public void interstitialShowsOnlyOnceLoaded()
	{
		cpp("loadAdMobInterstitial");
		assertNull(ShadowDialog.getLatestDialog());
		// A request made before any ad is loaded still ends with a showing dialog once the next
		// load completes.
		cpp("requestAdMobInterstitial");
		cpp("loadAdMobInterstitial");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void savePhotoWritesJpegStampedToTheSecond() throws Exception
	{
		// The name holds the time to the second, so both the before and after stamps are accepted;
		// for example, a call crossing a minute may write ..._120059.jpg or ..._120100.jpg.
		SimpleDateFormat stamp = new SimpleDateFormat("'game_'yyyyMMdd_HHmmss'.jpg'");
		String first = stamp.format(new Date());
		cpp("savePhoto");
		String last = stamp.format(new Date());
		assertEquals("Image has been saved successfully in your device SD card.", ShadowToast.getTextOfLatestToast());
		File photo = new File("/mnt/sdcard/HighSchoolGirlsParty", first);
		if (!photo.exists())
			photo = new File(photo.getParent(), last);
		// Byte 1 of any JPEG is 0xD8, from its FF D8 start marker, and width 8 shows the photo is
		// setUp's image.
		assertEquals((byte) 0xD8, Files.readAllBytes(photo.toPath())[1]);
		assertEquals(8, BitmapFactory.decodeFile(photo.getPath()).getWidth());
	}

	@Test
	public void savePhotoWithoutSdCard()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		start();
		cpp("savePhoto");
		assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setWallpaperUsesGameImage()
	{
		cpp("setWallpaper");
		assertEquals(6, ShadowWallpaperManager.wallpaper.getHeight());
	}
}
