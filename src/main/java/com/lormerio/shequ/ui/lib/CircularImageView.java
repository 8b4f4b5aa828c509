/*
 * Draws the normal ImageView output into an offscreen bitmap the size of the view. It then paints
 * a circle filled with that bitmap, through a BitmapShader, onto the real canvas. The buffer, its
 * canvas and the shader are kept between frames and rebuilt only when the view's size changes.
 */
package com.lormerio.shequ.ui.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按 ImageView 的方式画出当前图片，再裁成居中的圆。
 * 图片来自 setImageDrawable 或图片加载器的 setImageBitmap 都一样；原图不回收（加载器缓存着它）。
 */
public class CircularImageView extends ImageView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap buffer;
	private Canvas bufferCanvas;

	public CircularImageView(Context context) {
		super(context);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// With no image, or before layout gives a size, there is nothing to draw, and createBitmap
		// would throw for a zero size.
		if (getDrawable() == null || width == 0 || height == 0) {
			return;
		}
		if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
			// ARGB_8888 keeps an alpha channel, so the corners outside the circle and transparent
			// parts of the image stay transparent.
			buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bufferCanvas = new Canvas(buffer);
			paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
		// Clears the previous frame so transparent areas of the new image do not show old pixels.
		buffer.eraseColor(Color.TRANSPARENT);
		super.onDraw(bufferCanvas);
		// Radius is half the shorter side; a 120 by 80 view gets a circle of radius 40 at (60,
		// 40), so the longer side is cropped equally on both ends.
		canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
	}
}
