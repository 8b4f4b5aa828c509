/*
 * Draws map markers and shows a text bubble with an item's snippet when that item is tapped.
 * addPoint puts each item both in a local list and in the base overlay, in the same order, so
 * onTap can map a tapped index back to its OverlayItem. The bubble view and popup overlay are
 * built on the first tap and reused afterwards.
 */
package com.lormerio.shequ.activity.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class MarkerOverlay extends ItemizedOverlay {
	private Context context;
	/**
	 * Stays parallel to the base overlay's items only while items are added through addPoint;
	 * adding through addItem alone would make onTap's index lookup fail or find the wrong item.
	 */
	private ArrayList items = new ArrayList();
	private PopupOverlay popupOverlay;
	private TextView popupText;
	private View popupView;
	private MapView mapView;

	public MarkerOverlay(Drawable marker, MapView mapView) {
		super(marker, mapView);
		this.context = mapView.getContext();
		this.mapView = mapView;
	}

	public void addPoint(GeoPoint point, String title, String snippet) {
		OverlayItem item = new OverlayItem(point, title, snippet);
		this.items.add(item);
		addItem(item);
	}

	protected boolean onTap(int index) {
		super.onTap(index);

		if (this.popupOverlay == null) {
			this.popupView = View.inflate(this.context,
					R.layout.baidumap_dige_overlay_view, null);
			this.popupText = ((TextView) this.popupView
					.findViewById(R.id.name));
			this.popupOverlay = new PopupOverlay(this.mapView, null);
		} else {
			// A later tap first hides the bubble still on screen, so only one shows at a time.
			this.popupOverlay.hidePop();
		}

		OverlayItem item = (OverlayItem) this.items.get(index);
		// String.valueOf shows a null snippet as the text "null" rather than failing.
		this.popupText.setText(String.valueOf(item.getSnippet()));
		this.popupOverlay.showPopup(this.popupView, item.getPoint(), 20);
		return true;
	}
}
