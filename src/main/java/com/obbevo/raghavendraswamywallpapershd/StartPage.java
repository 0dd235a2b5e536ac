/*
 * Home screen. It fills a ViewFlipper with five drawables that fade from one to the next every two
 * seconds, and wires four buttons to the grid, the favourites page, the store page and the about
 * page. It also makes sure the "fav" table holds one row per wallpaper. imagesList contributes
 * only its size to that check. When the row count differs from that size, the table is emptied and
 * rebuilt with count_id 0..48 and isfav 0. Any stored favourites are lost when this happens. A
 * banner ad is then loaded.
 */
package com.obbevo.raghavendraswamywallpapershd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class StartPage extends Activity {


    Button maingallery, favgallery, rateapp, moreapp;
    SharedPreferences prefs = null;
    DBHelper helper;
    /**
     * Opened and closed within onCreate, so it is not usable after onCreate returns.
     */
    SQLiteDatabase mydb;

    private ViewFlipper mViewFlipper;
    /**
     * Flipper order follows this array, so imagebg is the first image shown.
     */
    int[] resources = {
            R.drawable.imagebg,
            R.drawable.raghavendraswamy5,
            R.drawable.raghavendraswamy1,
            R.drawable.raghavendraswamy3,
            R.drawable.raghavendraswamy6

    };


    /**
     * Only its size is used here. It must equal the number of rows expected in "fav", which is 49.
     */
    ArrayList<Integer> imagesList = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startpage);

        maingallery = (Button) findViewById(R.id.maingallery);
        favgallery = (Button) findViewById(R.id.favgallery);
        rateapp = (Button) findViewById(R.id.rateapp);
        moreapp = (Button) findViewById(R.id.moreapp);

        mViewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper);

        for (int i = 0; i < resources.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(resources[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Each ImageView becomes one page of the flipper, cropped to fill it.
            mViewFlipper.addView(imageView); // add the current view


        }
        // Auto-start begins flipping once the flipper is attached to the window. Each image stays
        // for 2000 ms.
        mViewFlipper.setAutoStart(true);
        mViewFlipper.setFlipInterval(2000);

        mViewFlipper.setInAnimation(this, android.R.anim.fade_in);
        mViewFlipper.setOutAnimation(this, android.R.anim.fade_out);


        // 49 entries, 0..48. Adding or removing one changes the expected row count, and the next
        // start then rebuilds the table.
        imagesList.add(R.drawable.raghavendraswamy0);
        imagesList.add(R.drawable.raghavendraswamy1);
        imagesList.add(R.drawable.raghavendraswamy2);
        imagesList.add(R.drawable.raghavendraswamy3);
        imagesList.add(R.drawable.raghavendraswamy4);
        imagesList.add(R.drawable.raghavendraswamy5);
        imagesList.add(R.drawable.raghavendraswamy6);
        imagesList.add(R.drawable.raghavendraswamy7);
        imagesList.add(R.drawable.raghavendraswamy8);
        imagesList.add(R.drawable.raghavendraswamy9);
        imagesList.add(R.drawable.raghavendraswamy10);
        imagesList.add(R.drawable.raghavendraswamy11);
        imagesList.add(R.drawable.raghavendraswamy12);
        imagesList.add(R.drawable.raghavendraswamy13);
        imagesList.add(R.drawable.raghavendraswamy14);
        imagesList.add(R.drawable.raghavendraswamy15);
        imagesList.add(R.drawable.raghavendraswamy16);
        imagesList.add(R.drawable.raghavendraswamy17);
        imagesList.add(R.drawable.raghavendraswamy18);
        imagesList.add(R.drawable.raghavendraswamy19);
        imagesList.add(R.drawable.raghavendraswamy20);
        imagesList.add(R.drawable.raghavendraswamy21);
        imagesList.add(R.drawable.raghavendraswamy22);
        imagesList.add(R.drawable.raghavendraswamy23);
        imagesList.add(R.drawable.raghavendraswamy24);
        imagesList.add(R.drawable.raghavendraswamy25);
        imagesList.add(R.drawable.raghavendraswamy26);
        imagesList.add(R.drawable.raghavendraswamy27);
        imagesList.add(R.drawable.raghavendraswamy28);
        imagesList.add(R.drawable.raghavendraswamy29);
        imagesList.add(R.drawable.raghavendraswamy30);
        imagesList.add(R.drawable.raghavendraswamy31);
        imagesList.add(R.drawable.raghavendraswamy32);
        imagesList.add(R.drawable.raghavendraswamy33);
        imagesList.add(R.drawable.raghavendraswamy34);
        imagesList.add(R.drawable.raghavendraswamy35);
        imagesList.add(R.drawable.raghavendraswamy36);
        imagesList.add(R.drawable.raghavendraswamy37);
        imagesList.add(R.drawable.raghavendraswamy38);
        imagesList.add(R.drawable.raghavendraswamy39);
        imagesList.add(R.drawable.raghavendraswamy40);
        imagesList.add(R.drawable.raghavendraswamy41);
        imagesList.add(R.drawable.raghavendraswamy42);
        imagesList.add(R.drawable.raghavendraswamy43);
        imagesList.add(R.drawable.raghavendraswamy44);
        imagesList.add(R.drawable.raghavendraswamy45);
        imagesList.add(R.drawable.raghavendraswamy46);
        imagesList.add(R.drawable.raghavendraswamy47);
        imagesList.add(R.drawable.raghavendraswamy48);


        maingallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StartPage.this, MainPage.class);
                startActivity(intent);

            }
        });


        favgallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StartPage.this, FavPage.class);
                startActivity(intent);

            }
        });

        rateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMarket();
            }
        });

        moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartPage.this, ApplicationAbout.class);
                startActivity(intent);
            }
        });

        helper = new DBHelper(this, "raghavendraswamywallpaper_app", null, 1);
        mydb = helper.getWritableDatabase();

        // Reads every row only so that getCount can be compared with the list size.
        Cursor cursor = mydb.rawQuery("Select * from fav", null);
        // Examples: with 49 rows nothing changes. On a first run, 0 rows lead to 49 inserts. With
        // 48 rows all are deleted and 49 are reinserted, which resets every isfav to 0.
        if (cursor.getCount() == imagesList.size()) {
            Log.e("No need to load", "No need to load");
        } else {
            Log.e("FirstDataLoadDatabase", "FirstDataLoadDatabase");
            // Clearing first keeps the table at exactly imagesList.size() rows. Otherwise the
            // inserts would be added on top of the rows already there.
            mydb.delete("fav", null, null);
            for (int i = 0; i < imagesList.size(); i++) {
                ContentValues values = new ContentValues();
                // count_id takes the list index, so row i lines up with grid position i.
                values.put("count_id", i);
                values.put("isfav", 0);
                mydb.insert("fav", null, values);
            }
        }
        // The cursor is closed before the database it reads from.
        cursor.close();
        mydb.close();

        AdView mAdView = (AdView) findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    private void launchMarket() {

        // Opens this app's listing through the market scheme, which needs an installed app that
        // handles that scheme.
        Uri uri = Uri.parse("market://details?id=com.obbevo.raghavendraswamywallpapershd");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Thrown when no activity handles the market URI. The user gets a toast and no other
            // action is taken.
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Nothing in this class calls this method.
     */
    private void launchMarket1() {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=Example+Studio+Apps"));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // When no app handles the market scheme, this opens the same store id over https
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=Example+Studio+Apps")));
        }


    }
}
