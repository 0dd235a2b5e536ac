/*
 * Shows one favourite wallpaper full screen, lets the user pan and pinch-zoom it, toggles its
 * favourite flag, saves it, shares it, or passes it to another app through an attach-data (Set As)
 * intent. onCreate reads the ids flagged isfav=1 from the fav table into two parallel lists of
 * drawable resources and ids. It picks the entry whose id came in the launching intent's "id"
 * extra, then wires the buttons and the touch handler. The field count first holds that list index
 * for choosing the image, then is reset to the id itself, which the favourite toggle, the file
 * names and the ad check use. The save, share and Set As buttons map the id back to a list index
 * in pos, and saved files reach the media scanner through startScan and the two scanner callbacks.
 */
package com.obbevo.raghavendraswamywallpapershd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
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
 * Implements the scanner client interface so that startScan can pass this activity to
 * MediaScannerConnection and get the connect and completion callbacks itself.
 */
public class FirstPageFav extends Activity implements
        MediaScannerConnection.MediaScannerConnectionClient {
    ImageView imageDetail;
    /**
     * Holds the list index of the shown image while onCreate picks it, then the wallpaper id from
     * the intent for the rest of the activity's life.
     */
    int count;
    Button favicon, shareicon, wallicon, saveicon,back1;
    FileOutputStream out;
    /**
     * imagesList and imagesListID are parallel: entry i of the first is the drawable resource for
     * the id at entry i of the second.
     */
    ArrayList<Integer> imagesList = new ArrayList<>();
    ArrayList<Integer> imagesListID = new ArrayList<Integer>();
    MediaScannerConnection conn;
    /**
     * Path handed from startScan to onMediaScannerConnected, whose callback carries no argument; a
     * second startScan before the first connects replaces it.
     */
    String imagepath;
    DBHelper helper;
    SQLiteDatabase mydb;
    /**
     * Index into the two lists for the image the save, share and Set As buttons work on; -1 until
     * a click finds count in imagesListID. A value found on one click stays in place for later
     * clicks.
     */
    int pos = -1;
    TextView one,two;
    private InterstitialAd interstitialAd;
    /**
     * countint keeps the id from the intent extra while count is still used as a list index.
     */
    int favicncnt = 0, countint, countfav;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    AdRequest adRequestInter;
    /**
     * Picks what ACTION_MOVE does: DRAG translates, ZOOM scales, NONE leaves the matrix unchanged.
     */
    int mode = NONE;
    Matrix matrix = new Matrix();
    /**
     * matrix is the one applied to the view. savedMatrix is its state when the current drag or
     * pinch began, so each move is applied to that fixed base rather than added to the previous
     * move.
     */
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * Finger spacing in pixels when the pinch began; the divisor for the zoom scale.
     */
    float oldDist = 1f;


    /**
     * Builds a new interstitial on each call and shows it from onAdLoaded, so it appears as soon
     * as loading finishes. A failed load is ignored and nothing is shown.
     */
    void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(FirstPageFav.this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
        adRequestInter = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequestInter);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstpage);
        one=findViewById(R.id.one);
        two=findViewById(R.id.two);
        favicon = findViewById(R.id.favicon);
        saveicon = findViewById(R.id.saveicon);
        shareicon = findViewById(R.id.shareicon);
        back1=findViewById(R.id.back1);
        wallicon =findViewById(R.id.wallicon);
        one.setVisibility(View.INVISIBLE);
        two.setVisibility(View.INVISIBLE);
        helper = new DBHelper(this, "raghavendraswamywallpaper_app", null, 1);
        mydb = helper.getWritableDatabase();
        // Selects every distinct id whose isfav is 1, bound as the string "1". There is no ORDER
        // BY, so list order is whatever SQLite returns.
        Cursor c1 = mydb.rawQuery("Select DISTINCT count_id from fav where isfav=? ", new String[]{"1"});
        if (imagesList != null) {

            imagesList.clear();
        }
        if (imagesListID != null) {
            imagesListID.clear();

        }

        if (c1 != null) {
            if (c1.getCount() > 0) {
                if (c1.moveToFirst()) {

                    do {
                        // The drawable name is the prefix plus the id, for example id 7 gives
                        // raghavendraswamy7. getIdentifier yields 0 when no drawable of that name
                        // exists, and that 0 is stored as it is.
                        int imageResource = getResources().getIdentifier("raghavendraswamy"+c1.getInt(0),  "drawable", getPackageName());
                        imagesList.add(imageResource);
                        imagesListID.add(c1.getInt(0));

                    } while (c1.moveToNext());
                }
            } else {
                Log.e("NO Record", "NoRecord");

            }
        } else {
            Log.e("&^&*^(*&(", "&^*%%*^*&");

        }

        // The cursor and database are closed once the ids are read. The favourite button opens its
        // own connection for each click.
        c1.close();
        mydb.close();
        Bundle bundle = getIntent().getExtras();
        countint = bundle.getInt("id");
        // Turns the id from the intent into a list index. Because the query is DISTINCT, at most
        // one entry matches; with no match count keeps its default 0 and the first favourite is
        // shown.
        for (int i = 0; i < imagesListID.size(); i++) {
            if (countint == imagesListID.get(i)) {
                count = i;

            }
        }

        imageDetail = (ImageView) findViewById(R.id.imageView1);
        imageDetail.setScaleType(ImageView.ScaleType.MATRIX);
        imageDetail.setImageResource(imagesList.get(count));

        Log.e("ADD position", count + "");
        // Tries a centred fit here as well. onWindowFocusChanged repeats the fit using the view's
        // laid-out size.
        Matrix imageMatrix = imageDetail.getImageMatrix();
        RectF drawableRect = new RectF(0, 0, imageDetail.getDrawable()
                .getIntrinsicWidth(), imageDetail.getDrawable()
                .getIntrinsicHeight());
        RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
                imageDetail.getHeight());
        imageMatrix.setRectToRect(drawableRect, viewRect,
                Matrix.ScaleToFit.CENTER);
        imageDetail.setImageMatrix(imageMatrix);
        // Every image here comes from rows with isfav 1, so the button starts with fav1, the
        // background the toggle below pairs with isfav 1.
        faviconmethod();
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        favicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click opens its own helper and connection and closes both at the end of the
                // handler.
                helper = new DBHelper(FirstPageFav.this, "raghavendraswamywallpaper_app", null, 1);
                mydb = helper.getWritableDatabase();
                Log.e("favicon.setOnClickCount", count + "");
                Cursor c1 = mydb.rawQuery("Select isfav from fav where count_id=?", new String[]{count + ""});
                Log.e("favicon.setClckCount c1", "" + c1);
                if (c1 != null) {
                    if (c1.moveToFirst()) {
                        c1.moveToFirst();
                    }
                }
                Log.e("c1.getCount setClck", "" + c1.getCount());
                Log.e("c1.getInt setClck", "" + c1.getInt(0));

                // Toggles the flag. A 1 becomes 0 with the fav background, and anything else
                // becomes 1 with fav1. Only the row changes; the lists loaded in onCreate stay as
                // they are while this activity runs.
                if (c1.getInt(0) == 1) {


                    favicon.setBackgroundResource(R.drawable.fav);
                    ContentValues newValues = new ContentValues();
                    newValues.put("isfav", 0);
                    mydb.update("fav", newValues, "count_id =?", new String[]{count + ""});
                    Log.e("Record", "Record");
                } else {
                    favicon.setBackgroundResource(R.drawable.fav1);

                    Log.e("NO Record", "NoRecord");


                    ContentValues newValues = new ContentValues();
                    newValues.put("isfav", 1);
                    mydb.update("fav", newValues, "count_id =?", new String[]{count + ""});

                }
                c1.close();
                mydb.close();
            }
        });

        saveicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(FirstPageFav.this, "Save Image", Toast.LENGTH_SHORT).show();
                Log.e("set count",""+count);
                // Maps the id in count back to its list index so saveWallpaper decodes the
                // matching drawable. The same search comes before share and Set As.
                for (int i = 0; i < imagesListID.size(); i++) {
                    if (count == imagesListID.get(i)) {
                        pos = i;
                    }
                }
                Log.e("set pos",""+pos);
                saveWallpaper();
            }
        });

        shareicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(FirstPageFav.this, "Share Image", Toast.LENGTH_SHORT).show();
                Log.e("set count",""+count);
                for (int i = 0; i < imagesListID.size(); i++) {
                    if (count == imagesListID.get(i)) {
                        pos = i;
                    }
                }
                Log.e("set pos","" + pos);


                shareWallpaper();
            }
        });

        wallicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(FirstPageFav.this, "Set Image As", Toast.LENGTH_SHORT).show();
                Log.e("set count",""+count);
                for (int i = 0; i < imagesListID.size(); i++) {
                    if (count == imagesListID.get(i)) {
                        pos = i;
                    }
                }
                Log.e("set pos",""+pos);
                setWallpaper();
            }
        });
        Bundle bundle2 = getIntent().getExtras();
        // From here on count is the id, not the index. The favourite query, the ad check, the pos
        // searches and the image file names all read it as an id.
        count = bundle2.getInt("id");

        // With count now an id, the ad is requested only for ids that are nonzero multiples of
        // five.
        showInterstitialAd();
        AdView adView1 = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView1.loadAd(adRequest);
        // One finger drags the image, two fingers pinch-zoom it
        imageDetail.setOnTouchListener(new View.OnTouchListener() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ImageView view1 = (ImageView) view;
                System.out.println("matrix=" + savedMatrix.toString());
                // Masking removes the pointer-index bits, so ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match whichever finger caused them.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // The drag starts from what the view shows, where the fits on opening
                        // and focus leave it.
                        matrix.set(view1.getImageMatrix());
                        savedMatrix.set(matrix);
                        startPoint.set(motionEvent.getX(), motionEvent.getY());
                        mode = DRAG;

                        break;
                    // A second finger starts a pinch only when the two are more than 10 px apart.
                    // This keeps a tiny spacing from becoming the divisor of the scale.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist = spacing(motionEvent);
                        if (oldDist > 10f) {
                            // Takes the base from matrix, which already includes any drag done
                            // with the first finger, so the zoom continues from there.
                            savedMatrix.set(matrix);
                            midPoint(midPoint, motionEvent);

                            mode = ZOOM;
                        }


                        break;
                    case MotionEvent.ACTION_UP:
                    // Lifting any finger ends the gesture. After one finger of a pinch lifts,
                    // moves do nothing until the next touch-down.
                    case MotionEvent.ACTION_POINTER_UP:

                        mode = NONE;

                        break;
                    case MotionEvent.ACTION_MOVE:

                        if (mode == DRAG) {
                            // Applies the total offset from the touch-down point to the saved
                            // base. For example, starting at (100,200) and now at (130,180) gives
                            // a translation of (30,-20).
                            matrix.set(savedMatrix);
                            matrix.postTranslate(motionEvent.getX() - startPoint.x, motionEvent.getY()
                                    - startPoint.y);
                        } else if (mode == ZOOM) {
                            float newDist = spacing(motionEvent);

                            if (newDist > 10f) {
                                // The scale is the spacing ratio about the midpoint fixed when the
                                // pinch began. For example, 100 px apart at the start and 150 px
                                // now gives 1.5 times the base.
                                matrix.set(savedMatrix);
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        break;
                }
                // The matrix is applied after every event, including down and up. Returning true
                // consumes the event so the view keeps receiving the rest of the gesture.
                view1.setImageMatrix(matrix);
                return true;
            }

            @SuppressLint("FloatMath")
            private float spacing(MotionEvent event) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

            // Writes the average of the two pointer positions into the given point rather than
            // returning a new one.
            private void midPoint(PointF point, MotionEvent event) {
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);
                point.set(x / 2, y / 2);
            }
        });
    }

    public void showInterstitialAd() {
        // Uses count as it stands when called. For example, id 10 loads an ad, while ids 7 and 0
        // do not.
        if (count != 0) {
            if (count % 5 == 0) {
                loadInterstitialAd();

            }

        }
    }

    public void faviconmethod() {
        favicon.setBackgroundResource(R.drawable.fav1);
    }

    public void setWallpaper () {
        // Save, share and Set As all start with this check. requestPermissions returns at once, so
        // the rest of the method runs in the same click whatever the user later answers.
        boolean grantedExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!grantedExternal) {
            Toast.makeText(this, "you dont have access ", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        }


        // With pos still -1, the first favourite in the list is written as image0.jpg. Otherwise
        // the drawable at pos is written under the id, for example image12.jpg for id 12.
        if (pos == -1) {
            Toast.makeText(getApplication(), "Set Image As", Toast.LENGTH_SHORT).show();

            String extr= Environment.getExternalStorageDirectory().toString();

            Bitmap b= BitmapFactory.decodeResource(getResources(),imagesList.get(0));

            File myDir=new File(extr+"/raghavendraswamyApp/");
            myDir.mkdirs();

            File file = new File (myDir, "image"+0+".jpg");

            try
            {
                // Writes a JPEG at quality 100 and replaces any earlier file of the same name. If
                // opening or writing fails, the method returns before any intent is sent.
                out = new FileOutputStream(file);
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();

            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
                return;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return;
            }
            try
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_ATTACH_DATA);
                File s = new File(myDir.getAbsolutePath()+ "/" +"image"+0+".jpg");

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The file goes out as a content URI from the FileProvider authority. The
                // read-grant flag lets the receiving app open it, and getMimeType gives image/jpeg
                // for the .jpg name.
                intent.setDataAndType(FileProvider.getUriForFile(FirstPageFav.this, "com.obbevo.raghavendraswamywallpapershd.provider", s), getMimeType(myDir.getAbsolutePath() + "/image"+0+".jpg"));
                startActivity(intent);
            }
            catch(ActivityNotFoundException e){
                Toast.makeText(FirstPageFav.this, "Exception generated", Toast.LENGTH_SHORT).show();
            }


        }

        else{
            Toast.makeText(getApplication(), "Set Image As", Toast.LENGTH_SHORT).show();
            String extr= Environment.getExternalStorageDirectory().toString();

            Bitmap b= BitmapFactory.decodeResource(getResources(),imagesList.get(pos));

            File myDir=new File(extr+"/raghavendraswamyApp/");
            myDir.mkdirs();

            File file = new File (myDir, "image"+count+".jpg");

            try
            {
                out = new FileOutputStream(file);
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();

            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
                return;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return;
            }
            try
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_ATTACH_DATA);
                File s = new File(myDir.getAbsolutePath()+ "/" +"image"+count+".jpg");

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Same path as the write above. saveWallpaper uses this name too, so a later save
                // of the same id finds the file already there.
                intent.setDataAndType(FileProvider.getUriForFile(FirstPageFav.this, "com.obbevo.raghavendraswamywallpapershd.provider", s), getMimeType(myDir.getAbsolutePath() + "/image"+count+".jpg"));
                startActivity(intent);
            }
            catch(ActivityNotFoundException e){
                Toast.makeText(FirstPageFav.this, "Exception generated", Toast.LENGTH_SHORT).show();
            }

        }

    }
    public void shareWallpaper () {
        boolean grantedExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!grantedExternal) {
            Toast.makeText(this, "you dont have access ", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        }

        if(pos == -1){
            final Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            // The type starts as plain text for the link message and is set to image/jpeg just
            // before the chooser opens.
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, "For More Apps \nhttps://play.google.com/store/apps/developer?id=Example+Developer");
            final File photofile;
            Bitmap b;
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.US).format(new Date());
            String imageFileName = "IMG_" + timeStamp + "_";

            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File picdir=new File(storageDir,"Receipt");

            // mkdirs returns false when the folder already exists, so the method gives up only
            // when the folder is missing and cannot be made.
            if (!picdir.mkdirs() && !picdir.exists()) {
                Log.d("CameraSample", "failed to create directory");
                return;
            }


            try {
                // createTempFile inserts random characters between the timestamped prefix and the
                // .jpg suffix, so each share writes a new file. Nothing here removes earlier ones.
                photofile = File.createTempFile(imageFileName, ".jpg", picdir);
                b= BitmapFactory.decodeResource(getResources(),imagesList.get(0));

                FileOutputStream fOut = new FileOutputStream(photofile);

                b.compress(Bitmap.CompressFormat.JPEG,100, fOut);
                fOut.flush();
                fOut.close();



                i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(FirstPageFav.this, "com.obbevo.raghavendraswamywallpapershd.provider", photofile));

            } catch (IOException e) {
                // On failure the stream extra is never added, but the chooser still opens with the
                // text and the image type.
                e.printStackTrace();
            }


            i.setType("image/jpeg");
            startActivity(Intent.createChooser(i, "Share via"));
        }
        else{
            final Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, "For More Apps \nhttps://play.google.com/store/apps/developer?id=Example+Developer");
            final File photofile;
            Bitmap b;
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.US).format(new Date());
            String imageFileName = "IMG_" + timeStamp + "_";

            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File picdir=new File(storageDir,"Receipt");

            if (!picdir.mkdirs() && !picdir.exists()) {
                Log.d("CameraSample", "failed to create directory");
                return;
            }


            try {
                photofile = File.createTempFile(imageFileName, ".jpg", picdir);
                // Decodes the drawable at the index found from the id, while the -1 branch above
                // uses the first list entry.
                b= BitmapFactory.decodeResource(getResources(),imagesList.get(pos));

                FileOutputStream fOut = new FileOutputStream(photofile);

                b.compress(Bitmap.CompressFormat.JPEG,100, fOut);
                fOut.flush();
                fOut.close();

                i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(FirstPageFav.this, "com.obbevo.raghavendraswamywallpapershd.provider", photofile));

            } catch (IOException e) {
                e.printStackTrace();
            }


            i.setType("image/jpeg");
            startActivity(Intent.createChooser(i, "Share via"));
        }

    }

    public void saveWallpaper () {
        boolean grantedExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!grantedExternal) {
            Toast.makeText(this, "you dont have access ", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        }

        // The -1 branch saves the first favourite as image0.jpg. The other saves the entry at pos
        // under its id.
        if(pos == -1){


            String extr= Environment.getExternalStorageDirectory().toString();

            Bitmap b=BitmapFactory.decodeResource(getResources(),imagesList.get(0));

            File myDir=new File(extr+"/raghavendraswamyApp/");

            myDir.mkdirs();
            File file = new File (myDir, "image"+0+".jpg");
            File file2 = new File (myDir.getAbsolutePath() + "/" +"image"+0+".jpg");

            // file and file2 name the same path. An existing file, including one written by Set
            // As, is reported as already saved and is neither rewritten nor scanned again.
            if(file2.exists() == true)
            {
                Toast.makeText(getApplication(), "Imange Already Saved", Toast.LENGTH_SHORT).show();
            }

            else{
                try
                {
                    out = new FileOutputStream(file);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();

                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                    return;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    return;
                }

                // The scan makes the new file visible to gallery apps. It runs only once the write
                // above succeeded.
                startScan(myDir.getAbsolutePath() + "/" +"image"+0+".jpg");
                Toast.makeText(getApplication(), "Image Saved", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            String extr= Environment.getExternalStorageDirectory().toString();

            Bitmap b=BitmapFactory.decodeResource(getResources(),imagesList.get(pos));

            File myDir=new File(extr+"/raghavendraswamyApp/");

            myDir.mkdirs();
            File file = new File (myDir, "image"+count+".jpg");
            File file2 = new File (myDir.getAbsolutePath() + "/" +"image"+count+".jpg");

            if(file2.exists() == true)
            {
                Toast.makeText(getApplication(), "Imange Already Saved", Toast.LENGTH_SHORT).show();
            }

            else{
                try
                {
                    out = new FileOutputStream(file);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();

                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                    return;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    return;
                }

                // Reached only after the write succeeded, because both catch blocks return.
                startScan(myDir.getAbsolutePath() + "/" +"image"+count+".jpg");
                Toast.makeText(getApplication(), "Image Saved", Toast.LENGTH_SHORT).show();

            }


        }
    }

    public void  startScan(String imagepath) {
        this.imagepath = imagepath;
        Log.v("imagepath", this.imagepath);
        // Drops any earlier connection still open before starting a new one, so conn always refers
        // to the latest scan.
        if (conn != null)
            conn.disconnect();
        conn = new MediaScannerConnection(this, this);
        conn.connect();
    }

    public void onMediaScannerConnected() {
        try {
            Log.v("getMimeType(imagepath)", getMimeType(imagepath));
            // Scans the path stored by startScan. An IllegalStateException from the connection is
            // caught and dropped, so a scan that cannot start ends silently.
            conn.scanFile(imagepath, getMimeType(imagepath));
        }
        catch (IllegalStateException e) {
        }
    }

    public void onScanCompleted(String path, Uri uri) {
        // Closes the connection once the single file is scanned; startScan opens a new one for the
        // next save.
        conn.disconnect();
    }

    /**
     * Looks the type up from the name's extension. For example, image5.jpg gives jpg and then
     * image/jpeg; an unknown extension gives null.
     */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap
                .getFileExtensionFromUrl(url);
        String mimeType = null;
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }
    /**
     * This runs on every focus change and fits the image centred in the view, which discards any
     * zoom or drag on screen. The touch handler takes the fit up at the next touch-down.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The drawable is the one set in onCreate, and focus changes come after layout, when the
        // view's width and height below are real.
        float imageW =  imageDetail.getDrawable().getIntrinsicWidth();
        float imageH = imageDetail.getDrawable().getIntrinsicHeight();


        RectF drawableRect = new RectF(0, 0, imageW, imageH);
        RectF viewRect = new RectF(0, 0, imageDetail.getWidth(), imageDetail.getHeight());

        Matrix imageMatrix = new Matrix();
        // The CENTER fit scales by the smaller ratio and centres the result. For example, a
        // 1000x2000 image in a 500x800 view is scaled by 0.4 to 400x800 and shifted 50 px to the
        // right.
        imageMatrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
        imageDetail.setImageMatrix(imageMatrix);
        imageDetail.invalidate();
    }

}
