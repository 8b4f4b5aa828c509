/*
 * Checks the two lookup trees that ActivityUtils builds. One is the area tree of districts with
 * their streets. The other is the type tree of categories, whose type names convert to ids and
 * back through getTypeId and getTypeName.
 */
package com.lormerio.shequ.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lormerio.shequ.ui.region.RegionItem;
import com.lormerio.shequ.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

	/** 区域弹窗的两栏：每个城区都有街道，第一项"所有街道"；"上海市"在最前（不限城区） */
	@Test
	public void areaTreeGivesEveryDistrictItsStreets() {
		ArrayList areas = ActivityUtils.getAreaList();
		assertEquals("上海市", areas.get(0).toString());
		// There is one area per entry in DISTRICT_NAMES, and the first area is the whole city.
		assertEquals(AppConstants.DISTRICT_NAMES.length, areas.size());
		for (Object area : areas) {
			assertTrue(((RegionItem) area).getChildren().get(0).toString().contains("所有街道"));
		}
		RegionItem huangpu = (RegionItem) areas.get(1);
		assertEquals("黄浦区", huangpu.getName());
		// Each district's children come from the street table row at the same index, so row 1
		// belongs to the second area, and that row already starts with its all-streets entry.
		assertEquals(Arrays.asList(AppConstants.STREET_NAMES_BY_DISTRICT[1]).toString(), huangpu.getChildren().toString());
	}

	/** 类型树中每个类型的名称和Typeid互相对应；默认48属于家政服务；未知名称保留原id */
	@Test
	public void typeTreeAndTypeIdsShareOneTable() {
		Set<Integer> ids = new HashSet<Integer>();
		for (Object category : ActivityUtils.getTypeList()) {
			for (Object type : ((RegionItem) category).getChildren()) {
				// -1 is the default returned for a name with no id, so any -1 here means a type in
				// the tree is missing from the id table.
				int id = ActivityUtils.getTypeId(type.toString(), -1);
				assertNotEquals(-1, id);
				// HashSet.add returns false on a repeat, so two types sharing one id fail here.
				assertTrue(ids.add(id));
				assertEquals(type.toString(), ActivityUtils.getTypeName(id));
			}
		}
		RegionItem household = (RegionItem) ActivityUtils.getTypeList().get(0);
		assertEquals("家政服务", household.getName());
		assertTrue(household.getChildren().toString().contains(ActivityUtils.getTypeName(48)));
		// A name absent from the table returns the default passed in, 50 here.
		assertEquals(50, ActivityUtils.getTypeId("不限", 50));
	}
}
