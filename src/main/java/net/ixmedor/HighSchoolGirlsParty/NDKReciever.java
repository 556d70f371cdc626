/*
 * Carries out requests from native code, each as a public method taking a JSONObject. The requests
 * manage a banner ad, forward interstitial requests to the activity, or save or set as wallpaper
 * an image in the app's files folder. The constructor checks external storage and prepares the
 * photo folder that savePhoto writes to. loadAdMob builds the banner once and records this in
 * adCalled, and the banner's first load reports its height back through sendInAppMsgToCpp. Hiding
 * and showing the banner run on the UI thread, and save results reach the user through toastString
 * and showToast.
 */
package net.ixmedor.HighSchoolGirlsParty;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

// Class to receive messages coming from JNI
public class NDKReciever {
	AppActivity context;
	/**
	 * Fixed at construction; savePhoto refuses to write when false, since photoFolderPath is then
	 * never set.
	 */
	private boolean isSdCardAvailable;
	/**
	 * Message for showToast; each caller sets it just before the call.
	 */
	private String toastString;
	private String photoFolderPath;

	LinearLayout adLayout;
	AdView adMobAdView;
	/**
	 * Banner height in pixels as read in onAdLoaded, sent to C++ as a string.
	 */
	int 	height			= 0;
	/**
	 * Ensures only the first onAdLoaded callback reports the height.
	 */
	boolean loaded			= false;
	/**
	 * Set once the banner starts being built; blocks a second banner and guards show and hide,
	 * since adMobAdView is null before then.
	 */
	boolean adCalled		= false;
	// constructor for the class that contains a reference to the main activity
	public NDKReciever(AppActivity mainActivityRef)
	{
		// get a reference to the main activity
		context = mainActivityRef;
		isSdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		// With no mounted storage, photoFolderPath stays null and no folder is made.
		if (isSdCardAvailable) {
			photoFolderPath = "/mnt/sdcard/"+AppsConsts.PROJECT_NAME;
			Log.d("Paths", "Folder Path: "+photoFolderPath);
			File photoFolder = new File(photoFolderPath);
			photoFolder.mkdirs();
		}
	}

	/**
	 * The JSON parameters of these three entry points are ignored.
	 */
	public void loadAdMobBanner(JSONObject objParams)
	{
		loadAdMob();
	}
	public void loadAdMobInterstitial(JSONObject objParams)
	{
		context.displayInterstitial();
	}
	public void requestAdMobInterstitial(JSONObject objParams)
	{
		context.interAdLoader();
	}

	public void savePhoto(JSONObject prms)
	{
		if (isSdCardAvailable) {
			String FILE_PATH = "/data/data/"+context.getPackageName()+"/files/GalleryImageName.png";
			Log.d("Paths", "File Path = "+FILE_PATH);
			Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
			// Names take the form game_yyyyMMdd_HHmmss.jpg, so two saves in the same second share
			// one name and the older file is replaced.
			String fname = new SimpleDateFormat("'game_'yyyyMMdd_HHmmss'.jpg'").format(new Date());
			File file = new File (photoFolderPath, fname);
			if (file.exists ()) file.delete ();
			try (FileOutputStream out = new FileOutputStream(file)) {
				imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
				out.close();
				toastString = "Image has been saved successfully in your device SD card.";
				// If decodeFile cannot read the source it returns null; the exception is caught, the
				// partial file deleted and a failure toast shown.
				showToast();
			} catch (Exception e) {
				e.printStackTrace();
				file.delete();
				toastString = "Image could not be saved.";
				showToast();
			}
		}else{
			toastString = "SD Card not found.";
			showToast();
		}
	}

	public void setWallpaper(JSONObject prms)
	{
		// Uses the same internal PNG as savePhoto but does not need external storage; only an
		// IOException from setBitmap is caught and logged, with no toast.
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
		try {
			String FILE_PATH = "/data/data/"+context.getPackageName()+"/files/GalleryImageName.png";
			Log.d("Paths", "File Path2: "+FILE_PATH);
			Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
			wallpaperManager.setBitmap(imageBitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any exception from building or showing the toast is swallowed, so a failed notice never
	 * stops the caller.
	 */
	private void showToast()
	{
		try{
			Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
		}catch (Exception e){
		}
	}

	private void loadAdMob()
	{
		try {
			// A banner is built only when connected and only once; a call made offline leaves
			// adCalled false, so a later call can still try.
			if(context.isConnectingToInternet(context) && !adCalled)
			{
				adCalled = true;
				Log.d("AdMob", "Inside Admob");
				context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				// Width is the display width in pixels; the gravity pins the banner to the top.
				LayoutParams adParams = new LayoutParams (context.getWindowManager().getDefaultDisplay().getWidth(),-90);
				adParams.gravity = Gravity.TOP;
				adMobAdView = new AdView(context);
				adMobAdView.setAdSize(AdSize.SMART_BANNER);
				adMobAdView.setAdUnitId(AppsConsts.AD_MOB_BANNER_ID);
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice("42251F46955AD2F6BF6A5E52062DAD06")
						.addTestDevice("704AA18831F32CEA4A8AA82EAB9A8AF3")
						.build();
				adMobAdView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						int visibility = adMobAdView.getVisibility();
						adMobAdView.setVisibility(View.GONE);
						adMobAdView.setVisibility(visibility);
						height = adMobAdView.getHeight();
						Log.d("Ad load Status", "Value: "+Integer.toString(height));
						if (loaded == false) {
							loaded = true;
							Log.d("Ad load Status", "loaded and returning");
							NDKReciever.sendInAppMsgToCpp("returnFromBanner",Integer.toString(height));
						}
					}
					@Override
					public void onAdOpened() {
						// Opening or closing the ad returns focus to the GL view, just as leaving
						// the app does.
						onAdLeftApplication();
					}
					@Override
					public void onAdClosed() {
						onAdLeftApplication();
					}
					@Override
					public void onAdLeftApplication() {
						if (context.getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance())
							Cocos2dxGLSurfaceView.getInstance().requestFocus();
					}
				});
				// loadAd returns at once; onAdLoaded runs later when the ad arrives, after the
				// view has been added below.
				adMobAdView.loadAd(adRequest);
				adMobAdView.setBackgroundColor(Color.BLACK);
				adMobAdView.setBackgroundColor(Color.TRANSPARENT);
				context.addContentView(adMobAdView, adParams);
			}
		}catch (Exception e)
		{
			e.printStackTrace();
			Log.d("Ad load Status","Failed");
		}
	}

	public void hideAd(JSONObject prms)
	{
		Log.d("Ad load Status", "Hidden");
		hideAdLocal();
	}

	public void showAd(JSONObject prms)
	{
		Log.d("Ad load Status", "Visible");
		showAdLocal();
	}

	/**
	 * The change is posted to the UI thread and does nothing until loadAdMob has set adCalled.
	 */
	private void hideAdLocal() {
		context.runOnUiThread(new Runnable() {
			public void run() {
				if(adCalled)
				{
					if(adMobAdView.isEnabled())
						adMobAdView.setEnabled(false);
					if(adMobAdView.getVisibility() != View.INVISIBLE)
						adMobAdView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	private void showAdLocal() {
		context.runOnUiThread(new Runnable() {
			public void run() {
				if(adCalled)
				{
					if(!adMobAdView.isEnabled())
						adMobAdView.setEnabled(true);
					// Only an INVISIBLE banner is made visible again, so a view hidden in any
					// other way is left as it is.
					if(adMobAdView.getVisibility() == View.INVISIBLE)
						adMobAdView.setVisibility(View.VISIBLE);


				}
			}
		});
	}

	// static method to send an in-app message to C++
	public static void sendInAppMsgToCpp(String methodName, String paramsToCpp)
	{
		// package up the parameters for the function call into a JSON object
		JSONObject j = new JSONObject();
		try {
			// The single string goes under the bundle key; if this throws, the empty object is
			// still sent.
			j.accumulate(AppsConsts.BUNDLE_ID, paramsToCpp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// send a message to C++ by calling method with name 'methodName'
		AndroidNDKHelper.SendMessageWithParameters(methodName, j);
	}
}
