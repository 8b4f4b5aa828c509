package com.lormerio.shequ.base;

/**
 * 
 * @ClassName: ResultCallback
 * @Description: 请求回调接口
 * 
 */
public interface ResultCallback<T> {
	/**
	 * Called on the handler's thread with non-null data. ResultHandler always passes true for
	 * success.
	 */
	void onResult(T data, boolean success);
}
