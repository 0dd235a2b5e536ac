/*
 * Shows the wallpaper grid filled by ImageAdapter. Tapping a cell starts FirstPage with the tapped
 * position in the extra "id". The back button finishes the activity. On each creation it loads a
 * banner and then an interstitial, which is shown as soon as it finishes loading.
 */
package com.obbevo.raghavendraswamywallpapershd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainPage extends Activity {
    Button back1;
    private InterstitialAd interstitialAd;
    AdRequest adRequestInter;


    /**
     * Loads an interstitial; the listener shows it as soon as loading
     * finishes, and a failed load is ignored.
     */
    void loadInterstitialAd() {
        // A new InterstitialAd is built on each call and replaces the field, so the listener below
        // always shows the instance created here.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Showing from onAdLoaded means the ad appears whenever loading ends, which may be
                // after the user has already started browsing the grid.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        adRequestInter = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInter);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_layout);
        back1 = (Button) findViewById(R.id.back1);


        GridView gridView = (GridView) findViewById(R.id.grid_view);

        // Instance of ImageAdapter Class
        gridView.setAdapter(new ImageAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // The grid position, 0..48, is the only data passed on. It matches the index into
                // ImageAdapter.mThumbIds, because getItemId always returns 0.
                Intent i = new Intent(getApplicationContext(), FirstPage.class);

                // Sending image position to FirstPage
                i.putExtra("id", position);
                // Starting FirstPage
                startActivity(i);


            }
        });


        //Back Button
        // back
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this activity returns the user to whatever activity started it on the
                // back stack.
                MainPage.this.finish();
            }
        });


        // adBanner
        AdView adView = (AdView) this.findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Runs on every onCreate, after the banner request, so each new instance of this page
        // requests and shows another interstitial.
        loadInterstitialAd();
    }


}
