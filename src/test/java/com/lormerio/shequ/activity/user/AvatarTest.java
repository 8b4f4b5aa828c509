/*
 * Uploads an avatar twice, from the user center and from an order detail screen. choose drives one
 * round: it opens the photo dialog, answers the picker, writes a cropped PNG where the crop intent
 * asks, answers the crop, and waits for the success toast. The test logs in first, mounts external
 * storage, and after each round reads the avatar URL saved in preferences. A second login must
 * restore the second URL, which shows that the server kept the latest upload.
 */
package com.lormerio.shequ.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.model.OrderInfo;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Job 37: a picked or shot photo, cropped, becomes the avatar the server holds. */
public class AvatarTest extends WithServer {

	/** Picks dialog item `which`, answers the picker with `data`, writes the crop and answers the crop. */
	static void choose(Activity screen, int which, Intent data) throws Exception {
		// Without the reset, the second call would find the first call's success toast and stop
		// waiting before its own upload finished.
		ShadowToast.reset();
		tap(screen, R.id.user_headimage_siv_img);
		// Item 0 is answered below with a content URI as data, and item 1 with null data.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, data);
		// The crop request must be the next activity started for a result after the picker answer,
		// and its action is the system crop action.
		IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A 3×3 PNG is written to the path named in EXTRA_OUTPUT, so the screen finds a file there
		// when the crop result arrives.
		FileOutputStream out = new FileOutputStream(new File(output.getPath()));
		Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The crop answers with an empty intent; the image travels only through the file written
		// above.
		shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		waitFor(() -> "头像更新成功".equals(ShadowToast.getTextOfLatestToast()));
		// Running the main looper lets work posted after the toast finish before the caller checks
		// preferences and views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void uploadsFromTheUserCenterAndAnOrder() throws Exception {
		// Set before any choice, since the crop output path is read from the crop intent built
		// afterwards.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity login = LoginActivityTest.fill("13800000000", "123456");
		waitFor(() -> login.isFinishing());
		UserCenterctivity center = Robolectric.setupActivity(UserCenterctivity.class);
		choose(center, 0, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		String first = ActivityUtils.getPreference(center, AppConstants.KEY_HEAD_IMAGES);
		// The stored value must be an uploads URL on the local test server ending in .png; the
		// value is also the failure message.
		assertTrue(first, first.matches("http://127.0.0.1:\\d+/api/uploads/.*\\.png"));
		ImageView avatar = (ImageView) center.findViewById(R.id.user_headimage_siv_img);
		// A bitmap 3 pixels wide is the one written in choose, so the avatar shows the uploaded
		// crop.
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 3);

		// An OrderInfo with no fields set is enough to host the avatar flow on the order screen.
		Intent intent = new Intent().putExtra(AppConstants.ORDER_BEAN, new OrderInfo());
		OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		choose(order, 1, null);
		String second = ActivityUtils.getPreference(order, AppConstants.KEY_HEAD_IMAGES);
		// The second upload must store a new URL rather than reuse the first.
		assertTrue(second, !second.equals(first));
		Activity again = LoginActivityTest.fill("13800000000", "123456");
		waitFor(() -> again.isFinishing());
		// The URL saved by a fresh login must equal the second upload.
		assertEquals(second, ActivityUtils.getPreference(again, AppConstants.KEY_HEAD_IMAGES));
	}
}
