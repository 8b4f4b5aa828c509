/*
 * Project search fragment whose requests and detail titles use the 助残类 type name.
 */
package com.lormerio.shequ.activity.project.search;

/**
 * 搜索类型项目--助残类
 * 
 */
public class DisabilityAidSearchFragment extends ProjectSearchFragment {

	private String typeName = "助残类";

	@Override
	public String getTypeName() {
		return typeName;
	}
	
}
