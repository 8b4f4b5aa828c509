/*
 * AsyncTask that sends one RequestParams for a BaseListActivity and returns the raw result to it.
 * onPreExecute shows the adapter's loading view only when the activity's showLoading is true, and
 * onPostExecute passes the result unchanged to onDataLoaded on the UI thread.
 */
package com.lormerio.shequ.base;

import android.os.AsyncTask;

import com.lormerio.shequ.net.NetworkHelper;
import com.lormerio.shequ.net.RequestParams;

/**
 * 
 * @ClassName: ListLoadTask 
 * @Description: 列表加载类
 *
 */
public class ListLoadTask extends AsyncTask {
	final BaseListActivity activity;
	public ListLoadTask(BaseListActivity activity) {
		super();
		this.activity = activity;
	}

	protected Object fetchData(RequestParams... request) {
		return NetworkHelper.sendRequest(request[0]);
	}

	protected void updateProgress(Integer... progress) {
		super.onProgressUpdate(progress);

	}

	@Override
	protected Object doInBackground(Object... request) {
		// The varargs array is the RequestParams[] created in loadData, so the cast holds; only
		// its first element is sent.
		return fetchData((RequestParams[]) request);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		activity.onDataLoaded(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(activity.showLoading){
			activity.adapter.showLoading();
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[]) values);
	}
}
