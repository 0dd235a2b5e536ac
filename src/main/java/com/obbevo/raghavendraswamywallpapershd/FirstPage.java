/*
 * Shows one wallpaper at a time from a fixed list of drawable resources, starting at the index
 * passed in the launching intent's "id" extra, and lets the user step back and forth, pan and
 * pinch-zoom it, toggle a favourite flag, save it, share it or hand it to another app. The field
 * count is the shared current index: the arrow handlers move it, and each action button copies it
 * into pos before calling saveWallpaper, shareWallpaper or setWallpaper, which decode the resource
 * and write a JPEG to external storage. faviconmethod and the favourite button read and write an
 * isfav column in a fav table keyed by count_id through DBHelper. Interstitial ads load when the
 * index is a nonzero multiple of five, and a save ends with a media scan driven by this activity's
 * own scanner callbacks.
 */
package com.obbevo.raghavendraswamywallpapershd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Implements the scanner client so startScan can pass this activity as both context and callback;
 * onMediaScannerConnected then runs the scan and onScanCompleted closes the connection.
 */
public class FirstPage extends Activity implements MediaScannerConnection.MediaScannerConnectionClient {
	SharedPreferences prefs = null;
	private InterstitialAd interstitialAd;
	ImageView imageDetail;
	ArrayList<Integer> imagesList = new ArrayList<Integer>();
	TextView one, two;
	Button back1, favicon, saveicon, shareicon, wallicon;
	/**
	 * Index used by the save, share and set actions; it stays -1 until one of their buttons copies
	 * count into it, and in the -1 case those methods use image 0.
	 */
	int pos = -1;
	/**
	 * Stream field shared by setWallpaper and saveWallpaper; each write opens and closes it within
	 * a single call.
	 */
	FileOutputStream out;
	
	/**
	 * Live transform pushed to the view on every touch event.
	 */
	Matrix matrix = new Matrix();
	/**
	 * Transform captured at the start of a drag or pinch, so each move is computed from this base
	 * rather than added on top of the previous move.
	 */
	Matrix savedMatrix = new Matrix();

	/**
	 * Where the first finger went down; drag offsets are measured from here.
	 */
	PointF startPoint = new PointF();
	/**
	 * Centre between the two fingers when a pinch starts; zoom scales around this point.
	 */
	PointF midPoint = new PointF();
	/**
	 * Finger spacing when the pinch started, used as the divisor for the zoom factor.
	 */
	float oldDist = 1f;

	// touch modes
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * Current gesture state; ACTION_MOVE only changes the matrix in DRAG or ZOOM.
	 */
	int mode = NONE;

	DBHelper helper;
	SQLiteDatabase mydb;

	/**
	 * Builds a new interstitial on each call and shows it as soon as it has loaded; a failed load
	 * is ignored, so nothing is shown in that case.
	 */
	void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitialAd.show();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});

		// The request is kept in the field adRequestInter declared further down.
		adRequestInter = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestInter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstpage);

		one = (TextView) findViewById(R.id.one);
		two = (TextView) findViewById(R.id.two);
		favicon = (Button) findViewById(R.id.favicon);
		saveicon = (Button) findViewById(R.id.saveicon);
		shareicon = (Button) findViewById(R.id.shareicon);
		wallicon = (Button) findViewById(R.id.wallicon);
		back1 = (Button) findViewById(R.id.back1);

		// Insertion order defines the index: entry n is raghavendraswamyn, giving 49 entries with
		// indexes 0 to 48, and count, pos and the count_id rows all use these indexes.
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
		
		// The launching intent must carry an int "id" extra, which becomes count and has to lie
		// within 0 to 48 for imagesList.get(count) below.
		Bundle extras = getIntent().getExtras();
		count = extras.getInt("id");
		prefs = getSharedPreferences(
				"com.obbevo.raghavendraswamywallpapershd",
				Context.MODE_PRIVATE);

		imageDetail = (ImageView) findViewById(R.id.imageView1);
		// The MATRIX scale type makes the view draw through setImageMatrix, which both the fit
		// code and the touch handler depend on.
		imageDetail.setScaleType(ImageView.ScaleType.MATRIX); // required
		imageDetail.setImageResource(imagesList.get(count));

		Log.e("ADD position", "" + count);

		// During onCreate the view has not been laid out, so its width and height are 0 here;
		// onWindowFocusChanged repeats the fit once real sizes exist.
		Matrix mx = imageDetail.getImageMatrix();
		float imageWidth = imageDetail.getDrawable().getIntrinsicWidth();
		float imageHeight = imageDetail.getDrawable().getIntrinsicHeight();

		RectF drawableRect = new RectF(0, 0, imageWidth, imageHeight);
		RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
				imageDetail.getHeight());
		mx.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);

		imageDetail.setImageMatrix(mx);

		// Sets the favourite icon from the stored flag for the starting image.
		faviconmethod();
		
		back1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		favicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Toggles the stored flag for the current image: 1 becomes 0 with the fav icon,
				// anything else becomes 1 with the fav1 icon, matching how faviconmethod draws
				// them. A new helper and database are opened on each click and closed at the end.
				helper = new DBHelper(FirstPage.this,
						"raghavendraswamywallpaper_app", null, 1);
				mydb = helper.getWritableDatabase();
				Log.e("favicon.setOnClickCount", "" + count);

				String query = "Select isfav from fav where count_id=?";

				// The fav table must already hold a row for this count_id, since getInt(0) below
				// reads the first row and the update changes only an existing row.
				Cursor c1 = mydb.rawQuery(query, new String[] { "" + count});
				
				Log.e("favicon.setClckCount c1", "" +c1);
				if (c1 != null && c1.moveToFirst()) {
					c1.moveToFirst();
				}

				Log.e("c1.getCount setClck", "" + c1.getCount());
				Log.e("c1.getInt setClck", "" + c1.getInt(0));
				
				 if(c1.getInt(0)==1)
	             {
						favicon.setBackgroundResource(R.drawable.fav);
	                 	
						
						ContentValues values = new ContentValues();
						values.put("isfav", 0);
						mydb.update("fav", values, "count_id =?", 
									new String[] {""+count}); 
	                    Log.e("Record", "Record");
	              	  
	             }
	             else
	             {
					
					favicon.setBackgroundResource(R.drawable.fav1);
	                 Log.e("NO Record", "NoRecord");

	              	ContentValues values = new ContentValues();
					values.put("isfav", 1);
					mydb.update("fav", values, "count_id =?", 
								new String[] {""+count}); 	
	                 
	             } 
				c1.close();
				mydb.close();
			}
		});

		saveicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(FirstPage.this, "Save Image", Toast.LENGTH_SHORT).show();

				
				Log.e("set count", "" + count);
				// Copying count into pos leaves pos no longer -1, so the save uses the image on
				// screen.
				pos = count;
				saveWallpaper();
			}
		});

		shareicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(FirstPage.this, "Share Image", Toast.LENGTH_SHORT).show();

				
				Log.e("set count", "" + count);
				pos = count;
				shareWallpaper();
				
				
			}
		});

		wallicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(FirstPage.this, "Set Image As", Toast.LENGTH_SHORT).show();
				Log.e("set count", "" + count);
				pos = count;

				setWallpaper();
			}
		});

		one.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Stepping back from 0 gives -1, which fails the test below and is reset to 0
				// without changing the image.
				count = count - 1;
				// Before the first, count is clamped back to 0 so later actions still index a
				// valid image.
				if (count >= 0) {
					imageDetail.setImageResource(imagesList.get(count));

					Log.e("one position", "" + count);

					// Here the view has been laid out, so this fit uses its real size to centre
					// the new drawable.
					Matrix mx = imageDetail.getImageMatrix();
					float imageWidth = imageDetail.getDrawable()
							.getIntrinsicWidth();
					float imageHeight = imageDetail.getDrawable()
							.getIntrinsicHeight();

					RectF drawableRect = new RectF(0, 0, imageWidth,
							imageHeight);
					RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
							imageDetail.getHeight());
					mx.setRectToRect(drawableRect, viewRect,
							Matrix.ScaleToFit.CENTER);

					imageDetail.setImageMatrix(mx);

					// Refreshes the favourite icon for the new index, then may show an ad; for
					// example stepping from 6 to 5 loads one.
					faviconmethod();
					showInterstitialAd();
				} else {
					// stay on the first image
					count = 0;
				}

			}
		});

		two.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// At the last image, 48 becomes 49, fails the size test and is reset to 48, so the
				// display and the index stay in step.
				count = count + 1;
				if (count < imagesList.size()) {
					imageDetail.setImageResource(imagesList.get(count));

					Log.e("two position", "" + count);

					Matrix mx = imageDetail.getImageMatrix();
					float imageWidth = imageDetail.getDrawable()
							.getIntrinsicWidth();
					float imageHeight = imageDetail.getDrawable()
							.getIntrinsicHeight();

					RectF drawableRect = new RectF(0, 0, imageWidth,
							imageHeight);
					RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
							imageDetail.getHeight());
					mx.setRectToRect(drawableRect, viewRect,
							Matrix.ScaleToFit.CENTER);

					imageDetail.setImageMatrix(mx);

					faviconmethod();
					showInterstitialAd();
				} else {
					// stay on the last image
					count = imagesList.size() - 1;
				}

			}
		});

		
		// Checks the starting index too, so opening on image 10 loads an ad at once.
		showInterstitialAd();
		
		// Banner ad in the layout, loaded once per activity creation.
		AdView adView1 = (AdView) this.findViewById(R.id.adView1);
	    AdRequest adRequest = new AdRequest.Builder()
		.build();
	    adView1.loadAd(adRequest);

		
		imageDetail.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Cast is safe only because this listener is attached to imageDetail alone.
				ImageView view = (ImageView) v;
				System.out.println("matrix=" + savedMatrix.toString());

				// Handle touch events here...
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// The drag starts from what the view shows, where the fits on opening, focus
					// and stepping leave it.
					matrix.set(view.getImageMatrix());
					savedMatrix.set(matrix);
					startPoint.set(event.getX(), event.getY());
					mode = DRAG;
					break;
				// A second finger starts a pinch only when the fingers are more than 10 px apart;
				// a closer pair leaves mode unchanged, which keeps oldDist, the divisor below,
				// away from zero.
				case MotionEvent.ACTION_POINTER_DOWN:
					oldDist = spacing(event);
					if (oldDist > 10f) {
						// The pinch starts from the matrix as it stands, including any drag made
						// with the first finger.
						savedMatrix.set(matrix);
						midPoint(midPoint, event);
						mode = ZOOM;
					}
					break;

				// Lifting any finger ends both drag and zoom; with one finger still down, moves
				// are ignored until the next full touch-down.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					mode = NONE;
					break;
				case MotionEvent.ACTION_MOVE:
					if (mode == DRAG) {
						matrix.set(savedMatrix);
						// The offset is relative to where the finger went down; down at (100, 200)
						// and now at (130, 180) shifts the saved matrix by (30, -20).
						matrix.postTranslate(event.getX() - startPoint.x, event.getY()
								- startPoint.y); // create the transformation in the matrix of points
					} else if (mode == ZOOM) {
						float newDist = spacing(event);
						
						// Spacing of 10 px or less is skipped, so the matrix keeps its last value
						// during that move.
						if (newDist > 10f) {
							matrix.set(savedMatrix);
							// Fingers that started 200 px apart and are now 300 px apart give 1.5,
							// applied around the starting midpoint.
							float scale = newDist / oldDist;
							// A scale above 1 zooms in, below 1 zooms out.
							matrix.postScale(scale, scale, midPoint.x, midPoint.y);
						}
					}
					break;
				}

				// Applied for every action, so down and up events simply redraw the unchanged
				// matrix.
				view.setImageMatrix(matrix); // display the transformation on screen
				return true; // indicate event was handled
			}

			/*
			 * --------------------------------------------------------------------------
			 * Method: spacing Parameters: MotionEvent Returns: float
			 * Description: checks the spacing between the two fingers on touch
			 * ----------------------------------------------------------------------
			 * ----
			 */

			@SuppressLint("FloatMath")
			private float spacing(MotionEvent event) {
				// Euclidean distance between pointers 0 and 1; (0, 0) and (30, 40) give 50. It
				// needs two pointers and is called only on a second touch-down or in ZOOM mode.
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				return (float) Math.sqrt(x * x + y * y);
			}

			/*
			 * --------------------------------------------------------------------------
			 * Method: midPoint Parameters: PointF object, MotionEvent Returns:
			 * void Description: calculates the midpoint between the two
			 * fingers------------
			 * --------------------------------------------------------------
			 */

			private void midPoint(PointF point, MotionEvent event) {
				// Average of the two pointer positions; (100, 100) and (300, 200) give (200, 150).
				float x = event.getX(0) + event.getX(1);
				float y = event.getY(0) + event.getY(1);
				point.set(x / 2, y / 2);
			}
		});


	

		

	}

	AdRequest adRequestInter;
	/**
	 * Only records that a first resume has happened by storing false; commit writes the change
	 * synchronously.
	 */
	protected void onResume() {
		super.onResume();
		if (prefs.getBoolean("firstrun", true)) {

			prefs.edit().putBoolean("firstrun", false).commit();
		}
	}
	/**
	 * Loads an ad when count is a nonzero multiple of 5, that is 5, 10 up to 45; index 0 never
	 * triggers one.
	 */
	public void showInterstitialAd() {
		if (count != 0) {
			if (count % 5 == 0) {
				Log.e("ADD countad", "" + count);
				loadInterstitialAd();
			}
		}
	}

/**
 * Writes the chosen image to raghavendraswamyApp/image<index>.jpg under the external storage root,
 * overwriting any earlier copy, then offers it to other apps through ACTION_ATTACH_DATA.
 * requestPermissions only starts an asynchronous request, so the code below runs at once either
 * way.
 */
public void setWallpaper(){
	

	
	
	
	
	boolean wES = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED;
	if (!wES) {
	    Toast.makeText(this, "you dont have access ",Toast.LENGTH_SHORT).show();
	    String [] permission_list={android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
	    ActivityCompat.requestPermissions(this, permission_list,112);
	}	
	
	
	// With pos -1 the method uses image 0 and the name image0.jpg; otherwise, for pos 7, it writes
	// image7.jpg.
	if(pos==-1)
	{
		
		Toast.makeText(getApplication(), "Set Image As", Toast.LENGTH_SHORT).show();
		String FilePath = Environment.getExternalStorageDirectory().toString();
		Bitmap b = BitmapFactory.decodeResource(getResources(), imagesList.get(0));
		File file = new File(FilePath + "/raghavendraswamyApp/");
		file.mkdirs();		
		String fileName = "image"+0+".jpg";
		File file_new = new File(file, fileName);
		try {
			// On a failed open or write the method returns before any intent is built.
			out = new FileOutputStream(file_new);
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_ATTACH_DATA);
			File fileasa = new File(file.getAbsolutePath() + "/"+fileName);
			// The file goes out as a FileProvider content URI, and the read grant lets the
			// receiving app open it; the authority string has to match a provider declared for
			// this app.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			// The type comes from the .jpg extension through getMimeType, giving image/jpeg.
			intent.setDataAndType(FileProvider.getUriForFile(FirstPage.this, "com.obbevo.raghavendraswamywallpapershd.provider", fileasa), getMimeType(file.getAbsolutePath() + "/image"+0+".jpg"));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(FirstPage.this, "Exception generated", Toast.LENGTH_SHORT).show();
		}
	}
	else
	{
		
		Toast.makeText(getApplication(), "Set Image As", Toast.LENGTH_SHORT).show();
		String FilePath = Environment.getExternalStorageDirectory().toString();
		Bitmap b = BitmapFactory.decodeResource(getResources(), imagesList.get(pos));
		File file = new File(FilePath + "/raghavendraswamyApp/");
		file.mkdirs();		
		String fileName = "image"+pos+".jpg";
		File file_new = new File(file, fileName);
		try {
			out = new FileOutputStream(file_new);
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_ATTACH_DATA);
			File fileasa = new File(file.getAbsolutePath() + "/"+fileName);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			intent.setDataAndType(FileProvider.getUriForFile(FirstPage.this, "com.obbevo.raghavendraswamywallpapershd.provider", fileasa), getMimeType(file.getAbsolutePath() + "/"+fileName));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(FirstPage.this, "Exception generated", Toast.LENGTH_SHORT).show();
		}
	}
}
	/**
	 * Reads the isfav flag for count and shows fav1 when it is 1, fav otherwise, so the icon
	 * always follows the index on screen. Like the favourite button it needs an existing row for
	 * count_id, and it opens and closes its own database handle.
	 */
	public void faviconmethod()
	{
		helper = new DBHelper(FirstPage.this,
				"raghavendraswamywallpaper_app", null, 1);
		mydb = helper.getWritableDatabase();
		Log.e("faviconmethod count", "" + count);

		String query = "Select isfav from fav where count_id=?";

		Cursor c2 = mydb.rawQuery(query, new String[] { "" + count});
		
		Log.e("c2", "" +c2);
		
		if (c2 != null && c2.moveToFirst()) {
			c2.moveToFirst();
		}

		Log.e("c2.getCount", "" + c2.getCount());
		Log.e("c2.getInt", "" + c2.getInt(0));
		
		 if(c2.getInt(0)==1)
            {
					favicon.setBackgroundResource(R.drawable.fav1);
                 	
                 Log.e("Firstpage Record", "Record");
              	  
            }
            else
            {
				
				favicon.setBackgroundResource(R.drawable.fav);
                 Log.e("Firstpage Record", "NoRecord");
				
                 
            } 
		 c2.close();
			mydb.close();
	}

/**
 * Sends a promotional text and, when the write succeeds, the chosen image as a JPEG through a
 * Share via chooser. Each call writes a new file in Pictures/Receipt named IMG_ plus a
 * yyyyMMdd_HHmmss stamp, an underscore and digits added by createTempFile.
 */
public void shareWallpaper(){

	boolean wES = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED;
	if (!wES) {
	    Toast.makeText(this, "you dont have access ",Toast.LENGTH_SHORT).show();
	    String [] permission_list={android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
	    ActivityCompat.requestPermissions(this, permission_list,112);
	}	
	
	
	if (pos==-1){
		

// The intent starts as text/plain with the text extra; its type is replaced by image/jpeg just
// before the chooser opens.
Intent in = new Intent();
in.setAction(Intent.ACTION_SEND);
in.setType("text/plain");
in.putExtra(Intent.EXTRA_TEXT, "For More Apps \n"
			+ "https://play.google.com/store/apps/developer?id=Example+Developer");
final String IMAGE_DIRECTORY_NAME = "Receipt";
// Create an image file name
String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
		Locale.US).format(new Date());
String imageFileName = "IMG_" + timeStamp + "_";
File storageDir = new File(
		Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
		IMAGE_DIRECTORY_NAME);

if (storageDir != null) {
	// mkdirs also returns false when the directory already exists, so the exists check tells that
	// case apart from a real failure, which ends the method without sharing.
	if (!storageDir.mkdirs()) {
		if (!storageDir.exists()) {
			Log.d("CameraSample",
					"failed to create directory");
			return;
		}
	}
}
	try {
		File	imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
	
		Bitmap b = 
				 BitmapFactory.decodeResource(getResources(),imagesList.get(0));
		FileOutputStream outStream = new FileOutputStream(
				imageFile);
		b.compress(Bitmap.CompressFormat.JPEG, 100,
				outStream);
		outStream.flush();
		outStream.close();
		in.putExtra(
				Intent.EXTRA_STREAM,
				FileProvider.getUriForFile(this,
						"com.obbevo.raghavendraswamywallpapershd.provider", imageFile));

	} catch (IOException e) {
		e.printStackTrace();
	}
	in.setType("image/jpeg");
	startActivity(Intent.createChooser(in,
			"Share via"));
}

else
{
	Intent in = new Intent();
	in.setAction(Intent.ACTION_SEND);
	in.setType("text/plain");
	in.putExtra(Intent.EXTRA_TEXT, "For More Apps \n"
				+ "https://play.google.com/store/apps/developer?id=Example+Developer");
	final String IMAGE_DIRECTORY_NAME = "Receipt";
	// Create an image file name
	String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
			Locale.US).format(new Date());
	String imageFileName = "IMG_" + timeStamp + "_";
	File storageDir = new File(
			Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
			IMAGE_DIRECTORY_NAME);

	if (storageDir != null) {
		if (!storageDir.mkdirs()) {
			if (!storageDir.exists()) {
				Log.d("CameraSample",
						"failed to create directory");
				return;
			}
		}
	}
		try {
			File	imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
		
			Bitmap b = 
					 BitmapFactory.decodeResource(getResources(),imagesList.get(pos));
			FileOutputStream outStream = new FileOutputStream(
					imageFile);
			b.compress(Bitmap.CompressFormat.JPEG, 100,
					outStream);
			outStream.flush();
			outStream.close();
			in.putExtra(
					Intent.EXTRA_STREAM,
					FileProvider.getUriForFile(this,
							"com.obbevo.raghavendraswamywallpapershd.provider", imageFile));

		} catch (IOException e) {
			e.printStackTrace();
		}
		in.setType("image/jpeg");
		startActivity(Intent.createChooser(in,
				"Share via"));
}
		
}
/**
 * Writes the chosen image to raghavendraswamyApp/image<index>.jpg under the external storage root
 * unless that file already exists, then starts a media scan so the image appears in media queries.
 * An existing file only produces a toast, so saving the same index twice never rewrites it.
 */
public void saveWallpaper(){

	boolean wES = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED;
	if (!wES) {
	    Toast.makeText(this, "you dont have access ",Toast.LENGTH_SHORT).show();
	    String [] permission_list={android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
	    ActivityCompat.requestPermissions(this, permission_list,112);
	}
	
	if(pos==-1)
	{
		
	
		String FilePath = Environment.getExternalStorageDirectory().toString();
		Bitmap b = BitmapFactory.decodeResource(getResources(), imagesList.get(0));
		File file = new File(FilePath + "/raghavendraswamyApp/");
		file.mkdirs();		
		String fileName = "image"+0+".jpg";
		File file_new = new File(file, fileName);
		// Same path as file_new, checked for existence before anything is written.
		File file_ssd = new File(file.getAbsolutePath() + "/"+fileName);
		boolean exists = file_ssd.exists();
		if (exists) {
			Toast.makeText(getApplication(), "Imange Already Saved", Toast.LENGTH_SHORT).show();

		} else {
		try {
			out = new FileOutputStream(file_new);
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// The scan runs only after the stream is closed, so the scanner sees the finished file.
		startScan(file.getAbsolutePath() + "/"+fileName);
		
		Toast.makeText(getApplication(), "Image Saved", Toast.LENGTH_SHORT).show();

		}
		
	}
	else
	{
		
		String FilePath = Environment.getExternalStorageDirectory().toString();
		// Same flow as the branch above, with the name taken from pos, for example image12.jpg.
		Bitmap b = BitmapFactory.decodeResource(getResources(), imagesList.get(pos));
		File file = new File(FilePath + "/raghavendraswamyApp/");
		file.mkdirs();		
		String fileName = "image"+pos+".jpg";
		File file_new = new File(file, fileName);
		File file_ssd = new File(file.getAbsolutePath() + "/"+fileName);
		boolean exists = file_ssd.exists();
		if (exists) {
			Toast.makeText(getApplication(), "Imange Already Saved", Toast.LENGTH_SHORT).show();

		} else {
			try {
				out = new FileOutputStream(file_new);
				b.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			startScan(file.getAbsolutePath() + "/"+fileName);
		
			Toast.makeText(getApplication(), "Image Saved", Toast.LENGTH_SHORT).show();

		}

		
		
	}
}
	/**
	 * Shared between startScan and the scanner callbacks: conn is the open connection and
	 * imagepath the file waiting to be scanned.
	 */
	MediaScannerConnection conn;
	String imagepath;

	/**
	 * Stores the path, drops any earlier connection and connects a new one; the scan itself runs
	 * later in onMediaScannerConnected. A second save before that callback replaces imagepath, so
	 * only the latest path is scanned.
	 */
	public void startScan(String path) {
		imagepath = path;
		Log.v("imagepath", imagepath);
		if (conn != null) {
			conn.disconnect();
		}
		conn = new MediaScannerConnection(FirstPage.this, FirstPage.this);
		conn.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		try {
			Log.v("getMimeType(imagepath)", getMimeType(imagepath));
			conn.scanFile(imagepath, getMimeType(imagepath));
		} catch (IllegalStateException e) {

		}
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		conn.disconnect();
	}

	/**
	 * Takes the extension from the path and maps it to a MIME type; ".../image7.jpg" gives "jpg"
	 * and then "image/jpeg", while an unknown extension gives null.
	 */
	public static String getMimeType(String url) {
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		String type = null;
		if (extension != null) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}
		return type;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on gaining and on losing focus, and each time resets any pan or zoom to the centred
		// fit; by now the view has its laid-out size.
		float imageWidth = imageDetail.getDrawable().getIntrinsicWidth();
		float imageHeight = imageDetail.getDrawable().getIntrinsicHeight();
		RectF drawableRect = new RectF(0, 0, imageWidth, imageHeight);
		RectF viewRect = new RectF(0, 0, imageDetail.getWidth(), imageDetail.getHeight());
		// A fresh matrix is built here rather than reusing getImageMatrix(), so the fit does not
		// stack on an earlier transform. The touch handler takes it up at the next touch-down.
		Matrix mx = new Matrix();
		mx.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
		imageDetail.setImageMatrix(mx);
		imageDetail.invalidate();
	}

	/**
	 * Index of the image on screen, shared by every handler; the arrow handlers keep it within 0
	 * to 48.
	 */
	int count;
}
