/*
 * Opens the app's SQLite database, which has one table, fav, holding a favourite flag for each
 * wallpaper number.
 */
package com.obbevo.raghavendraswamywallpapershd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper
{
	/**
	 * The name, factory and version arguments are ignored, so every instance opens the same
	 * database at version 1 and onUpgrade is never reached.
	 */
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, "raghavendraswamywallpaper_app", null, 1);
	}
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// "if not exists" keeps this from failing if the table is already there.
		db.execSQL("Create table if not exists fav (id  integer primary key autoincrement,count_id integer,isfav integer)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2)
	{
	}
}
