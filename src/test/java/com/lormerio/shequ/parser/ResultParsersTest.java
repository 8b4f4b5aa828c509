/*
 * Feeds the single-result parsers a success envelope and an error envelope and checks what each
 * returns. ApiResponseParser and UserParser give null on an error, while BooleanResultParser gives
 * a failed ApiResponse. The user parsers map entity keys to UserInfo getters. UpdateInfoParser
 * reads the version, description and path from the update XML, and gives null when the version is
 * not a number. The entity helper from ListParsersTest fills each key with its own name, so the
 * expected strings name the keys read.
 */
package com.lormerio.shequ.parser;

import static com.lormerio.shequ.parser.ListParsersTest.entity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lormerio.shequ.model.ApiResponse;
import com.lormerio.shequ.model.UpdateInfo;
import com.lormerio.shequ.model.UserInfo;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The single-result parsers on success and on an error envelope, and the version-check XML
 * (android.util.Xml needs the Robolectric runtime; a plain Application, none of the app's is needed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResultParsersTest {

	/**
	 * The smallest envelopes: ErrorCode 0 with an empty message, and ErrorCode 1 with the message
	 * a refused login gets.
	 */
	static final String OK = "{\"ErrorCode\":0,\"ErrorMessage\":\"\"}";
	static final String ERROR = "{\"ErrorCode\":1,\"ErrorMessage\":\"用户名或密码错误\"}";

	@Test
	public void resultParser2GivesNullOnErrorSoTheMessageIsShown() throws Exception {
		assertTrue(((ApiResponse) new ApiResponseParser().parse(OK)).isSuccess());
		assertNull(new ApiResponseParser().parse(ERROR));
		// A null response is handled the same way as an error.
		assertNull(new ApiResponseParser().parse(null));
	}

	@Test
	public void booleanResultParserReportsSuccessOnlyOnErrorCodeZero() throws Exception {
		assertTrue(((ApiResponse) new BooleanResultParser().parse(OK)).isSuccess());
		// Unlike ApiResponseParser, an error still yields an object, with isSuccess false.
		assertFalse(((ApiResponse) new BooleanResultParser().parse(ERROR)).isSuccess());
	}

	@Test
	public void loginAndRegisterResponsesFillTheUser() throws Exception {
		// A login reply carries the user as the first item of an Entities array with lowercase
		// keys; keys such as nickname and realname are present but not checked.
		String login = "{\"ErrorCode\":0,\"Entities\":[" + entity("userguid,username,password,usersession,sessiondate,"
				+ "viewlevel,nickname,sex,birthday,realname,area,residentialarea,detailedaddress,headimages") + "]}";
		UserInfo u = (UserInfo) new UserParser().parse(login);
		assertEquals("userguid|username|password|usersession|sessiondate|viewlevel|detailedaddress|headimages",
				u.getUserId() + "|" + u.getUsername() + "|" + u.getPassword() + "|" + u.getSession() + "|"
				+ u.getSessionData() + "|" + u.getUserLevel() + "|" + u.getDetailedAddress() + "|" + u.getHeadImage());
		assertNull(new UserParser().parse(ERROR));
		// A success envelope with no entities has no user, so the result is null.
		assertNull(new UserParser().parse("{\"ErrorCode\":0,\"Entities\":[]}"));

		// A register reply carries Entities as one object rather than an array, with capitalized
		// keys such as UserGUID.
		String register = "{\"ErrorCode\":0,\"Entities\":"
				+ entity("UserGUID,UserName,Password,UserSession,SessionDate,ViewLevel") + "}";
		u = (UserInfo) new UserInfoParser().parse(register);
		assertEquals("UserGUID|UserName|Password|UserSession|SessionDate|ViewLevel",
				u.getUserId() + "|" + u.getUsername() + "|" + u.getPassword() + "|" + u.getSession() + "|"
				+ u.getSessionData() + "|" + u.getUserLevel());
		assertNull(new UserInfoParser().parse(ERROR));
	}

	@Test
	public void headImageParserReadsTheUploadedAvatarUrl() throws Exception {
		String url = "http://127.0.0.1:8090/api/images/a.jpg";
		// The avatar URL is read from the HeadImages key of the first entity.
		UserInfo u = (UserInfo) new HeadImageParser().parse("{\"ErrorCode\":0,\"Entities\":[{\"HeadImages\":\"" + url + "\"}]}");
		assertEquals(url, u.getHeadImage());
		assertNull(new HeadImageParser().parse(ERROR));
	}

	@Test
	public void updateInfoParserReadsTheVersionXml() throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><update><version>2</version><description>修复若干问题"
				+ "</description><path>http://127.0.0.1:8090/api/SheQuMcsApp.apk</path></update>";
		UpdateInfo info = UpdateInfoParser.parseUpdateInfo(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		// The version text "2" is read as the integer 2.
		assertEquals(2, info.getVersionCode());
		assertEquals("修复若干问题", info.getUpdateTitle());
		assertEquals("http://127.0.0.1:8090/api/SheQuMcsApp.apk", info.getDownloadUrl());
		// A version that is not a number makes the whole parse return null.
		assertNull(UpdateInfoParser.parseUpdateInfo(new ByteArrayInputStream(xml.replace(">2<", ">二<").getBytes("UTF-8"))));
	}
}
