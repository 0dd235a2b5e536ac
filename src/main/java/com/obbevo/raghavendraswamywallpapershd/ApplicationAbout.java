/*
 * Shows a bundled HTML page in a zoomable WebView, with a back button, a banner ad and a
 * full-screen interstitial ad. onCreate wires up the views, requests both ads and then loads the
 * asset page. The interstitial shows itself from its own load callback, so it appears whenever
 * that request finishes, possibly over the page. A failed load is ignored and nothing is shown.
 */
package com.obbevo.raghavendraswamywallpapershd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ApplicationAbout extends Activity
{
	Button back1;
	WebView mWebView;
	private InterstitialAd interstitialAd;
	AdRequest adRequestInter;

	/**
	 * Each call builds a new interstitial and stores it in the field so the listener can reach it.
	 * loadAd returns at once, and show() runs later from onAdLoaded.
	 */
	void loadInterstitialAd()
	{
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");// put admob interstitial id here
		interstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				interstitialAd.show();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
			}
		});
		adRequestInter = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestInter);
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; Android throws if a window feature
		// is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.intentlist);
		mWebView = (WebView) findViewById(R.id.webview);
		back1 = (Button) findViewById(R.id.back1);
		// Finishing the activity returns to whichever screen launched it; no result is sent back.
		back1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
		
		
		AdView adView = (AdView) this.findViewById(R.id.adView4);// show banner ads
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
		loadInterstitialAd();//loading interstitial ads
		// Zoom is set up before loadUrl so the page is zoomable from its first display.
		mWebView.getSettings().setBuiltInZoomControls(true);        
		mWebView.getSettings().setSupportZoom(true);
		mWebView.loadUrl("file:///android_asset/appabout.html");
		
	}
	protected void onDestroy()
	{
		super.onDestroy();
		System.out.println("OnDestroy Called");
	}
}
