/*
 * Static helpers that style list views, wire animated adapters and pull-to-refresh lists, show
 * call dialogs, start share intents, build path-menu buttons and load remote images through the
 * shared Universal Image Loader instance. Apart from that loader and one date formatter, they hold
 * no state and change only the objects passed in. The four image loaders build the same decoding
 * and caching options and differ only in placeholder drawable and attached listeners. The dialog
 * helpers give the dialog to small listener classes that either dismiss it or place a call.
 */
package com.lormerio.shequ.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.lormerio.shequ.ui.lib.dialog.DialogBuilder;
import com.lormerio.shequ.ui.lib.dialog.EffectType;
import com.lormerio.shequ.ui.lib.imageprogress.ProgressWheel;
import com.lormerio.shequ.ui.lib.staggeredgrid.my.MyPageStaggeredGridView;
import com.lormerio.shequ.ui.lib.staggeredgrid.my.WaterfallAnimationAdapter;
import com.lormerio.shequ.ui.path.PathView;
import com.lormerio.shequ.ui.photoview.PhotoViewController;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.TransitionAnim;
import com.lormerio.yijushequ.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewUtils {

	/**
	 * The library singleton must be initialised with a configuration before any displayImage call
	 * here.
	 */
	private static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The pattern gives month-day and 24-hour time with no year; every formatTime call shares it.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * One full turn every 1500 ms around the view's own centre (0.5 is half width and height),
	 * repeating forever; linear so the speed stays even.
	 */
	public static Animation createRotateAnimation() {
		RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		rotateAnimation.setDuration(1500L);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		return rotateAnimation;
	}

	/**
	 * Zero yields an empty string instead of the epoch time; other values are formatted in the
	 * default time zone.
	 */
	private static String formatTime(long times) {
		if (0L == times) {
			return "";
		}
		return dateFormat.format(new Date(times));
	}

	public static void finishWithAnimation(Activity activity) {
		// The transition is set right after finish so the closing pair replaces the default exit
		// animation.
		activity.finish();
		activity.overridePendingTransition(R.anim.anim_pin_window_close_in, R.anim.anim_pin_window_close_out);
	}

	public static void overrideTransition(Activity activity, boolean deferred) {
		// When deferred, the right-slide pair is only stored through TransitionAnim.setAnim;
		// otherwise it is applied to this activity at once.
		if (deferred) {
			TransitionAnim.setAnim(R.anim.anim_pin_window_right_in, R.anim.anim_pin_window_right_out);
		} else {
			activity.overridePendingTransition(R.anim.anim_pin_window_right_in, R.anim.anim_pin_window_right_out);
		}
	}

	public static void setupListView(Context context, ListView listView) {
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDividerHeight(2);
		listView.setDivider(null);
		listView.setFadingEdgeLength(0);

		listView.setFastScrollEnabled(false);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		// The padding is in raw pixels, not density-independent units.
		listView.setPadding(4, 4, 4, 4);
		listView.setSelector(context.getResources().getDrawable(R.drawable.holo_selector));
	}

	public static void showCallDialog(Context context, String phone) {
		final DialogBuilder dialog = DialogBuilder.create(context);
		// Button 1 only dismisses; button 2 dials through DialClickListener, and ACTION_CALL needs
		// the CALL_PHONE permission.
		dialog.setTitle("电话咨询").setMessage("现在就拨打电话" + phone).setEffect(EffectType.RotateBottom)
				.setButton1Text("取消").setButton2Text("确定")
				.setButton1Click(new DismissClickListener(dialog))
				.setButton2Click(new DialClickListener(phone, context, dialog)).show();

	}

	public static void showCallDialogWithNumber(final Context context, String label, final String phone) {
		final DialogBuilder dialog = DialogBuilder.create(context);
		// The message shows the label with the number in brackets, but only phone is dialled.
		dialog.setTitle("电话咨询").setMessage("现在就拨打电话" + label+"("+phone+")").setEffect(EffectType.RotateBottom)
				.setButton1Text("取消").setButton2Text("确定")
				.setButton1Click(new CancelClickListener(dialog))
				.setButton2Click(new NamedDialClickListener(phone, context, dialog)).show();

	}

	public static void setAnimatedAdapter(BaseAdapter adapter,
			ListView listView) {

		// The list receives the fade-in wrapper, not the caller's adapter; rows still come from
		// the original, and the first fade waits 200 ms.
		AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(adapter);
		alphaAdapter.setInitialDelayMillis(200L);
		alphaAdapter.setAbsListView(listView);
		listView.setAdapter(alphaAdapter);

	}

	public static void setStaggeredAdapter(BaseAdapter adapter,
			MyPageStaggeredGridView gridView) {

		AnimationAdapter staggeredAnim = new WaterfallAnimationAdapter(
				adapter);

		// The wrapper is told which grid it animates before it becomes that grid's adapter.
		staggeredAnim.setAbsListView(gridView);
		gridView.setAdapter(staggeredAnim);

	}

	public static void setupPullToRefresh(PullToRefreshListView pullRefreshListView) {
		// Further rows come from scrolling to the end rather than from pulling up.
		pullRefreshListView.setPullLoadEnabled(false);
		pullRefreshListView.setScrollLoadEnabled(true);

		// The label gets the current time before any refresh, so it is never blank; a refresh
		// starts only when AppConfig.autoLoad is set, called with true and 500 ms.
		updateLastUpdated(pullRefreshListView);
		if (AppConfig.autoLoad) {
			pullRefreshListView.doPullRefreshing(true, 500L);
		}
	}

	public static void shareText(String text, Context context) {
		// No chooser wraps the intent, so startActivity throws ActivityNotFoundException when no
		// app accepts a plain-text send.
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(shareIntent);
	}
	
	
	public static void loadSmallImage(String url,ImageView image){
		
		// RGB_565 uses two bytes per pixel instead of four; IN_SAMPLE_INT lets decoding shrink
		// large images by a whole-number factor; memory and disk caching mean a repeated url needs
		// no new download. The small placeholder covers loading, an empty url and failure alike.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_small_shequ_news_imageview)
		.showImageForEmptyUri(R.drawable.default_small_shequ_news_imageview)
		.showImageOnFail(R.drawable.default_small_shequ_news_imageview)  
		.bitmapConfig(Bitmap.Config.RGB_565) // 颜色默认的采用RGB_565
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.displayer(new SimpleBitmapDisplayer())
		.build();

		// 加载图片
		imageLoader.displayImage(url,image,options,null);
		
	}
	
	
	public static void loadBigImage(String url,ImageView image,final ProgressWheel progress,final PhotoViewController attacher){
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_big_shequ_news_imageview)
		.showImageForEmptyUri(R.drawable.default_big_shequ_news_imageview)
		.showImageOnFail(R.drawable.default_big_shequ_news_imageview)  
		.bitmapConfig(Bitmap.Config.RGB_565) // 颜色默认的采用RGB_565
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.displayer(new SimpleBitmapDisplayer())
		.build();
		
		// The wheel is hidden only when loading completes, since ProgressHideListener overrides
		// only that callback; on failure or cancel it stays visible.
		ProgressHideListener hideListener = new ProgressHideListener(progress,attacher);
		
		// Reports download progress to the same wheel.
		ProgressUpdateListener progressListener = new ProgressUpdateListener(progress);
			
		// 加载图片
		imageLoader.displayImage(url,image,options,hideListener,progressListener);
		
	}
	
	
	
	public static View[] createPathMenu(Context context, PathView view) {
		
		// The start button is created here and handed to the PathView; the child buttons are only
		// built and returned, so the caller must attach them.
		ImageButton startButton = new ImageButton(context);
		startButton.setBackgroundResource(R.drawable.start_menu_btn);

		view.setStartMenu(startButton);
		Animation aniMove = AnimationUtils.loadAnimation(context,R.anim.anim_path_move);
		
		// fillAfter keeps the button in the animation's end state instead of jumping back when it
		// ends.
		aniMove.setFillAfter(true);
		startButton.startAnimation(aniMove);

		// This order fixes the indexes of the returned array: 0 collect, 1 share, 2 error.
		int[] resItems = new int[] { R.drawable.start_menu_collect,
				R.drawable.start_menu_share, R.drawable.start_menu_error };

		View[] childMenus = new View[resItems.length];
		ImageButton item;
		for (int i = 0; i < resItems.length; i++) {
			item = new ImageButton(context);
			item.setBackgroundResource(resItems[i]);
			childMenus[i] = item;
		}
		
		return childMenus;
	}
	
	public static void setAdjustResize(Activity activity){
		// Starts with the soft keyboard hidden and resizes the window when the keyboard opens, so
		// content above it is not covered.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	}
	
	
	/**
	 * Same settings as setupListView except that setDividerHeight is not called.
	 */
	public static void setupPlainListView(Context context, ListView listView) {
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDivider(null);
		listView.setFadingEdgeLength(0);

		listView.setFastScrollEnabled(false);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setPadding(4, 4, 4, 4);
		listView.setSelector(context.getResources().getDrawable(R.drawable.holo_selector));
	}

	public static void completeRefresh(PullToRefreshListView pullRefreshListView) {
		// Both states are ended so that whichever direction was refreshing stops its indicator.
		pullRefreshListView.onPullDownRefreshComplete();
		pullRefreshListView.onPullUpRefreshComplete();
	}
	
	
	public static void loadImage(String url,ImageView image){
		
		// Same options as loadBigImage with no listener, so nothing reacts when the load ends.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_big_shequ_news_imageview)
		.showImageForEmptyUri(R.drawable.default_big_shequ_news_imageview)
		.showImageOnFail(R.drawable.default_big_shequ_news_imageview)  
		.bitmapConfig(Bitmap.Config.RGB_565) // 颜色默认的采用RGB_565
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.displayer(new SimpleBitmapDisplayer())
		.build();
			
		// 加载图片
		imageLoader.displayImage(url,image,options,null);
		
	}
	
	public static void updateLastUpdated(PullToRefreshListView pullRefreshListView) {

		// Goes through formatTime, so the label shows the current month-day hour:minute.
		pullRefreshListView.setLastUpdatedLabel(formatTime(System.currentTimeMillis()));
	}

	public static void loadImageWithListener(String url, ImageView imageView) {
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_big_shequ_news_imageview)
		.showImageForEmptyUri(R.drawable.default_big_shequ_news_imageview)
		.showImageOnFail(R.drawable.default_big_shequ_news_imageview)  
		.bitmapConfig(Bitmap.Config.RGB_565) // 颜色默认的采用RGB_565
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.displayer(new SimpleBitmapDisplayer())
		.build();
			
		// The listener transforms the bitmap before showing it and casts the view, so imageView
		// must be an ImageView.
		ImageLoadingListener listener = new ImageTransformListener();
		
		// 加载图片
		imageLoader.displayImage(url,imageView,options,listener);
		
	}
	

}
