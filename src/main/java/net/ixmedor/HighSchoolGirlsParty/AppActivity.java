/*
 * Game activity that, after super.onCreate, stores itself in AppsConsts.contxt and registers an
 * NDKReciever so that C++ messages reach it; it also offers a network check and an interstitial
 * that is loaded first and shown later.
 */
package net.ixmedor.HighSchoolGirlsParty;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppsConsts.contxt = this;
		AndroidNDKHelper.SetNDKReciever(new NDKReciever(this));
	}

	public boolean isConnectingToInternet(Context context)
	{
		// With no active network this is null, which counts as offline.
		NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void interAdLoader()
	{
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AppsConsts.AD_MOB_INTERSTITIAL_ID);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public void displayInterstitial()
	{
		// Shows only after interAdLoader has built the ad and the ad has finished loading;
		// otherwise the call does nothing.
		if (interstitial != null && interstitial.isLoaded())
			interstitial.show();
	}
}
