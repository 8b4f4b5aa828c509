/*
 * AsyncTask that sends one RequestParams for a BaseListFragment and hands the raw result back.
 * onPreExecute shows the adapter's loading view when the fragment's showLoading is true.
 * doInBackground casts the varargs to the RequestParams[] built in loadData and sends only its
 * first element on a worker thread. onPostExecute passes the result, whatever its type, to
 * onDataLoaded on the UI thread.
 */
package com.lormerio.shequ.base;

import android.os.AsyncTask;

import com.lormerio.shequ.net.NetworkHelper;
import com.lormerio.shequ.net.RequestParams;

public class FragmentLoadTask extends AsyncTask {

	final BaseListFragment fragment;

	public FragmentLoadTask(BaseListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected Object fetchData(RequestParams... request) {
		return NetworkHelper.sendRequest(request[0]);
	}

	protected void updateProgress(Integer... progress) {
		super.onProgressUpdate(progress);

	}

	@Override
	protected Object doInBackground(Object... request) {

		return fetchData((RequestParams[]) request);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		fragment.onDataLoaded(result);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (fragment.showLoading) {
			fragment.adapter.showLoading();
		}

	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[]) values);
	}

}
