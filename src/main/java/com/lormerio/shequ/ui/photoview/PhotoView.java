/*
 * Forces matrix scaling after the XML attributes are applied, so a scaleType set in layout is
 * overridden.
 */
package com.lormerio.shequ.ui.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示可缩放的大图；缩放和点击由另外创建的PhotoViewAttacher处理。
 */
public class PhotoView extends ImageView {

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}
}
