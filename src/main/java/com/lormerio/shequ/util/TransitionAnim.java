/*
 * Holds one pending pair of enter and exit animation resource ids in static fields;
 * ActivityNavigator records pairs with setAnim, and reset() puts both back to 0.
 */
package com.lormerio.shequ.util;

/**
 * 
 *转场动画
 */
public class TransitionAnim {
	
	public static int enterAnim  = 0;  // -->要显示的界面动画 资源ID
	public static int exitAnim = 0;// -->要退出的界面动画 资源ID
	
	/*!
	 * @functional  重置动画
	 */
	public static void reset() {
		enterAnim = 0;
		exitAnim = 0;
	}

	/*!
	 * @functional  设置动画方向
	 * @param enterAnim
	 * @param exitAnim
	 */
	public static void setAnim(int enterAnim , int exitAnim) {
		TransitionAnim.enterAnim = enterAnim;
		TransitionAnim.exitAnim = exitAnim;
	}

}
