/*
 * Checks whether the network is up, by delegating to NetworkHelper, and opens the system's
 * wireless settings.
 */
package com.lormerio.shequ.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.lormerio.shequ.net.NetworkHelper;

public class NetworkUtils {

	/**
	 * Keeps nothing; every useful member is static.
	 */
	public NetworkUtils(Context context) {
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkHelper.isNetworkAvailable(context);
	}

	/** Opens the system's network settings. */
	public static void openNetworkSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		if (!(context instanceof Activity)) {
			// Starting an activity from a non-Activity context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
