/*
 * Bundles one web-service call: URL path, JSON body map, and reply parser.
 */
package com.lormerio.shequ.net;

import android.content.Context;

import com.lormerio.shequ.parser.ResultParser;

import java.util.HashMap;

public class RequestParams {

	public String path;

	public HashMap params;

	public Context context;
	
	
	public ResultParser parser;
}
