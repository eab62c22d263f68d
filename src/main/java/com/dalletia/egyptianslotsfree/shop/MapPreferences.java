/*
 * Singleton that reads and writes map progress and a casino-unlock flag as int and boolean entries
 * in one private SharedPreferences file, "casino_word_preferences". Every call opens the file
 * through the stored context, and each write commits synchronously. Missing keys read as 0 or
 * false.
 */
package com.dalletia.egyptianslotsfree.shop;

import android.content.Context;
import android.content.SharedPreferences;

public class MapPreferences {
	
	private static MapPreferences instance = null;
	private Context context;
	
	private MapPreferences(){
	}
	
	/**
	 * Only the first call's context is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	public static MapPreferences getInstance(Context context){
		if(instance == null){
			instance = new MapPreferences();
			instance.context = context;
		}
		return instance;
	}
	
	public int getCurrentMap(){
		return getInt2("current_map");
	}
	
	public void setCurrentMap(int value){
		putInt("current_map", value);
	}
	
	public void putInt(String key, int value){
		SharedPreferences preferences = context.getSharedPreferences("casino_word_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt(key, value);
		edit.commit();
	}
	
	public void putBoolean(String key, Boolean value){
		SharedPreferences preferences = context.getSharedPreferences("casino_word_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
	
	public void setNewCasinoUnlock(boolean value){
		putBoolean("new_casino_unlock", value);
	}
	
	public boolean getBoolean2(String key){
		SharedPreferences preferences = context.getSharedPreferences("casino_word_preferences", Context.MODE_PRIVATE);
		return preferences.getBoolean(key, false);
	}
	
	public int getCurrentMapUnlocked(){
		return getInt2("current_map_unlocked");
	}
	
	public int getInt2(String key){
		SharedPreferences preferences = context.getSharedPreferences("casino_word_preferences", Context.MODE_PRIVATE);
		return preferences.getInt(key, 0);
	}
	
	public void setCurrentMapUnlocked(int value){
		// Caps the stored value at 16: passing 20 stores 16, while 16 or less, including
		// negatives, is stored unchanged.
		if(value > 16){
			putInt("current_map_unlocked", 16);
		}else{
			putInt("current_map_unlocked", value);
		}
	}
	
	public boolean isNewCasinoUnlock(){
		return getBoolean2("new_casino_unlock");
	}
}
