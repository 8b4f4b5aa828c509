/*
 * Starts StandInServer once for the class, on the port from the shequ.server.port property
 * (default 8090). The tests then send real requests through NetworkHelper.sendRequest with the
 * app's own parsers. The send helper packs the path, the parser and alternating key/value
 * arguments into RequestParams. One test checks a list reply and the other a refused login.
 */
package com.lormerio.shequ.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lormerio.shequ.model.Article;
import com.lormerio.shequ.parser.NewsListParser;
import com.lormerio.shequ.parser.ResultParser;
import com.lormerio.shequ.parser.UserParser;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.standin.StandInServer;

import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** NetworkHelper.sendRequest against the stand-in web service, over loopback HTTP as the app runs it. */
public class NetworkHelperTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start(Integer.parseInt(System.getProperty("shequ.server.port", "8090")));
	}

	@AfterClass
	public static void stopServer() {
		StandInServer.stop();
	}

	private static Object send(String path, ResultParser parser, Object... keysAndValues) {
		RequestParams params = new RequestParams();
		params.path = path;
		params.parser = parser;
		params.params = new HashMap<String, Object>();
		// Arguments come in pairs, with the key at an even index and its value right after; an odd
		// count would read past the end of the array.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return NetworkHelper.sendRequest(params);
	}

	@Test
	public void listAnswerBecomesArticles() {
		List<?> list = (List<?>) send(AppConstants.METHOD_GET_SEARCH_NEWS, new NewsListParser(), "keyword", "",
				"NewGuid", "", "DistrictName", "黄浦区", "StreetName", "", "pageNum", 1, "pageSize", 20);
		assertFalse(list.isEmpty());
		for (Object item : list) {
			Article article = (Article) item;
			assertFalse(article.title.isEmpty());
			// Every item carries the RowsCount total, which here equals the number of items
			// returned.
			assertEquals(list.size(), article.rowsCount);
		}
	}

	@Test
	public void refusedLoginBecomesServerMessage() {
		Object result = send(AppConstants.METHOD_USER_LOGIN, new UserParser(), "EncryptionKey",
				AppConstants.ENCRYPTED_SECRET, "UserGuid", "", "UserName", "13800000000", "UserPwd", "wrong", "code", 1);
		// sendRequest yields the server's ErrorMessage string, whereas UserParser on its own gives
		// null for an error envelope.
		assertEquals("用户名或密码错误", result);
	}
}
