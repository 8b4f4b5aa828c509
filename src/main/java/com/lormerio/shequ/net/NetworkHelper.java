/*
 * Posts JSON requests to the web service and turns the reply into an object through a ResultParser
 * supplied by the caller. Both send methods build the URL from AppConstants.WEB_SERVICE_BASE_URL
 * plus RequestParams.path, serialize RequestParams.params into the body, and on HTTP 200 hand the
 * UTF-8 body to RequestParams.parser. They differ only in timeouts (10 s against 60 s) and in
 * printing the URL. The return value is untyped: the parser's result, an ErrorMessage string,
 * null, or the message field of a new ErrorBean, so callers must test its type.
 */
package com.lormerio.shequ.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lormerio.shequ.model.ErrorBean;
import com.lormerio.shequ.parser.ResultParser;
import com.lormerio.shequ.util.AppConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkHelper {

	/**
	 * Uses 10-second connect and read timeouts; a reply slower than either ends in the catch
	 * blocks below and yields errorBean.message.
	 */
	public static Object sendRequest(RequestParams params) {

		HttpClient httpClient = new DefaultHttpClient();
		String urlStr = AppConstants.WEB_SERVICE_BASE_URL + params.path;
		HttpPost httpPost = new HttpPost(urlStr);

		int timeoutConnection = 10000;

		HttpParams httpParameters = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);

		int timeoutSocket = 10000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		httpPost.setParams(httpParameters);

		httpPost.addHeader("Content-Type", "application/json; charset=utf-8");
		ErrorBean errorBean = new ErrorBean();
		try {

			// With null params the POST carries no body. Each key is cast to String, so a
			// non-String key raises ClassCastException, caught below; e.g. a map {"page": 1}
			// becomes the body {"page":1}.
			if (params.params != null) {

				HashMap hashMap = params.params;
				JSONObject object = new JSONObject();
				Set<Map.Entry> set = hashMap.entrySet();
				for (Iterator<Map.Entry> it = set.iterator(); it.hasNext();) {
					Map.Entry entry = it.next();
					object.put((String) entry.getKey(), entry.getValue());
				}
				httpPost.setEntity(new StringEntity(object.toString(), "utf8"));
			}
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// Any status other than 200 skips parsing and falls to the final return.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				HttpEntity httpEntity = httpResponse.getEntity();
				String jsonObjectStr = EntityUtils.toString(httpEntity, "UTF-8");
				ResultParser parser = params.parser;
				Object result = null;
				try {
					// A non-null parse result is returned at once; a JSONException from the parser
					// returns null, since result is still null at that point.
					result = parser.parse(jsonObjectStr);
					if (result != null)
						return result;
				} catch (JSONException ex) {
					return result;
				}
				
				// Reached only when the parser returned null; the list and boolean parsers here
				// always return an object, so this path serves parsers such as UserParser.
				// ErrorCode 0 returns null, a non-zero code returns the ErrorMessage string, and a
				// body without ErrorCode falls to the null return below.
				try{
					int error = new JSONObject(jsonObjectStr).getInt("ErrorCode");
					if (error != 0){
						String errormessage = new JSONObject(jsonObjectStr).getString("ErrorMessage");
						errorBean.code=error;
						errorBean.message = errormessage;
						System.out.println("ErrorBean的内容"+errorBean.message);
						result = errorBean.message;
					}
					return result;
				}catch (JSONException e) {
				
				}
				
				return result;
			}
		} catch (ClientProtocolException e) {

		} catch (Exception ex) {

		}
		
		// Non-200 replies and any exception land here, with errorBean untouched by this call.
		return errorBean.message;
	}

	/**
	 * Returns true only when an active network exists and reports itself available; no connection
	 * is attempted.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isAvailable();
	}
	
	/**
	 * Same flow as sendRequest, but with 60-second connect and read timeouts for slow calls, and
	 * it prints the full URL to standard output.
	 */
	public static Object sendLongRequest(RequestParams params) {

		HttpClient httpClient = new DefaultHttpClient();
		String urlStr = AppConstants.WEB_SERVICE_BASE_URL + params.path;
		System.out.println("url"+urlStr);
		HttpPost httpPost = new HttpPost(urlStr);

		int timeoutConnection = 60000;

		HttpParams httpParameters = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);

		int timeoutSocket = 60000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		httpPost.setParams(httpParameters);

		httpPost.addHeader("Content-Type", "application/json; charset=utf-8");
		ErrorBean errorBean = new ErrorBean();
		try {

			if (params.params != null) {

				HashMap hashMap = params.params;
				JSONObject object = new JSONObject();
				Set<Map.Entry> set = hashMap.entrySet();
				for (Iterator<Map.Entry> it = set.iterator(); it.hasNext();) {
					Map.Entry entry = it.next();
					object.put((String) entry.getKey(), entry.getValue());
				}
				httpPost.setEntity(new StringEntity(object.toString(), "utf8"));
			}
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				HttpEntity httpEntity = httpResponse.getEntity();
				String jsonObjectStr = EntityUtils.toString(httpEntity, "UTF-8");
				ResultParser parser = params.parser;
				Object result = null;
				try {
					result = parser.parse(jsonObjectStr);
					if (result != null)
						return result;
				} catch (JSONException ex) {
					return result;
				}
				
				try{
					int error = new JSONObject(jsonObjectStr).getInt("ErrorCode");
					if (error != 0){
						String errormessage = new JSONObject(jsonObjectStr).getString("ErrorMessage");
						errorBean.code=error;
						errorBean.message = errormessage;
						System.out.println("ErrorBean的内容"+errorBean.message);
						result = errorBean.message;
					}
					return result;
				}catch (JSONException e) {
				
				}
				
				return result;
			}
		} catch (ClientProtocolException e) {

		} catch (Exception ex) {

		}
		
		return errorBean.message;
	}
	
}
