/*
 * Maps free text to one of a fixed list of district names by substring checks in a fixed order,
 * and the first match wins.
 */
package com.lormerio.shequ.util;

public class DistrictParser {
	
	/*!
	* @functional 提取区划
	* @return
	*/
	public static String extractDistrict(String key) {
		String hcName = "";
		
		// Null input yields an empty string, but non-null text that matches nothing yields 黄浦区,
		// set here before the checks; for example "上海市徐汇区" gives 徐汇区.
		if (key!=null){
			hcName="黄浦区";
			if (key.contains("黄浦区")) {
				hcName = "黄浦区";
			}else if (key.contains("徐汇区")) {
				hcName = "徐汇区";
			}else if (key.contains("长宁区")) {
				hcName = "长宁区";
			}else if (key.contains("静安区")) {
				hcName = "静安区";
			}else if (key.contains("普陀区")) {
				hcName = "普陀区";
			}else if (key.contains("闸北区")) {
				hcName = "闸北区";
			}else if (key.contains("虹口区")) {
				hcName = "虹口区";
			}else if (key.contains("杨浦区")) {
				hcName = "杨浦区";
			}else if (key.contains("闵行区")) {
				hcName = "闵行区";
			}else if (key.contains("宝山区")) {
				hcName = "宝山区";
			}else if (key.contains("嘉定区")) {
				hcName = "嘉定区";
			}else if (key.contains("浦东")) {
				hcName = "浦东区";
			}else if (key.contains("金山区")) {
				hcName = "金山区";
			}else if (key.contains("松江区")) {
				hcName = "松江区";
			}else if (key.contains("青浦区")) {
				hcName = "青浦区";
			}else if (key.contains("奉贤区")) {
				hcName = "奉贤区";
			}else if (key.contains("崇明县")) {
				hcName = "崇明县";
			}
			
		}
		return hcName;
	}

}
