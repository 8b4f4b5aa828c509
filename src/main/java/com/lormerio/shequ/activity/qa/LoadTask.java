/*
 * Runs one network request off the main thread for a BaseListActivity. onPreExecute shows the
 * loading state only when the activity's showLoading is true, doInBackground sends the first
 * RequestParams through NetworkHelper, and onPostExecute passes whatever object comes back to
 * onDataLoaded.
 */
package com.lormerio.shequ.activity.qa;

import android.os.AsyncTask;

import com.lormerio.shequ.net.NetworkHelper;
import com.lormerio.shequ.net.RequestParams;

public class LoadTask extends AsyncTask {

	final BaseListActivity activity;
	
	public LoadTask(BaseListActivity activity) {
		super();
		this.activity = activity;
	}

	protected Object runRequest(RequestParams... params) {
		Object result = NetworkHelper.sendRequest(params[0]);
		return result;
	}

	protected void reportProgress(Integer... progress) {
		super.onProgressUpdate(progress);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.runRequest((RequestParams[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		this.activity.onDataLoaded(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.showLoading) {
			this.activity.adapter.showLoading();
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		this.reportProgress((Integer[]) values);
	}
}
