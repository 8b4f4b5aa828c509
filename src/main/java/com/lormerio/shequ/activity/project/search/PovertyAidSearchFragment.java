/*
 * Project search fragment that filters every request by the 济困类 type name.
 */
package com.lormerio.shequ.activity.project.search;

/**
 * 搜索类型项目--济困类
 * 
 */
public class PovertyAidSearchFragment extends ProjectSearchFragment {

	private String typeName = "济困类";

	@Override
	public String getTypeName() {
		return typeName;
	}
	
}
