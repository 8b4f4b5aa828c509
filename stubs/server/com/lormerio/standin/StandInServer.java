/*
 * Stand-in for the app's own web service (AppConstants.WEB_SERVICE_BASE_URL), which can't be had
 * here. It answers the app's JSON POSTs under /api/<path> with the envelope its parsers read
 * (ErrorCode, ErrorMessage, RowsCount, Entities), keeps users, SMS codes, favourites, error
 * reports, work orders and appraisals in memory (seed.json loaded at start), and serves its static
 * files (images, uploads, privacy.html, update.xml, the update package) under /api/ too. There is
 * no SMS gateway: texts go to stdout and to the outbox that smsOutbox() returns.
 */
package com.lormerio.standin;

import static com.lormerio.shequ.util.AppConstants.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

	/** Keys every row of a table carries (the first is its id, a new GUID when blank). */
	private static final String[][] KEYS = {
			{ "users", "userguid username password usersession sessiondate viewlevel nickname sex birthday realname area residentialarea detailedaddress headimages" },
			{ "orders", "workordersguid jobno createddate processingstatus type actualbusiness businessphone businessaddress businessmantype contactname sex phone address customerrequirements createusername createduserid" },
			{ "favourites", "collectionguid collectionmodular collectiontitle collectiontitleguid createddate userid" },
			{ "errors", "errorcorrectionguid modulename errortitle createddate errorpoint processingstatus reply contact userid" },
			{ "news", "newguid title content writer pic1 createddate district street" },
			{ "notices", "aaguid projectname content summary writer picurl createddate district street" },
			{ "projects", "spguid sptag spprojectname sppolicbyasis spcontent spserviceobject spundertakecompany spcoveragearea spprojectcycle sppic spbidsubjec spcommunitybackground spprojectobjectives category district street" },
			{ "agencies", "sraguid sraname sraddress sratelephone sralinkman sraservicecontent sraservicerange sraisrecommended issraisrecommended srastat srapic sradistrict street" },
			{ "facilities", "sfguid sfname sfaddress sfbusinesshours sftelephone sfareacovered sfstaff sfmainproject sfintroduction sfpic sfdistrict sftype sflegaperson sfbednumbe sfnature sfzipcode street" },
			{ "goods", "articlesguid name productname brand origin modle type describe applicablepeople marketprice preferentialprice contact contactway pic vdeo booth datasources" },
			{ "qa", "readingguid civilaffairsask civilaffairsanswer createddate writer hotkeyword type" },
			{ "gov", "chiefnavigationguid headunit mattersname whetherhandling legalbasis reportingconditions applicationmaterials handlingprocedures banjietime charges modifieddate remarks hotkeyword type" },
			{ "appraisals", "guid" } };

	/** Guards the state below; the HTTP threads and start/stop take it. */
	private static final Object LOCK = new Object();
	private static final List<String> OUTBOX = new ArrayList<String>();
	private static final Random RANDOM = new Random();
	private static HttpServer server;
	private static String base;
	private static Map<String, List<JSONObject>> tables;
	private static Map<String, Object[]> codes;
	private static Map<String, byte[]> uploads;
	private static int jobSeq;

	/** A request the service turns down; its message goes back as ErrorMessage. */
	private static class Refused extends RuntimeException {
		Refused(String message) {
			super(message);
		}
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(System.getProperty("shequ.server.port", "8090")));
		System.out.println("stand-in web service on " + base);
		Thread.currentThread().join();
	}

	/** Starts the service on 127.0.0.1:port with fresh seed data, stopping a running one first. */
	public static synchronized void start(int port) throws IOException {
		stop();
		base = "http://127.0.0.1:" + port + "/api/";
		try {
			load();
		} catch (JSONException e) {
			throw new IOException(e);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/api/", new com.sun.net.httpserver.HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The texts "sent" so far, oldest first, each as "<phone>: <text>". */
	public static List<String> smsOutbox() {
		synchronized (OUTBOX) {
			return new ArrayList<String>(OUTBOX);
		}
	}

	private static void load() throws IOException, JSONException {
		JSONObject seed = new JSONObject(new String(resource("seed.json"), "UTF-8").replace("{base}", base));
		tables = new HashMap<String, List<JSONObject>>();
		for (String[] table : KEYS) {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			JSONArray array = seed.optJSONArray(table[0]);
			for (int i = 0; array != null && i < array.length(); i++) {
				rows.add(fill(table[0], array.getJSONObject(i), table[0] + "-" + (i + 1)));
			}
			Collections.sort(rows, new Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					return b.optString("createddate").compareTo(a.optString("createddate"));
				}
			});
			tables.put(table[0], rows);
		}
		codes = new HashMap<String, Object[]>();
		uploads = new HashMap<String, byte[]>();
		jobSeq = 0;
		synchronized (OUTBOX) {
			OUTBOX.clear();
		}
	}

	/** Gives the row every key its table's parser reads, "" when unset, and an id when blank. */
	private static JSONObject fill(String table, JSONObject row, String id) throws JSONException {
		for (String[] keys : KEYS) {
			for (String key : keys[0].equals(table) ? keys[1].split(" ") : new String[0]) {
				if (row.optString(key).length() == 0) {
					row.put(key, key.equals(keys[1].split(" ")[0]) ? id : "");
				}
			}
		}
		return row;
	}

	private static byte[] resource(String name) throws IOException {
		InputStream in = name.contains("..") ? null : StandInServer.class.getResourceAsStream(name);
		if (in == null) {
			return null;
		}
		try {
			return readAll(in);
		} finally {
			in.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/api/".length());
		byte[] body = readAll(exchange.getRequestBody());
		String type = "application/json; charset=utf-8";
		byte[] out;
		synchronized (LOCK) {
			if (path.matches("[A-Za-z]+")) {
				JSONObject reply;
				try {
					String text = new String(body, "UTF-8").trim();
					reply = answer(path, new JSONObject(text.length() == 0 ? "{}" : text));
				} catch (Refused e) {
					reply = fail(e.getMessage());
				} catch (JSONException e) {
					reply = fail("请求格式错误");
				}
				System.out.println("[stand-in] " + path + " -> " + reply.optInt("ErrorCode") + " " + reply.optString("ErrorMessage"));
				out = reply.toString().getBytes("UTF-8");
			} else {
				out = uploads.containsKey(path) ? uploads.get(path) : resource("static/" + path);
				type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
						: path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".xml")
								? "text/xml; charset=utf-8" : "application/vnd.android.package-archive";
				if (out != null && !type.startsWith("image") && !path.endsWith(".apk")) {
					out = new String(out, "UTF-8").replace("{base}", base).getBytes("UTF-8");
				}
			}
		}
		if (out == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static JSONObject answer(String path, JSONObject q) throws JSONException {
		if (!path.equals(METHOD_GET_SEARCH_NEWS) && !path.equals(METHOD_GET_SEARCH_NOTICE)
				&& !ENCRYPTED_SECRET.equals(q.optString("EncryptionKey"))) {
			throw new Refused("EncryptionKey错误");
		}
		switch (path) {
		case URL_SEND_SMS: {
			String phone = q.optString("SmsTo");
			if (!phone.matches("1\\d{10}")) {
				throw new Refused("请输入正确的手机号");
			}
			if (find("users", "username", phone) != null) {
				throw new Refused("该手机号已注册");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			codes.put(phone, new Object[] { code, System.currentTimeMillis() + 10 * 60 * 1000 });
			sms(phone, "您的注册验证码是" + code + ",10分钟内有效。");
			return ok(null);
		}
		case URL_VERIFY_CODE:
			checkCode(q);
			return ok(null);
		case URL_REGISTER_WITH_CODE: {
			checkCode(q);
			JSONObject reply = register(q);
			codes.remove(q.optString("UserName"));
			return reply;
		}
		case METHOD_REGISTER_USER:
			return register(q);
		case METHOD_USER_LOGIN: {
			JSONObject user = find("users", "username", q.optString("UserName"));
			if (user == null || !user.getString("password").equals(q.optString("UserPwd"))) {
				throw new Refused("用户名或密码错误");
			}
			user.put("usersession", UUID.randomUUID().toString()).put("sessiondate", now());
			return ok(new JSONArray().put(user));
		}
		case URL_SEND_RESET_SMS: {
			JSONObject user = find("users", "username", q.optString("SmsTo"));
			if (user == null) {
				throw new Refused("该手机号未注册");
			}
			String password = String.format("%06d", RANDOM.nextInt(1000000));
			user.put("password", password);
			sms(user.getString("username"), "您的密码已重置为" + password + ",请登录后及时修改。");
			return ok(null);
		}
		case URL_CHANGE_PASSWORD: {
			JSONObject user = user(q.optString("UserGUID"));
			if (!user.getString("password").equals(q.optString("OldPassword"))) {
				throw new Refused("原密码错误");
			}
			if (q.optString("NewPassword").length() == 0) {
				throw new Refused("请输入新密码");
			}
			user.put("password", q.optString("NewPassword"));
			return ok(null);
		}
		case URL_UPDATE_PROFILE: {
			JSONObject user = user(q.optString("appuserid"));
			for (String key : "Nickname Sex Birthday RealName Area ResidentialArea DetailedAddress".split(" ")) {
				if (q.has(key)) {
					user.put(key.toLowerCase(), q.optString(key));
				}
			}
			return ok(new JSONArray().put(user));
		}
		case URL_UPLOAD_AVATAR: {
			JSONObject user = user(q.optString("appuserid"));
			byte[] image;
			try {
				image = Base64.getMimeDecoder().decode(q.optString("ImgName"));
			} catch (IllegalArgumentException e) {
				image = new byte[0];
			}
			if (image.length == 0) {
				throw new Refused("图片数据有误");
			}
			String name = "uploads/" + UUID.randomUUID() + (image[0] == (byte) 0x89 ? ".png" : ".jpg");
			uploads.put(name, image);
			user.put("headimages", base + name);
			return ok(new JSONArray().put(new JSONObject().put("HeadImages", base + name)));
		}
		case URL_ADD_COLLECTION: {
			String userId = user(q.optString("CreatedUserID")).getString("userguid");
			for (JSONObject row : tables.get("favourites")) {
				if (row.getString("userid").equals(userId)
						&& row.getString("collectionmodular").equals(q.optString("CollectionModular"))
						&& row.getString("collectiontitleguid").equals(q.optString("CollectionTitleGuid"))) {
					throw new Refused("已收藏");
				}
			}
			add("favourites", new JSONObject().put("userid", userId).put("username", q.optString("CreateUserName"))
					.put("collectionmodular", q.optString("CollectionModular"))
					.put("collectiontitle", q.optString("CollectionTitle"))
					.put("collectiontitleguid", q.optString("CollectionTitleGuid")));
			return ok(null);
		}
		case METHOD_GET_COLLECTION:
			return page(mine("favourites", "userid", q.optString("UserID")), q);
		case METHOD_ADD_ERROR_CORRECTION:
			if (q.optString("ErrorPoint").length() == 0) {
				throw new Refused("请填写纠错内容");
			}
			add("errors", new JSONObject().put("userid", q.optString("CreatedUserID"))
					.put("username", q.optString("CreateUserName")).put("modulename", q.optString("ModuleName"))
					.put("errortitle", q.optString("ErrorTitle")).put("errortitleguid", q.optString("ErrorTitleGuid"))
					.put("errorpoint", q.optString("ErrorPoint")).put("contact", q.optString("Contact"))
					.put("processingstatus", "未处理"));
			return ok(null);
		case METHOD_GET_ERROR_CORRECTION:
			return page(mine("errors", "userid", q.optString("UserID")), q);
		case METHOD_ADD_WORK_ORDER: {
			String userId = user(q.optString("CreatedUserID")).getString("userguid");
			String business = q.optString("RequireBusinesses");
			JSONObject agency = business.length() == 0 ? null : find("agencies", "sraname", business);
			add("orders", new JSONObject()
					.put("jobno", "GD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", ++jobSeq))
					.put("processingstatus", "待处理").put("type", q.optString("Type")).put("typeid", q.optInt("Typeid"))
					.put("requirebusinesses", business).put("actualbusiness", business)
					.put("businessphone", agency == null ? "" : agency.getString("sratelephone"))
					.put("businessaddress", agency == null ? "" : agency.getString("sraddress"))
					.put("businessmantype", agency == null ? "" : agency.getString("sraservicecontent"))
					.put("contactname", q.optString("ContactName")).put("sex", q.optString("Sex"))
					.put("phone", q.optString("Phone")).put("district", q.optString("District"))
					.put("street", q.optString("Street")).put("address", q.optString("Address"))
					.put("customerrequirements", q.optString("CustomerRequirements"))
					.put("createusername", q.optString("CreateUserName")).put("createduserid", userId)
					.put("mobileinformation", q.optString("MobileInformation")).put("appraised", "false"));
			return ok(null);
		}
		case METHOD_SEARCH_ORDER:
			return page(mine("orders", "createduserid", q.optString("UserID")), q);
		case METHOD_APPRAISE_ORDER:
			return appraise(q);
		case METHOD_GET_SEARCH_NEWS:
			return list("news", q, "district", null, null, "title content");
		case METHOD_GET_SEARCH_NOTICE:
			return list("notices", q, "district", null, null, "projectname content summary");
		case METHOD_PROJECT_PUBLIC:
			return list("projects", q, "district", "TypeString", "category", "spprojectname spcontent");
		case METHOD_HOT_BUSINESS:
		case METHOD_HOT_BUSINESS_SQW:
			return list("agencies", q, "sradistrict", "Typeid", "typeid", "sraname sraddress");
		case METHOD_PEOPLE_FACILITY:
			return list("facilities", q, "sfdistrict", "TypeString", "sftype", "sfname sfaddress sfintroduction");
		case METHOD_OLD_MAN_GOODS:
			return list("goods", q, null, "TypeInfo", "type", "name productname brand");
		case METHOD_QA_MING_ZHENG:
			return list("qa", q, null, "TypeId", "typeid", "civilaffairsask civilaffairsanswer hotkeyword");
		case METHOD_QA_ZHENGWU:
			return list("gov", q, null, "TypeId", "typeid", "mattersname hotkeyword");
		default:
			throw new Refused("没有这个接口: " + path);
		}
	}

	/** The code sent to UserName must be MessageCode and not yet expired; it stays valid. */
	private static void checkCode(JSONObject q) {
		Object[] code = codes.get(q.optString("UserName"));
		if (code == null || !code[0].equals(q.optString("MessageCode")) || (Long) code[1] < System.currentTimeMillis()) {
			throw new Refused("验证码错误或已过期");
		}
	}

	private static JSONObject register(JSONObject q) throws JSONException {
		String name = q.optString("UserName");
		if (name.length() == 0 || q.optString("Password").length() == 0) {
			throw new Refused("请输入用户名和密码");
		}
		if (find("users", "username", name) != null) {
			throw new Refused("该用户名已注册");
		}
		JSONObject user = add("users", new JSONObject().put("username", name).put("password", q.optString("Password"))
				.put("usersession", UUID.randomUUID().toString()).put("sessiondate", now()).put("viewlevel", "1")
				.put("mobileinformation", q.optString("MobileInformation")).put("imei", q.optString("Imei"))
				.put("osversion", q.optString("OsVersion")).put("appversion", q.optString("AppVersion")));
		return ok(new JSONObject().put("UserGUID", user.get("userguid")).put("UserName", name)
				.put("Password", user.get("password")).put("UserSession", user.get("usersession"))
				.put("SessionDate", user.get("sessiondate")).put("ViewLevel", "1"));
	}

	/** Rates the user's completed, unrated order with BusinessName and refreshes that business's score. */
	private static JSONObject appraise(JSONObject q) throws JSONException {
		String userId = user(q.optString("UserId")).getString("userguid");
		String business = q.optString("BusinessName");
		JSONObject order = null;
		for (JSONObject row : mine("orders", "createduserid", userId)) {
			if (business.length() > 0 && row.getString("actualbusiness").equals(business)
					&& row.getString("processingstatus").equals("已完成")
					&& (order == null || order.optBoolean("appraised") && !row.optBoolean("appraised"))) {
				order = row;
			}
		}
		if (order == null) {
			throw new Refused("只能评价已完成的工单");
		}
		if (order.optBoolean("appraised")) {
			throw new Refused("该工单已评价");
		}
		if (q.optString("Comment").length() == 0) {
			throw new Refused("请填写评价内容");
		}
		order.put("appraised", "true");
		add("appraisals", new JSONObject().put("userid", userId).put("username", q.optString("UserName"))
				.put("businessname", business).put("workordersguid", order.getString("workordersguid"))
				.put("attitude", q.optDouble("Attitude", 0)).put("servicequality", q.optDouble("ServiceQuality", 0))
				.put("satisfaction", q.optDouble("Satisfaction", 0)).put("comment", q.optString("Comment"))
				.put("evaluationsource", q.optString("EvaluationSource")));
		JSONObject agency = find("agencies", "sraname", business);
		if (agency != null) {
			double sum = 0;
			int n = 0;
			for (JSONObject row : tables.get("appraisals")) {
				if (row.getString("businessname").equals(business)) {
					sum += (row.getDouble("attitude") + row.getDouble("servicequality") + row.getDouble("satisfaction")) / 3;
					n++;
				}
			}
			agency.put("srastat", String.valueOf(Math.round(sum / n * 10) / 10.0));
		}
		return ok(null);
	}

	/**
	 * One page of the table's rows that match the request: its district and street (loosely, ""
	 * and the whole city meaning all), its type key when set, and its keyword in the given fields.
	 */
	private static JSONObject list(String table, JSONObject q, String districtField, String typeKey, String typeField,
			String keywordFields) throws JSONException {
		String district = q.has("DistrictName") ? q.optString("DistrictName") : q.optString("District");
		String street = q.has("StreetName") ? q.optString("StreetName") : q.optString("Street");
		String keyword = q.optString("keyword").trim();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : tables.get(table)) {
			boolean match = districtField == null || sameDistrict(district, row.getString(districtField));
			match &= districtField == null || street.length() == 0 || street.equals(STREET_NAMES_BY_DISTRICT[0][0])
					|| street.equals(row.getString("street"));
			String type = typeKey == null ? "" : q.optString(typeKey);
			match &= type.length() == 0 || type.equals("0") || type.equals(row.getString(typeField));
			boolean found = keyword.length() == 0;
			for (String field : keywordFields.split(" ")) {
				found |= row.getString(field).contains(keyword);
			}
			if (match && found) {
				rows.add(row);
			}
		}
		return page(rows, q);
	}

	private static boolean sameDistrict(String wanted, String district) {
		wanted = wanted.replace("新", "");
		district = district.replace("新", "");
		return wanted.length() == 0 || wanted.equals(DISTRICT_NAMES[0]) || wanted.contains(district)
				|| district.contains(wanted);
	}

	/** Rows [(pageNum-1)*pageSize, pageNum*pageSize) as Entities, with RowsCount the total. */
	private static JSONObject page(List<JSONObject> rows, JSONObject q) throws JSONException {
		int size = q.optInt("pageSize", 20) > 0 ? q.optInt("pageSize", 20) : 20;
		int from = Math.max(0, q.optInt("pageNum", 1) - 1) * size;
		JSONArray entities = new JSONArray();
		for (int i = from; i < rows.size() && i < from + size; i++) {
			entities.put(rows.get(i));
		}
		return ok(entities).put("RowsCount", rows.size());
	}

	private static List<JSONObject> mine(String table, String field, String userId) throws JSONException {
		user(userId);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : tables.get(table)) {
			if (row.getString(field).equals(userId)) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static JSONObject user(String userId) throws JSONException {
		JSONObject user = userId.length() == 0 ? null : find("users", "userguid", userId);
		if (user == null) {
			throw new Refused("请先登录");
		}
		return user;
	}

	private static JSONObject find(String table, String field, String value) throws JSONException {
		for (JSONObject row : tables.get(table)) {
			if (row.getString(field).equals(value)) {
				return row;
			}
		}
		return null;
	}

	/** Stores the row first (lists show newest first), dated now and with every key its parser reads. */
	private static JSONObject add(String table, JSONObject row) throws JSONException {
		tables.get(table).add(0, row.put("createddate", now()));
		return fill(table, row, UUID.randomUUID().toString());
	}

	private static void sms(String phone, String text) {
		synchronized (OUTBOX) {
			OUTBOX.add(phone + ": " + text);
		}
		System.out.println("[SMS to " + phone + "] " + text);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static JSONObject ok(Object entities) throws JSONException {
		JSONObject reply = new JSONObject().put("ErrorCode", 0).put("ErrorMessage", "");
		return entities == null ? reply : reply.put("Entities", entities);
	}

	private static JSONObject fail(String message) {
		try {
			return new JSONObject().put("ErrorCode", 1).put("ErrorMessage", message).put("RowsCount", 0)
					.put("Entities", new JSONArray());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
