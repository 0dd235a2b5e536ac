/*
 * Supplies a grid with one image cell for each of the 49 drawable ids listed below. The grid calls
 * getView for each visible position. getView decodes that drawable at full size, scales it to a
 * fixed bitmap size chosen by isTablet, and sets it as the background of a new ImageView with a
 * fixed row height. The three bitmap fields are shared across calls and overwritten each time, so
 * they only ever hold the latest cell's objects.
 */
package com.obbevo.raghavendraswamywallpapershd;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Array order fixes each drawable's position: getCount, getItem and getView all index into it,
     * so position n shows raghavendraswamyicons n, and a grid click passes that same position on.
     */
    public Integer[] mThumbIds = {
            R.drawable.raghavendraswamyicons0, R.drawable.raghavendraswamyicons1,
            R.drawable.raghavendraswamyicons2, R.drawable.raghavendraswamyicons3,
            R.drawable.raghavendraswamyicons4, R.drawable.raghavendraswamyicons5,
            R.drawable.raghavendraswamyicons6, R.drawable.raghavendraswamyicons7,
            R.drawable.raghavendraswamyicons8, R.drawable.raghavendraswamyicons9,
            R.drawable.raghavendraswamyicons10, R.drawable.raghavendraswamyicons11,
            R.drawable.raghavendraswamyicons12, R.drawable.raghavendraswamyicons13,
            R.drawable.raghavendraswamyicons14, R.drawable.raghavendraswamyicons15,
            R.drawable.raghavendraswamyicons16, R.drawable.raghavendraswamyicons17,
            R.drawable.raghavendraswamyicons18, R.drawable.raghavendraswamyicons19,
            R.drawable.raghavendraswamyicons20, R.drawable.raghavendraswamyicons21,
            R.drawable.raghavendraswamyicons22, R.drawable.raghavendraswamyicons23,
            R.drawable.raghavendraswamyicons24, R.drawable.raghavendraswamyicons25,
            R.drawable.raghavendraswamyicons26, R.drawable.raghavendraswamyicons27,
            R.drawable.raghavendraswamyicons28, R.drawable.raghavendraswamyicons29,
            R.drawable.raghavendraswamyicons30, R.drawable.raghavendraswamyicons31,
            R.drawable.raghavendraswamyicons32, R.drawable.raghavendraswamyicons33,
            R.drawable.raghavendraswamyicons34, R.drawable.raghavendraswamyicons35,
            R.drawable.raghavendraswamyicons36, R.drawable.raghavendraswamyicons37,
            R.drawable.raghavendraswamyicons38, R.drawable.raghavendraswamyicons39,
            R.drawable.raghavendraswamyicons40, R.drawable.raghavendraswamyicons41,
            R.drawable.raghavendraswamyicons42, R.drawable.raghavendraswamyicons43,
            R.drawable.raghavendraswamyicons44, R.drawable.raghavendraswamyicons45,
            R.drawable.raghavendraswamyicons46, R.drawable.raghavendraswamyicons47,
            R.drawable.raghavendraswamyicons48

    };

    public ImageAdapter(Context c) {
        mContext = c;
    }

    /**
     * Returns 49, one per entry in mThumbIds.
     */
    public int getCount() {
        return mThumbIds.length;
    }

    /**
     * Returns the boxed resource id. A position outside 0..48 throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return mThumbIds[position];
    }

    /**
     * Every position reports id 0, so the id a click listener receives carries nothing, and
     * callers must rely on position instead.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reassigned on every getView call, so after a scroll these refer only to the last cell built.
     */
    Bitmap resized;
    BitmapDrawable bmd1c;
    Bitmap bitmapOrg1c;

    /**
     * convertView is ignored and a new ImageView is built on each call, so every cell that scrolls
     * into view decodes its resource again.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(mContext);
        bitmapOrg1c = null;
        if(bitmapOrg1c != null){
            bitmapOrg1c.recycle();
            bitmapOrg1c = null;
        }
        System.gc();
        // Decodes the whole resource before any scaling, so memory use peaks at the source image's
        // size, not the cell's.
        bitmapOrg1c = BitmapFactory.decodeResource(mContext.getResources(), mThumbIds[position]);
        if (isTablet(mContext)) {
            Log.e("TABLET", "TAB");
            // Tablet path: a 585x585 bitmap. A background drawable is stretched to the view's
            // bounds, so this size sets how much detail is kept, not the size shown.
            resized = Bitmap.createScaledBitmap(bitmapOrg1c, 585, 585, true);
            bmd1c = new BitmapDrawable(resized);
            imageView.setBackgroundDrawable(bmd1c);
            // Cell fills the column width and is 685 px high, so the square bitmap is stretched
            // taller than it is wide.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 685));
            bitmapOrg1c = null;
        } else {
            Log.e("PHONE", "Phone");
            // Phone path: a 425x515 bitmap shown in a cell 645 px high.
            resized = Bitmap.createScaledBitmap(bitmapOrg1c, 425, 515, true);
            bmd1c = new BitmapDrawable(resized);
            imageView.setBackgroundDrawable(bmd1c);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 645));
            bitmapOrg1c = null;
        }
        return imageView;
    }

    /**
     * Masks the size bits out of screenLayout and treats LARGE and XLARGE as tablets. For example,
     * a large screen gives 3 >= 3, which is true. A normal screen gives 2 >= 3, which is false, so
     * the phone sizes are used.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
