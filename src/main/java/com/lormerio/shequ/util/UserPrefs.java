/*
 * Reads and writes the private "userinfo" preferences file in two ways. Static helpers open the
 * file on each call and commit each value at once. An instance binds to one context, and its
 * single editor writes a whole map before one commit. Both use the same file, so values written
 * one way are visible the other.
 */
package com.lormerio.shequ.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UserPrefs {
	private ReservedPlaceholder helper;
	private SharedPreferences prefs;
	private Editor editor;
	private String ivKey="0102030405060708";
	private String prefName="userinfo"; 
	private int mode=Context.MODE_PRIVATE;
	
	public UserPrefs(Context context) {
		prefs = context.getSharedPreferences(prefName, mode);
		// One editor serves the instance's whole life; putAll reuses it.
		editor = prefs.edit();
		helper = new ReservedPlaceholder();
	}
	public static boolean getBoolean(Context context,String name) {
        SharedPreferences preferences = context.getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        // A missing key reads as false.
        return preferences.getBoolean(name, false);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }


	public static void putString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String name, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        return preferences.getInt(name, defaultValue);
    }
	public String getString(String key) {
		// A missing key yields "", which looks the same as a stored empty string.
		String result = "";
		if (prefs != null) {
			result = prefs.getString(key, "");
		}
		return result;
	}
	public void putAll(Map data) {
		// The Map is raw, so every key and value must be a String, or the casts throw
		// ClassCastException. A null value removes that key.
		Set<String> keys = (Set<String>) data.keySet();
		Iterator<String> iterator = keys.iterator();
		
		while(iterator.hasNext()) {
			String key = iterator.next();
			String value = (String) data.get(key);
			editor.putString(key, value);		
		}
		// A single commit writes every entry at once; an empty map commits without changing
		// anything.
		editor.commit();
	}
}
