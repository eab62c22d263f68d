/*
 * Opens the app's SQLite database through the platform helper and, the first time the file is
 * created, builds the one user table that UserStore reads and writes; a version change leaves the
 * schema untouched.
 */
package com.dalletia.egyptianslotsfree.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {
	final UserStore store;

	public DatabaseHelper(UserStore userstore, Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
		super(context, name, factory, version);
		store = userstore;
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		try{
			// name is the primary key, so a second row with an existing name is rejected rather
			// than stored twice.
			db.execSQL("CREATE TABLE user(name TEXT PRIMARY KEY,password TEXT DEFAULT 'NO PASSWORD',lastlogin TEXT DEFAULT '2000-01-01',coins INTEGER,highestwin INTEGER,level TEXT,experience TEXT);");
		}catch(SQLException sqlexception){
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
	}
}
