// Stand-in for the Baidu map SDK's ItemizedOverlay: a list of items drawn as dots; a tap near one calls onTap.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private static final float RADIUS = 12;
	private final ArrayList<Item> items = new ArrayList<Item>();

	/**
	 * The marker is ignored in this stub, which draws every item as a dot, unlike the SDK, which
	 * draws this drawable at each item.
	 */
	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public void addItem(List<Item> list) {
		items.addAll(list);
	}

	public ArrayList<Item> getAllItem() {
		return items;
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	public int getLatSpanE6() {
		return span(true);
	}

	public int getLonSpanE6() {
		return span(false);
	}

	private int span(boolean latitude) {
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
		for (Item item : items) {
			int v = latitude ? item.getPoint().getLatitudeE6() : item.getPoint().getLongitudeE6();
			min = Math.min(min, v);
			max = Math.max(max, v);
		}
		return items.isEmpty() ? 0 : max - min;
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	void draw(Canvas canvas, MapView view, Paint paint) {
		paint.setColor(0xFFD32F2F);
		for (Item item : items) {
			float[] xy = view.toPixels(item.getPoint());
			canvas.drawCircle(xy[0], xy[1], RADIUS, paint);
		}
	}

	@Override
	boolean tap(MapView view, float x, float y) {
		for (int i = 0; i < items.size(); i++) {
			float[] xy = view.toPixels(items.get(i).getPoint());
			if (Math.hypot(xy[0] - x, xy[1] - y) <= RADIUS * 2) {
				return onTap(i);
			}
		}
		return false;
	}
}
