/*
 * Keeps one player table in SQLite. open() must run first, because it creates the helper and sets
 * the database handle that insertUser, queryAllUsers, the update methods and close all use.
 * queryAllUsers hands back a cursor over every row, and findUser scans such a cursor for one name.
 * Each update method changes a single column of the rows whose name matches. It builds that match
 * as a quoted SQL literal, after escaping the name.
 */
package com.dalletia.egyptianslotsfree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalletia.egyptianslotsfree.shop.UserData;

public class UserStore {
	
	/**
	 * File name handed to the helper, so every UserStore opened on the same context works on the
	 * same database file.
	 */
	private String databaseName = "slots";
	private Context context;
	private DatabaseHelper helper;
	/**
	 * Null until open() runs; close() closes it, and open() has to run again before more calls.
	 */
	private SQLiteDatabase database;
	
	public UserStore(Context context){
		this.context = context;
	}
	
	/**
	 * Returns the new row id that SQLiteDatabase.insert gives back, or -1 when the insert fails,
	 * for example on a duplicate name. The counts arrive as text; the INTEGER columns' affinity
	 * stores numeric text like "500" as the integer 500.
	 */
	public long insertUser(String name, String password, String coins, String highestWin, String lastLogin, String level, String xp){
		ContentValues contentValue = new ContentValues();
		contentValue.put("name", name);
		contentValue.put("password", password);
		contentValue.put("lastlogin", lastLogin);
		contentValue.put("coins", coins);
		contentValue.put("highestwin", highestWin);
		contentValue.put("level", level);
		contentValue.put("experience", xp);
		return database.insert("user", null, contentValue);
	}
	
	public UserStore open(){
		// Passes version 3 to the helper. On the first getWritableDatabase call for a new file,
		// the helper's onCreate builds the table. Returning this allows new
		// UserStore(context).open() in a single expression.
		helper = new DatabaseHelper(this, context, databaseName, null, 3);
		database = helper.getWritableDatabase();
		return this;
	}
	
	/**
	 * Reads from the cursor's current position onward, so rows already passed are never checked.
	 * The column indexes assume the order from queryAllUsers: name, password, lastlogin, coins,
	 * highestwin, level, experience. Those values go to the setters in that order. Returns null
	 * when no row matches. The cursor is left open, positioned on the match or past the end.
	 */
	public UserData findUser(String userName, Cursor cursor){
		UserData data = new UserData();
		while(cursor.moveToNext()){
			if(cursor.getString(0).equals(userName)){
				data.setName(cursor.getString(0));
				data.setEmail(cursor.getString(1));
				data.setTotal(cursor.getString(2));
				data.setCredits(cursor.getString(3));
				data.setStatus(cursor.getString(4));
				data.setBonus(cursor.getString(5));
				data.setPrice(cursor.getString(6));
				return data;
			}
		}
		return null;
	}
	
	/**
	 * True when at least one row changed; an unknown name changes nothing and gives false.
	 */
	public boolean updateCoins(String name, String coins){
		boolean updated = false;
		ContentValues contentValue = new ContentValues();
		// double single quotes so the name can sit inside the SQL literal
		String modifiedName = "";
		// Example: the name O'Neil becomes O''Neil, so the clause reads name='O''Neil' and the
		// quote stays inside the literal.
		for(int x=0;x<name.length();x++){
			if(name.charAt(x) == '\''){
				modifiedName = modifiedName+"'";
			}
			modifiedName = modifiedName+name.charAt(x);
		}
		contentValue.put("coins", coins);
		updated = database.update("user", contentValue, "name='"+modifiedName+"'", null) > 0;
		return updated;
	}
	
	/**
	 * The caller owns the returned cursor and must close it; findUser relies on this column order.
	 */
	public Cursor queryAllUsers(){
		return database.query("user", new String[]{"name", "password", "lastlogin", "coins", "highestwin", "level", "experience"}, null, null, null, null, null);
	}
	
	/**
	 * Stores the date text as given; it returns false when no row has that name.
	 */
	public boolean updateLastLogin(String name, String date){
		boolean updated = false;
		// double single quotes so the name can sit inside the SQL literal
		String modifiedName = "";
		for(int x=0;x<name.length();x++){
			if(name.charAt(x) == '\''){
				modifiedName = modifiedName+"'";
			}
			modifiedName = modifiedName+name.charAt(x);
		}
		ContentValues cv = new ContentValues();
		cv.put("lastlogin", date);
		updated = database.update("user", cv, "name='"+modifiedName+"'", null) > 0;
		return updated;
	}
	
	public void close(){
		// Only the database is closed; the helper object stays, and a later open() replaces it.
		database.close();
	}
	
	/**
	 * Same escaping and return rule as updateCoins, applied to the level column.
	 */
	public boolean updateLevel(String name, String level){
		boolean updated = false;
		// double single quotes so the name can sit inside the SQL literal
		String modifiedName = "";
		for(int x=0;x<name.length();x++){
			if(name.charAt(x) == '\''){
				modifiedName = modifiedName+"'";
			}
			modifiedName = modifiedName+name.charAt(x);
		}
		ContentValues cv = new ContentValues();
		cv.put("level", level);
		updated = database.update("user", cv, "name='"+modifiedName+"'", null) > 0;
		return updated;
	}
	
	/**
	 * Same escaping and return rule as updateCoins, applied to the highestwin column.
	 */
	public boolean updateHighestWin(String name, String highestWin){
		boolean updated = false;
		// double single quotes so the name can sit inside the SQL literal
		String modifiedName = "";
		for(int x=0;x<name.length();x++){
			if(name.charAt(x) == '\''){
				modifiedName = modifiedName+"'";
			}
			modifiedName = modifiedName+name.charAt(x);
		}
		ContentValues cv = new ContentValues();
		cv.put("highestwin", highestWin);
		updated = database.update("user", cv, "name='"+modifiedName+"'", null) > 0;
		return updated;
	}
	
	/**
	 * Same escaping and return rule as updateCoins, applied to the experience column.
	 */
	public boolean updateExperience(String name, String experience){
		boolean updated = false;
		// double single quotes so the name can sit inside the SQL literal
		String modifiedName = "";
		for(int x=0;x<name.length();x++){
			if(name.charAt(x) == '\''){
				modifiedName = modifiedName+"'";
			}
			modifiedName = modifiedName+name.charAt(x);
		}
		ContentValues cv = new ContentValues();
		cv.put("experience", experience);
		updated = database.update("user", cv, "name='"+modifiedName+"'", null) > 0;
		return updated;
	}
}
