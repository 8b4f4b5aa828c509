/*
 * PhotoViewAttacher implements this hook by refitting the new drawable and resetting the zoom.
 */
package com.lormerio.shequ.ui.photoview;

/**
 * 图片加载完成后由加载回调通知，按新图片重新计算显示。
 */
public interface PhotoViewController {

	void notifyImageLoaded();
}
