/*
 * Project search fragment that filters every request by the 扶幼类 type name.
 */
package com.lormerio.shequ.activity.project.search;

/**
 * 搜索类型项目--扶幼类
 * 
 */
public class ChildcareSearchFragment extends ProjectSearchFragment {

	private String typeName = "扶幼类";

	@Override
	public String getTypeName() {
		return typeName;
	}
	
}
