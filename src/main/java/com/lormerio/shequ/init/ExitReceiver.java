/*
 * Turns the quit broadcast into a double-press exit for MainActivity. The first request shows a
 * toast and stamps the activity's lastBackPressTime. A second request within 2000 ms finishes the
 * activity and ends the process. It reads and writes that field directly, so it must be built with
 * the live activity.
 */
package com.lormerio.shequ.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lormerio.shequ.util.AppConstants;

class ExitReceiver extends BroadcastReceiver {
	final MainActivity mainActivity;

	ExitReceiver(MainActivity activity) {
		super();
		mainActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (action.equals(AppConstants.ACTION_QUIT_APP)) {
			// A second quit request within two seconds exits the app
			if ((System.currentTimeMillis() - mainActivity.lastBackPressTime) > 2000) {
				Toast.makeText(mainActivity.getApplicationContext(),
						"再按一次退出宜居社区", Toast.LENGTH_SHORT).show();
	            mainActivity.lastBackPressTime = System.currentTimeMillis();
			}else{
				mainActivity.finish();
				// System.exit ends the whole process, not just this activity.
				System.exit(0);
			}
			
		}
	}
}
