/*
 * Project search fragment that filters every request by the 其他 type name.
 */
package com.lormerio.shequ.activity.project.search;

/**
 * 搜索类型项目--其他
 * 
 */
public class OtherSearchFragment extends ProjectSearchFragment {

	private String typeName = "其他";

	@Override
	public String getTypeName() {
		return typeName;
	}
	
}
