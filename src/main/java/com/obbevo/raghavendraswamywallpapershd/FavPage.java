/*
 * Shows the wallpapers marked as favourites in a grid. Tapping a cell opens FirstPageFav for that
 * wallpaper. Each onResume reads the fav rows with isfav=1 and refills two lists that share
 * indexes: drawable resource ids for the grid, and wallpaper numbers for the tap handler. It then
 * installs a new adapter that reads the resource-id list. The page also requests a banner ad and
 * an interstitial that shows as soon as it loads.
 */
package com.obbevo.raghavendraswamywallpapershd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FavPage extends Activity{

	Bitmap bitmapOrg1c;
	BitmapDrawable bmd1c;
	GridView gridView;
	/**
	 * Index i here and index i in listID always come from the same cursor row, so a grid position
	 * maps to its wallpaper number.
	 */
	ArrayList<Integer> mThumbIds = new ArrayList<Integer>();
	SQLiteDatabase mydb;
	Button back1;
	ArrayList<Integer> listID = new ArrayList<Integer>();
	TextView favtextview;
	DBHelper helper;
	private InterstitialAd interstitialAd;
	AdRequest adRequestInter;
	
	void loadInterstitialAd(){
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");// put admob interstitial id here
		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				interstitialAd.show();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});
		adRequestInter = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestInter);
	}

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout);
		back1 = (Button)findViewById(R.id.back1);
		gridView = (GridView)findViewById(R.id.grid_view);
		favtextview = (TextView)findViewById(R.id.favtextview);

		// At this point both lists are still empty. onResume runs after onCreate, fills them, and
		// installs a new adapter.
		gridView.setAdapter(new ImageAdapterFav(this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v,int position, long id)
			{
				{
					Intent in= new Intent(getApplicationContext(),FirstPageFav.class);
					Log.e("listID.get(position)", ""+listID.get(position));
					// The extra holds the wallpaper number (count_id) as an Integer, not the
					// drawable resource id.
					in.putExtra("id", listID.get(position));
					startActivity(in);
				}
			}
		});
		back1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
		AdView adView = (AdView) this.findViewById(R.id.adView2);//show banner ads
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
		
		loadInterstitialAd();// loading interstitial ads
		
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		Log.e("onPause", "onPause");
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		Log.e("OnResume", "OnResume");
		
		// Clearing first stops the lists from gaining duplicates each time the page resumes, for
		// example after returning from FirstPageFav.
		if(mThumbIds!=null){
			mThumbIds.clear();
		}
		if(listID!=null){
			listID.clear();
		}
		helper = new DBHelper(this,"raghavendraswamywallpaper_app", null, 1 );
		mydb = helper.getWritableDatabase();
		// Rows whose isfav is not 1 are left out. If two rows share a count_id, each one adds its
		// own grid cell.
		Cursor c1 = mydb.rawQuery("Select count_id from fav where isfav=? ", new String[]{"1"});
		if(c1!=null)
		{
			if(c1.getCount()>0)
			{
				if (c1.moveToFirst()) 
				{
					do {
						String str1 = "R.drawable.raghavendraswamyicons"+c1.getInt(0);
						Log.e("str1", ""+str1);
						// Builds the drawable name from the number, for example count_id 7 gives
						// "raghavendraswamyicons7". getIdentifier returns 0 when no drawable has
						// that name.
						int id = getResources().getIdentifier("raghavendraswamyicons" + c1.getInt(0), "drawable", getPackageName());
						Log.e("id", ""+id);
						mThumbIds.add(id);
						listID.add(c1.getInt(0));
					} while (c1.moveToNext());
				}
				Log.e("Record", "Record");
				// The empty-state text is hidden when at least one favourite exists and shown
				// otherwise.
				favtextview.setVisibility(View.GONE);
			}
			else
			{
				favtextview.setVisibility(View.VISIBLE);
				Log.e("NO Record", "NoRecord");
			}
		} 
		else
		{
			Log.e("&^&*^(*&(", "&^*%%*^*&");
		}
		c1.close();
		mydb.close();
		// A new adapter makes the grid re-read the refilled lists.
		gridView.setAdapter(new ImageAdapterFav(this));
	}
	/**
	 * Reads the outer mThumbIds directly, so the count and images follow the list as it stands at
	 * each call.
	 */
	public class ImageAdapterFav  extends BaseAdapter{

		private Context mContext;
		public ImageAdapterFav(Context c) 
		{
			mContext = c;
		}
		public int getCount() 
		{
			return mThumbIds.size();
		}
		public Object getItem(int position)
		{
			return mThumbIds.get(position);
		}
		public long getItemId(int position)
		{
			return 0;
		}
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// A new ImageView is created on every call because convertView is not reused.
			ImageView imageView = new ImageView(mContext);
			
			bitmapOrg1c = null;
			if (bitmapOrg1c != null) {
				bitmapOrg1c.recycle();
				bitmapOrg1c = null;
			}
			System.gc();

			bitmapOrg1c = BitmapFactory.decodeResource(mContext.getResources(),mThumbIds.get(position));

			// On tablets the image is scaled to 585x585 and the cell is 685 px tall. On phones it
			// is 425x515 in a 645 px cell. In both cases the width fills the column.
			if (isTablet(mContext))
			{
				Log.e("TABLET", "TAB");
				Bitmap newbitmap1c  = Bitmap.createScaledBitmap(bitmapOrg1c, 585, 585, true);
				bmd1c = new BitmapDrawable(newbitmap1c);
				imageView.setBackgroundDrawable(bmd1c);
				imageView.setLayoutParams(new GridView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						685));

				bitmapOrg1c = null;
			}
			else 
			{
				Log.e("PHONE", "Phone");
				Bitmap newbitmap1c  = Bitmap.createScaledBitmap(bitmapOrg1c, 425, 515, true);
				bmd1c = new BitmapDrawable(newbitmap1c);
				imageView.setBackgroundDrawable(bmd1c);
				imageView.setLayoutParams(new GridView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						645));
				bitmapOrg1c = null;
			}
			
			return imageView;
		}
	}
	/**
	 * The mask keeps only the screen-size bucket. LARGE and XLARGE count as tablets, while NORMAL,
	 * whose value 2 is below LARGE's 3, returns false.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
   }
