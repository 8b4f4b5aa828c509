/*
 * Runs one waterfall fragment request off the main thread. For a first page it shows the loading
 * view beforehand. In the background it sends the first RequestParams. Afterwards it switches to
 * content and passes any non-null result to the fragment's onDataLoaded.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.os.AsyncTask;

import com.lormerio.shequ.net.NetworkHelper;
import com.lormerio.shequ.net.RequestParams;

public class WaterfallLoadTask extends AsyncTask
{
	final HotBusinessWaterfallFragment fragment;
	
	public WaterfallLoadTask(HotBusinessWaterfallFragment fragment)
	{
		this.fragment = fragment;
	}
	
	protected Object executeRequest(RequestParams... inputParams)
	{
		return NetworkHelper.sendRequest(inputParams[0]);
	}
	
	protected void reportProgress(Integer... inputParams)
	{
		super.onProgressUpdate(inputParams);
	}
	
	@Override
	protected Object doInBackground(Object... params)
	{
		// The cast holds because the fragment passes a RequestParams array as the whole varargs
		// array.
		return executeRequest((RequestParams[]) params);
	}
	
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		// firstPage is read before onDataLoaded clears it, so only a first-page load hides the
		// loading view.
		if (fragment.firstPage)
		{
			fragment.loadingView.showContent();
		}
		
		// A null result skips onDataLoaded, so pageNum stays and the same page is asked for next
		// time.
		if (result != null)
		{
			fragment.onDataLoaded(result);
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		if (fragment.firstPage)
		{
			fragment.loadingView.showLoading();
		}
	}
	
	@Override
	protected void onProgressUpdate(Object... inputParams)
	{
		reportProgress((Integer[]) inputParams);
	}
	
}
