/*
 * Draws a full light-gray ring and, over it, a blue arc that starts at the top and runs clockwise
 * for progress degrees. setProgress stores the value and invalidates, so the next onDraw shows it.
 */
package com.lormerio.shequ.ui.lib.imageprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度：灰色圆环上画出progress度（0到360）的蓝色圆弧。
 */
public class ProgressWheel extends View {

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int progress;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A 4 dp stroke in pixels, shared by both paints so the arc lies exactly over the ring.
		float width = 4 * context.getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(width);
		rimPaint.setColor(Color.parseColor("#DDDDDD"));
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(width);
		barPaint.setColor(Color.parseColor("#3399FF"));
	}

	/** 进度，单位是度（0到360） */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = rimPaint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight());
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		// The ring sits in a centered square the size of the shorter side, inset by the stroke
		// width; a 100 by 60 view at density 1 gives bounds from (24, 4) to (76, 56).
		bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		// -90 starts at twelve o'clock and the sweep runs clockwise, so 90 fills the top-right
		// quarter; a sweep of 360 or more draws the whole circle.
		canvas.drawArc(bounds, -90, progress, false, barPaint);
	}
}
