/*
 * Adds no behaviour of its own. Its only constructor takes a Context and AttributeSet, as layout
 * inflation does.
 */
package com.lormerio.shequ.ui.kenburnsimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 缓慢平移缩放图片的背景图（com.flaviofaria:kenburnsview），布局里用本包的类名。
 */
public class KenBurnsView extends com.flaviofaria.kenburnsview.KenBurnsView {

	public KenBurnsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
