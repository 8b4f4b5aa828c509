/*
 * Follows the app from its launcher entry, one activity at a time. Each is built and run for a
 * while in real time, then the activity it started becomes the next one. The guide pager is pushed
 * to its end when nothing else was started. The last activity's visible text is printed, and its
 * window is drawn with any open dialogs.
 */
package com.lormerio.shequ;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormerio.yijushequ.R;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * 以Robolectric为宿主启动应用（服务端替身已由WithServer启动）：按清单的MAIN/LAUNCHER找到入口页面，
 * 跟着它打开的页面走（首次使用时在引导页翻到最后一页点"开始使用"），
 * 打印停留页面上看得见的文字，截图存为target/screen.png。
 * 运行：mvn -q test -Dtest=AppLauncher（类名不合surefire的默认包含规则，不随测试运行）
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends WithServer {

	@Test
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Built from the manifest's MAIN/LAUNCHER entry; the loop below stops once an activity
		// starts nothing.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = null;
		while (intent != null) {
			System.out.println("打开 " + intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
			screen = controller.get();
			run(8000);
			// Takes the next started intent off the shadow's queue, so each one is followed only
			// once.
			intent = shadowOf(screen).getNextStartedActivity();
			ViewPager guide = (ViewPager) screen.findViewById(R.id.viewpager);
			// Applies only when nothing was started and a viewpager id exists; the start button is
			// expected on its last page.
			if (intent == null && guide != null) {
				guide.setCurrentItem(guide.getAdapter().getCount() - 1);
				screen.findViewById(R.id.start_button).performClick();
				intent = shadowOf(screen).getNextStartedActivity();
			}
			// Only activities that finished themselves are torn down, so the one that stays keeps
			// its window for the screenshot.
			if (screen.isFinishing()) {
				controller.pause().stop().destroy();
			}
		}
		View decor = screen.getWindow().getDecorView();
		System.out.println("停在 " + screen.getClass().getName() + "，屏上文字：");
		printTexts(decor);
		// The decor view must already be laid out with a nonzero size. The native graphics mode
		// makes draw write real pixels.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		decor.draw(canvas);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				View window = dialog.getWindow().getDecorView();
				printTexts(window);
				// Dims what lies beneath, then centres the dialog's window over the screenshot.
				canvas.drawColor(0x99000000);
				canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
				window.draw(canvas);
			}
		}
		FileOutputStream out = new FileOutputStream("target/screen.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("截图 target/screen.png");
	}

	/** 主线程照实际时间跑ms毫秒（页面的后台请求在这期间应答） */
	private static void run(int ms) throws InterruptedException {
		// Each round moves the looper's clock ahead 50ms and sleeps 50ms of real time, so replies
		// from other threads can arrive. For example, 8000ms is about 160 rounds.
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private static void printTexts(View view) {
		// Skips hidden views and views with no area on screen, along with all of their children.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
