/*
 * Holds the app's fixed values in one place. Every plain string here is a compile-time constant,
 * copied into the classes that use it, so a change needs those classes rebuilt.
 * WEB_SERVICE_BASE_URL and PRIVACY_POLICY_URL read a system property, so they are fixed when this
 * class is first loaded. The district and street arrays form one table, matched by index.
 */
package com.lormerio.shequ.util;

/**
 * Constants shared by the whole app: the web service's paths and request key, preference keys,
 * broadcast actions, intent extras, module names, hot tags and the Shanghai region lists.
 */
public final class AppConstants {

	// ----------------------------------------------服务器----------------------------------------------
	/** The web service; the stand-in in stubs/ listens on this machine's loopback at this port. */
	public static final String WEB_SERVICE_BASE_URL = "http://127.0.0.1:"
			+ System.getProperty("shequ.server.port", "8090") + "/api/";
	/** Sent as EncryptionKey with every request but the news lists. */
	public static final String ENCRYPTED_SECRET = "shequ-request-key";
	/** The Baidu map key: none is held here, and the map stand-in asks for none. */
	public static final String ENCRYPTION_KEY = "";
	/**
	 * Declared after the base URL, so static initialisation sees the base already built. Moving it
	 * above would concatenate a null base.
	 */
	public static final String PRIVACY_POLICY_URL = WEB_SERVICE_BASE_URL + "privacy.html";

	/**
	 * The URL_ and METHOD_ values are plain names joined to requests elsewhere. They must match
	 * the server's spelling exactly, including case.
	 */
	public static final String URL_SEND_SMS = "SendSms";
	public static final String URL_VERIFY_CODE = "VerifyCode";
	public static final String URL_REGISTER_WITH_CODE = "RegisterWithCode";
	public static final String URL_SEND_RESET_SMS = "SendResetSms";
	public static final String URL_CHANGE_PASSWORD = "ChangePassword";
	public static final String URL_UPDATE_PROFILE = "UpdateProfile";
	public static final String URL_UPLOAD_AVATAR = "UploadHeadImage";
	public static final String URL_ADD_COLLECTION = "AddCollection";
	public static final String METHOD_USER_LOGIN = "UserLogin";
	public static final String METHOD_REGISTER_USER = "RegisterUser";
	public static final String METHOD_GET_COLLECTION = "GetCollection";
	public static final String METHOD_ADD_ERROR_CORRECTION = "AddErrorCorrection";
	public static final String METHOD_GET_ERROR_CORRECTION = "GetErrorCorrection";
	public static final String METHOD_ADD_WORK_ORDER = "AddWorkOrder";
	public static final String METHOD_SEARCH_ORDER = "SearchWorkOrders";
	public static final String METHOD_APPRAISE_ORDER = "AppraiseWorkOrder";
	public static final String METHOD_HOT_BUSINESS = "GetServiceAgencies";
	public static final String METHOD_HOT_BUSINESS_SQW = "GetServiceAgenciesSqw";
	public static final String METHOD_PEOPLE_FACILITY = "GetServiceFacilities";
	public static final String METHOD_OLD_MAN_GOODS = "GetElderlyGoods";
	public static final String METHOD_QA_MING_ZHENG = "GetCivilAffairsQA";
	public static final String METHOD_QA_ZHENGWU = "GetGovAffairItems";
	public static final String METHOD_PROJECT_PUBLIC = "GetProjects";
	public static final String METHOD_GET_SEARCH_NEWS = "GetSearchNews";
	public static final String METHOD_GET_SEARCH_NOTICE = "GetSearchNotice";

	// ----------------------------------------------用户信息(userinfo)----------------------------------------------
	public static final String KEY_USER_ID = "userid";
	/**
	 * A value saved under one of these keys is found only by this exact string, so renaming a key
	 * leaves earlier saved values unread.
	 */
	public static final String KEY_USERNAME = "username";
	public static final String KEY_USER_PASSWORD = "password";
	public static final String KEY_USER_SESSION = "usersession";
	public static final String KEY_USER_SESSION_DATA = "sessiondate";
	public static final String KEY_USER_LEVEL = "viewlevel";
	public static final String KEY_NICKNAME = "nickname";
	public static final String KEY_SEX = "sex";
	public static final String KEY_BIRTHDAY = "birthday";
	public static final String KEY_REAL_NAME = "realname";
	public static final String KEY_AREA = "area";
	public static final String KEY_RESIDENTIAL_AREA = "residentialarea";
	public static final String KEY_DETAILED_ADDRESS = "detailedaddress";
	public static final String KEY_HEAD_IMAGES = "headimages";
	public static final String KEY_IS_LOGIN = "islogin";
	public static final String KEY_TEXT_SIZE = "textsize";

	// ----------------------------------------------广播----------------------------------------------
	public static final String ACTION_QUIT_APP = "com.lormerio.shequ.quitapp";
	/**
	 * Sender and receiver must use the same action string. The shared package-style prefix keeps
	 * these apart from other apps' actions.
	 */
	public static final String ACTION_IS_LOGIN = "com.lormerio.shequ.islogin";
	public static final String ACTION_HEAD_IMAGE = "com.lormerio.shequ.headimage";
	public static final String ACTION_LOCATION_OK = "com.lormerio.shequ.locationok";
	public static final String ACTION_START_EXECUTOR = "com.lormerio.shequ.startexecutor";
	public static final String ACTION_STOP_EXECUTOR = "com.lormerio.shequ.stopexecutor";

	// ----------------------------------------------Intent参数----------------------------------------------
	public static final String ORDER_BEAN = "OrderBean";
	/**
	 * Extras are read back by name, so the activity that puts an extra and the one that reads it
	 * must use the same constant.
	 */
	public static final String LH_PEOPLE_FACILITY_BEAN = "LHPeopleFacilityBean";
	public static final String PROJECT_PUBLIC_BEAN = "ProjectPublicBean";
	public static final String PROJECT_TITLE_NAME = "ProjectTitleName";
	public static final String APPLY_FOR_COMPANY_NAME = "ApplyForCompanyName";
	public static final String REGISTER_STEP_ONE_PHONE_NAME = "RegisterStepOnePhone";
	public static final String REGISTER_STEP_TWO_PHONE_NAME = "RegisterStepTwoPhone";
	public static final String REGISTER_STEP_TWO_CODE_NAME = "RegisterStepTwoCode";

	// ----------------------------------------------模块名称----------------------------------------------
	public static final String NEWS_CATEGORY = "信息动态";
	/**
	 * Fixed Chinese labels, compared and shown as they stand.
	 */
	public static final String PUBLIC_PROJECT_CATEGORY = "社区项目";
	public static final String CIVIL_AFFAIRS_INTERPRETATION_CATEGORY = "民政解读";
	public static final String GOVERNMENT_NAVIGATION_CATEGORY = "政务导航";
	public static final String SERVICE_INSTITUTION_CATEGORY = "服务商";
	public static final String CONVENIENCE_FACILITY_CATEGORY = "便民设施";
	public static final String ELDERLY_PRODUCTS_CATEGORY = "老年用品";

	public static final String HOTLINE_LABEL = "上海市社区服务中心官方热线";
	public static final String HOTLINE_NUMBER = "962200";
	/** First-line indent of an article's body. */
	public static final String SEPARATOR = "\u3000\u3000";

	// ----------------------------------------------热门标签(民政解读)----------------------------------------------
	public static final String[] HOME_ELDERLY_ITEMS = { "居家养老", "日间照料", "助餐", "养老补贴", "护理" };
	/**
	 * Each hot-tag list has five entries. A term may appear in more than one list, e.g. 低保, and
	 * the lists do not depend on each other.
	 */
	public static final String[] ELDERLY_INSTITUTION_ITEMS = { "养老院", "入住", "床位", "收费", "护理等级" };
	public static final String[] ASSISTANCE_ITEMS = { "低保", "医疗救助", "临时救助", "帮困", "助学" };
	public static final String[] ORPHAN_ITEMS = { "孤儿", "困境儿童", "生活费", "助学", "寄养" };
	public static final String[] MARRIAGE_REGISTRATION_ITEMS = { "结婚登记", "离婚登记", "补领", "材料", "涉外" };
	public static final String[] ADOPTION_TYPE_ITEMS = { "收养", "送养", "条件", "材料", "登记" };
	public static final String[] PREFERENTIAL_POLICY_ITEMS = { "优待", "抚恤", "伤残", "烈士", "优抚对象" };
	public static final String[] FUNERAL_SERVICE_ITEMS = { "殡葬", "火化", "骨灰", "丧葬补贴", "墓地" };
	public static final String[] DEMOBILIZED_SOLDIER_ITEMS = { "退伍", "安置", "转业", "自主就业", "档案" };
	public static final String[] HOUSING_VERIFICATION_ITEMS = { "收入核对", "经济状况", "廉租房", "低保", "核对" };
	public static final String[] ORGANIZATION_TYPE_ITEMS = { "社会团体", "民办非企业", "登记", "年检", "变更" };

	// ----------------------------------------------热门关键词(政务导航)----------------------------------------------
	public static final String[] FAMILY_PLANNING_ITEMS = { "生育", "独生子女", "计划生育", "奖励", "医保" };
	/**
	 * Same five-entry shape as the lists above; order is the order in which the entries appear.
	 */
	public static final String[] EMPLOYMENT_INSURANCE_ITEMS = { "养老险", "医保", "失业", "就业", "社保卡" };
	public static final String[] CARD_APPLICATION_ITEMS = { "身份证", "户口", "遗失", "居住证", "出入境" };
	public static final String[] SUBSIDY_ITEMS = { "补贴", "低保", "救助", "优抚", "婚姻" };
	public static final String[] HOUSING_APPLICATION_ITEMS = { "廉租房", "公租房", "经济适用房", "申请", "物业" };
	public static final String[] FOOD_PRICE_SUBSIDY_ITEMS = { "粮价补贴", "粮油", "补贴", "申领", "标准" };
	public static final String[] MEDICAL_MUTUAL_AID_ITEMS = { "医疗互助", "互助保障", "困难职工", "帮扶", "保险" };
	public static final String[] DISABILITY_ITEMS = { "残疾证", "康复", "补贴", "就业", "辅具" };
	public static final String[] CIVIC_SERVICE_ITEMS = { "遗失", "缴纳", "转外地证", "养老险", "保险" };

	// ----------------------------------------------区县与街道----------------------------------------------
	/** Row 0 clears the district; row i of STREET_NAMES_BY_DISTRICT holds district i's streets. */
	public static final String[] DISTRICT_NAMES = { "上海市", "黄浦区", "徐汇区", "长宁区", "静安区", "普陀区",
			"闸北区", "虹口区", "杨浦区", "闵行区", "宝山区", "嘉定区", "浦东区", "金山区", "松江区", "青浦区", "奉贤区",
			"崇明县" };
	/**
	 * Must have as many rows as DISTRICT_NAMES, and each row starts with 所有街道 at index 0, so real
	 * streets begin at index 1. For example, district 1 (黄浦区) with street 1 gives 南京东路街道, and
	 * street 2 gives 外滩街道, which is what HotBusinessListFragmentTest expects. Adding a district
	 * means adding its row at the same index.
	 */
	public static final String[][] STREET_NAMES_BY_DISTRICT = {
			{ "所有街道" },
			{ "所有街道", "南京东路街道", "外滩街道", "半淞园路街道", "小东门街道", "豫园街道", "老西门街道", "五里桥街道",
					"打浦桥街道", "淮海中路街道", "瑞金二路街道" },
			{ "所有街道", "天平路街道", "湖南路街道", "斜土路街道", "枫林路街道", "长桥街道", "田林街道", "虹梅路街道",
					"康健新村街道", "徐家汇街道", "凌云路街道", "龙华街道", "漕河泾街道", "华泾镇" },
			{ "所有街道", "华阳路街道", "江苏路街道", "新华路街道", "周家桥街道", "天山路街道", "仙霞新村街道", "虹桥街道",
					"程家桥街道", "北新泾街道", "新泾镇" },
			{ "所有街道", "江宁路街道", "石门二路街道", "南京西路街道", "静安寺街道", "曹家渡街道" },
			{ "所有街道", "曹杨新村街道", "长风新村街道", "长寿路街道", "甘泉路街道", "石泉路街道", "宜川路街道", "真如镇",
					"长征镇", "桃浦镇" },
			{ "所有街道", "天目西路街道", "北站街道", "宝山路街道", "芷江西路街道", "共和新路街道", "大宁路街道", "彭浦新村街道",
					"临汾路街道", "彭浦镇" },
			{ "所有街道", "欧阳路街道", "曲阳路街道", "广中路街道", "嘉兴路街道", "凉城新村街道", "四川北路街道", "提篮桥街道",
					"江湾镇街道" },
			{ "所有街道", "定海路街道", "平凉路街道", "江浦路街道", "四平路街道", "控江路街道", "长白新村街道", "延吉新村街道",
					"殷行街道", "大桥街道", "五角场街道", "新江湾城街道", "五角场镇" },
			{ "所有街道", "江川路街道", "古美街道", "新虹街道", "莘庄镇", "七宝镇", "颛桥镇", "华漕镇", "虹桥镇", "梅陇镇",
					"吴泾镇", "马桥镇", "浦江镇" },
			{ "所有街道", "友谊路街道", "吴淞街道", "张庙街道", "罗店镇", "大场镇", "杨行镇", "月浦镇", "罗泾镇", "顾村镇",
					"高境镇", "庙行镇", "淞南镇" },
			{ "所有街道", "新成路街道", "真新街道", "菊园新区", "嘉定镇街道", "南翔镇", "安亭镇", "马陆镇", "徐行镇", "华亭镇",
					"外冈镇", "江桥镇" },
			{ "所有街道", "潍坊新村街道", "陆家嘴街道", "周家渡街道", "塘桥街道", "上钢新村街道", "南码头路街道", "沪东新村街道",
					"金杨新村街道", "洋泾街道", "浦兴路街道", "东明路街道", "花木街道", "川沙新镇", "张江镇", "金桥镇",
					"北蔡镇", "三林镇" },
			{ "所有街道", "石化街道", "朱泾镇", "枫泾镇", "张堰镇", "亭林镇", "吕巷镇", "廊下镇", "金山卫镇", "漕泾镇",
					"山阳镇" },
			{ "所有街道", "岳阳街道", "永丰街道", "方松街道", "中山街道", "泗泾镇", "佘山镇", "车墩镇", "新桥镇", "洞泾镇",
					"九亭镇", "泖港镇", "石湖荡镇", "新浜镇", "叶榭镇", "小昆山镇" },
			{ "所有街道", "夏阳街道", "盈浦街道", "香花桥街道", "朱家角镇", "练塘镇", "金泽镇", "赵巷镇", "徐泾镇", "华新镇",
					"重固镇", "白鹤镇" },
			{ "所有街道", "西渡街道", "奉浦街道", "南桥镇", "奉城镇", "庄行镇", "金汇镇", "四团镇", "青村镇", "柘林镇",
					"海湾镇" },
			{ "所有街道", "城桥镇", "堡镇", "新河镇", "庙镇", "竖新镇", "向化镇", "三星镇", "港沿镇", "中兴镇", "陈家镇",
					"绿华镇", "港西镇", "建设镇", "新海镇", "东平镇", "长兴镇", "新村乡", "横沙乡" } };
}
