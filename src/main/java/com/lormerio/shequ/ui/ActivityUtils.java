/*
 * Static helpers shared by screens. They build RequestParams, read and write preferences through
 * UserPrefs, start favorite and avatar requests through ApiRequests, finish pull-to-refresh page
 * loads, and build the district, service, facility and goods pick lists. Service type ids are
 * never stored: getTypeId and getTypeName both recompute them by walking SERVICE_TYPES in order
 * from FIRST_TYPE_ID. Inserting or reordering a type therefore shifts the id of every type after
 * it.
 */
package com.lormerio.shequ.ui;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.ResultParser;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.ui.region.RegionItem;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.FileUtil;
import com.lormerio.shequ.util.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 各界面共用的静态方法：建立请求、读写用户信息、收藏、上传头像、列表分页绑定、区域和类型列表。
 */
public final class ActivityUtils {

	/** 服务类别及其服务类型（每行第一项为类别），类型的Typeid从48起依次编号，与服务端一致 */
	private static final String[][] SERVICE_TYPES = {
			{ "家政服务", "保洁", "保姆", "钟点工", "月嫂" },
			{ "养老服务", "助餐", "助浴", "陪护" },
			{ "维修服务", "水电维修", "家电维修", "管道疏通" } };
	/**
	 * Ids count across rows and skip each category cell: 保洁 is 48, 月嫂 51, 助餐 52, 陪护 54, 水电维修 55
	 * and 管道疏通 57.
	 */
	private static final int FIRST_TYPE_ID = 48;

	/** 便民设施类型（TypeString） */
	private static final String[] FACILITY_TYPES = { "社区服务中心", "养老机构", "卫生服务站", "文化活动室", "菜市场" };

	/** 老年用品类别（TypeInfo） */
	private static final String[] GOODS_TYPES = { "保健用品", "康复辅具", "生活用品", "老年食品" };

	private ActivityUtils() {
	}

	public static RequestParams createRequest(String path, Map params, ResultParser parser, Context context) {
		RequestParams request = new RequestParams();
		request.path = path;
		// A HashMap is kept as it is, and any other Map is copied into a new HashMap, so later
		// changes to that map do not reach the request; a null map throws NullPointerException in
		// the copy.
		request.params = params instanceof HashMap ? (HashMap) params : new HashMap(params);
		request.parser = parser;
		request.context = context;
		return request;
	}

	/** 没有保存时返回""（即默认值本身），不返回null */
	public static String getPreference(Context context, String key) {
		return new UserPrefs(context).getString(key);
	}

	public static void saveUserInfo(Context context, Map data) {
		new UserPrefs(context).putAll(data);
	}

	/** 在后台线程提交收藏，结果由FavoriteHandler提示 */
	public static void addFavorite(Context context, String module, String title, String titleGuid) {
		ApiRequests api = new ApiRequests();
		api.startFavorite(true, context, api.addCollection(context, module, title, titleGuid));
	}

	/** 读取图片文件，在后台线程上传为头像，结果由AvatarHandler保存并广播 */
	public static void uploadImage(Context context, String imagePath) {
		byte[] buffer = FileUtil.readFileBytes(imagePath);
		ApiRequests api = new ApiRequests();
		api.startRequest(context, api.uploadAvatar(context, "", buffer));
	}

	/** 选择头像的对话框选项：0 从相册选择，1 拍照 */
	public static CharSequence[] getAvatarOptions(Context context) {
		return new CharSequence[] { "从相册选择", "拍照" };
	}

	/** 第一页数据：设置adapter，结束刷新；hasMore为false时尾部显示没有更多数据 */
	public static void bindFirstPage(boolean hasMore, Context context, BaseAdapter adapter, ListView listView,
			PullToRefreshListView refreshListView) {
		// Unlike updateLoadState, this attaches the adapter with an animation and updates the
		// last-updated label; later pages only notify the adapter that is already attached.
		ViewUtils.setAnimatedAdapter(adapter, listView);
		ViewUtils.completeRefresh(refreshListView);
		refreshListView.setHasMoreData(hasMore);
		ViewUtils.updateLastUpdated(refreshListView);
	}

	/** 后续页数据：刷新列表，结束加载 */
	public static void updateLoadState(boolean hasMore, BaseAdapter adapter, PullToRefreshListView refreshListView) {
		// Assumes bindFirstPage already put this adapter on the list, so a notification is enough
		// to show the appended rows.
		adapter.notifyDataSetChanged();
		ViewUtils.completeRefresh(refreshListView);
		refreshListView.setHasMoreData(hasMore);
	}

	/** 城区及其街道，同NewsListFragment */
	public static ArrayList getAreaList() {
		ArrayList areas = new ArrayList();
		// DISTRICT_NAMES and STREET_NAMES_BY_DISTRICT are matched by index, so the street table
		// needs at least as many rows as there are districts or this throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < AppConstants.DISTRICT_NAMES.length; i++) {
			ArrayList subs = new ArrayList();
			for (int j = 0; j < AppConstants.STREET_NAMES_BY_DISTRICT[i].length; j++) {
				// Streets get false and a null list, and districts get true with their street
				// list; getTypeList uses the same pattern for types and categories.
				subs.add(new RegionItem(false, AppConstants.STREET_NAMES_BY_DISTRICT[i][j], null));
			}
			areas.add(new RegionItem(true, AppConstants.DISTRICT_NAMES[i], subs));
		}
		return areas;
	}

	/** 服务类别及其服务类型 */
	public static ArrayList getTypeList() {
		ArrayList categories = new ArrayList();
		for (String[] row : SERVICE_TYPES) {
			ArrayList types = new ArrayList();
			// Starts at 1 because row[0] is the category name, which becomes the group item
			// instead of a type.
			for (int j = 1; j < row.length; j++) {
				types.add(new RegionItem(false, row[j], null));
			}
			categories.add(new RegionItem(true, row[0], types));
		}
		return categories;
	}

	/** 服务类型名对应的Typeid，未知的名称返回currentId */
	public static int getTypeId(String typeName, int currentId) {
		int id = FIRST_TYPE_ID;
		for (String[] row : SERVICE_TYPES) {
			// id advances together with j, so it counts types across all rows; for example 助浴 is
			// row 2, j 2, and gets id 53.
			for (int j = 1; j < row.length; j++, id++) {
				if (row[j].equals(typeName)) {
					return id;
				}
			}
		}
		// Names that match no type, including category names such as 家政服务 (never compared), leave
		// currentId as it was.
		return currentId;
	}

	/** Typeid对应的服务类型名，未知的id返回"" */
	public static String getTypeName(int typeId) {
		int id = FIRST_TYPE_ID;
		for (String[] row : SERVICE_TYPES) {
			for (int j = 1; j < row.length; j++, id++) {
				// Same walk as getTypeId, so getTypeName(getTypeId(n, x)) returns n for every type
				// name n.
				if (id == typeId) {
					return row[j];
				}
			}
		}
		return "";
	}

	public static ArrayList<String> getFacilityTypeList() {
		// A new modifiable list on every call, so callers can change it without touching
		// FACILITY_TYPES.
		return new ArrayList<String>(Arrays.asList(FACILITY_TYPES));
	}

	public static ArrayList<String> getGoodsTypeList() {
		return new ArrayList<String>(Arrays.asList(GOODS_TYPES));
	}

	public static String getCurrentDate() {
		// Today's date in the default time zone, zero-padded, so the 7th of March ends in -03-07.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** 评分字符串转为数值，null、""或非数字时为0 */
	public static float parseRating(String rating) {
		try {
			// Catching Exception covers both null and non-numeric input; for example "4.5" gives
			// 4.5f and "4.5分" gives 0.
			return Float.parseFloat(rating);
		} catch (Exception e) {
			return 0;
		}
	}
}
