// Stand-in for the Google Mobile Ads SDK's banner: no network; a click takes focus, then opens and closes.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private AdListener listener;

	public AdView(Context context)
	{
		super(context);
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean performClick()
	{
		requestFocus();
		listener.onAdOpened();
		listener.onAdLeftApplication();
		listener.onAdClosed();
		return true;
	}

	public void setAdSize(AdSize size)
	{
		adSize = size;
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		// Reports a load one UI-thread step later with no request; the SDK fetches the ad over the
		// network.
		post(new Runnable() {
			public void run()
			{
				listener.onAdLoaded();
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.round(adSize.heightDp * density));
	}
}
