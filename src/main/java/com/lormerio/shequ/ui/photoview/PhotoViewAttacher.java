/*
 * Drives an ImageView's image matrix from touch gestures. The drawn matrix is always baseMatrix,
 * which fits the drawable centered in the padded view, followed by suppMatrix, which holds the
 * user's zoom and pan; applyMatrix composes them into drawMatrix. Touches go to the scale detector
 * first and to the gesture detector only when no pinch is in progress. Each gesture edits
 * suppMatrix and then checkBounds re-clamps it. A size change from layout, or notifyImageLoaded,
 * resets both matrices, and cleanup detaches the listeners and drops the view.
 */
package com.lormerio.shequ.ui.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 给ImageView加上缩放：图片先按FIT_CENTER居中显示，双指缩放（1到3倍）、双击在1倍和2倍间切换，
 * 放大后可以拖动；单击图片时通知OnPhotoTapListener。
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener implements PhotoViewController,
		View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener, ViewTreeObserver.OnGlobalLayoutListener {

	private static final float MAX_SCALE = 3f;

	/** 单击图片的回调，x和y是点击处在图片宽高上的比例（0到1） */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private ImageView imageView;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	/**
	 * Fit-center transform from the drawable's size to the view's size; only update rebuilds it.
	 */
	private final Matrix baseMatrix = new Matrix();
	/**
	 * User zoom and pan, applied after baseMatrix; only uniform scales and translations are
	 * posted, so its X scale is the zoom relative to the fitted image.
	 */
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private OnPhotoTapListener tapListener;
	/**
	 * View size at the last layout that ran update; starting at 0 makes the first real layout
	 * recompute.
	 */
	private int lastWidth, lastHeight;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		// At construction the view often has no size yet, so update below leaves baseMatrix as
		// identity; the layout listener refits once the real size arrives.
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(), this);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
		update();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		tapListener = listener;
	}

	/** 去掉监听，不再引用ImageView */
	public void cleanup() {
		if (imageView == null) {
			return;
		}
		ViewTreeObserver observer = imageView.getViewTreeObserver();
		// Removing a listener from an observer that is no longer alive throws, so that case is
		// skipped.
		if (observer.isAlive()) {
			observer.removeGlobalOnLayoutListener(this);
		}
		imageView.setOnTouchListener(null);
		imageView = null;
		tapListener = null;
	}

	@Override
	public void notifyImageLoaded() {
		update();
	}

	/** 按当前图片和视图大小重新计算FIT_CENTER的基础矩阵，缩放复原 */
	private void update() {
		if (imageView == null) {
			return;
		}
		Drawable drawable = imageView.getDrawable();
		// Padding is subtracted because ImageView applies the image matrix inside the padded
		// content area.
		int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		suppMatrix.reset();
		// With no drawable, no view size yet, or a drawable without an intrinsic size, baseMatrix
		// stays identity; for example a 2000x1000 image in a 1000x1000 area is scaled by 0.5 to
		// 1000x500 and moved down 250.
		if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	/** 图片当前显示的区域；没有图片时为null */
	private RectF getDisplayRect() {
		Drawable drawable = imageView.getDrawable();
		if (drawable == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		return rect;
	}

	private float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** 图片比视图小的方向居中，比视图大的方向不留空边 */
	private void checkBounds() {
		applyMatrix();
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		// Each axis is corrected on its own, so a wide image can be centered vertically while it
		// is clamped horizontally.
		float dx = fit(rect.left, rect.right, imageView.getWidth());
		float dy = fit(rect.top, rect.bottom, imageView.getHeight());
		// The correction goes into suppMatrix, so the next gesture starts from the clamped
		// position.
		suppMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	/**
	 * For size 1000: span 400..800 fits and gets -100, moving it to 300..700; span 100..1600 is
	 * too wide with a gap on the left and gets -100; span -900..600 gets 400, so its right edge
	 * meets the view edge.
	 */
	private static float fit(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}

	@Override
	public void onGlobalLayout() {
		// Only a size change resets, so ordinary relayouts keep the user's zoom; a real resize
		// returns the zoom to 1.
		if (imageView != null && (imageView.getWidth() != lastWidth || imageView.getHeight() != lastHeight)) {
			lastWidth = imageView.getWidth();
			lastHeight = imageView.getHeight();
			update();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Pinch events are kept from the gesture detector so that a two-finger move is not also
		// read as a scroll.
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// Returning true claims every touch, so the view's own onTouchEvent and click handling
		// never run.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = getScale();
		// The clamp keeps the zoom within 1..3: at zoom 2.5 a factor of 1.5 becomes min(1.5,
		// 3/2.5) = 1.2, reaching 3; at zoom 1.2 a factor of 0.5 becomes max(1/1.2, 0.5) ≈ 0.83,
		// reaching 1.
		float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
		suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		checkBounds();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// The distances are the previous position minus the current one, so they are negated to
		// make the image follow the finger.
		suppMatrix.postTranslate(-distanceX, -distanceY);
		checkBounds();
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Below 2 it zooms to exactly 2, otherwise back to 1: from 1.5 the factor is 2/1.5 ≈ 1.33,
		// and from 3 it is 1/3, after which checkBounds recenters the image.
		float factor = getScale() < 2f ? 2f / getScale() : 1f / getScale();
		suppMatrix.postScale(factor, factor, e.getX(), e.getY());
		checkBounds();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		RectF rect = getDisplayRect();
		// A confirmed single tap is one that did not turn into a double tap; on an image displayed
		// from x=100 to x=900, a tap at x=300 reports 0.25.
		if (tapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
			tapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
		}
		return true;
	}
}
