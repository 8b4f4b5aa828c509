/*
 * Turns a project list reply into ProjectBean objects, one per Entities element and in order. Each
 * bean gets thirteen string fields and the reply's RowsCount. checkResponse only decides whether
 * to parse at all; the JSON itself is read from the original jsonStr. parse delegates here, so any
 * ResultParser user receives this List as an Object.
 */
package com.lormerio.shequ.parser;

import java.util.ArrayList;
import java.util.List;

import com.lormerio.shequ.model.ProjectBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目列表解析
 * 
 */
public class PublicProjectListParser extends ResultParser {
	/**
	 * Builds ProjectBean items from the Entities array. Returns an empty list when checkResponse
	 * gives null or ErrorCode is not 0, so callers cannot tell failure from no rows.
	 */
	public List parseProjects(String jsonStr) throws JSONException{
		List list = new ArrayList();;

		if(super.checkResponse(jsonStr)!=null){
			JSONObject jsonObject = new JSONObject(jsonStr);	
			
			// RowsCount must be an integer even on error responses, since getInt throws otherwise.
			int errorCode = jsonObject.getInt("ErrorCode");
			// Read before ErrorCode is tested, so it has to exist on every reply this method
			// parses.
			int rows = jsonObject.getInt("RowsCount");
			
			if(errorCode == 0){
				// Entities is needed only when ErrorCode is 0; a missing array throws, and an
				// empty one leaves the list empty.
				JSONArray cmdArray = jsonObject.getJSONArray("Entities");
				int cmdLength = cmdArray.length();
				
				// Each key read calls getJSONObject(i) again, so all thirteen reads come from the
				// same element i.
				for (int i = 0; i < cmdLength; i++) {
					ProjectBean projectBean = new ProjectBean();
					
					// getString throws on any absent key, so one incomplete entry fails the whole
					// list rather than being skipped.
					String spguid = cmdArray.getJSONObject(i).getString("spguid");
					String sptag = cmdArray.getJSONObject(i).getString("sptag");
					String spprojectname = cmdArray.getJSONObject(i).getString("spprojectname");
					// Keys are looked up exactly as written, including sppolicbyasis and
					// spbidsubjec, so a server key spelled any other way throws here.
					String sppolicbyasis = cmdArray.getJSONObject(i).getString("sppolicbyasis");
					String spcontent = cmdArray.getJSONObject(i).getString("spcontent");
					String spserviceobject = cmdArray.getJSONObject(i).getString("spserviceobject");
					String spundertakecompany = cmdArray.getJSONObject(i).getString("spundertakecompany");
					String spcoveragearea = cmdArray.getJSONObject(i).getString("spcoveragearea");
					String spprojectcycle = cmdArray.getJSONObject(i).getString("spprojectcycle");
					String sppic = cmdArray.getJSONObject(i).getString("sppic");
					String spbidsubjec = cmdArray.getJSONObject(i).getString("spbidsubjec");
					String spcommunitybackground = cmdArray.getJSONObject(i).getString("spcommunitybackground");
					String spprojectobjectives = cmdArray.getJSONObject(i).getString("spprojectobjectives");
					
					projectBean.setSpGuid(spguid);
					projectBean.setSpProjectName(spprojectname);
					projectBean.setSpPolicyBasis(sppolicbyasis);
					projectBean.setSpContent(spcontent);
					projectBean.setSpServiceObject(spserviceobject);
					projectBean.setSpUndertakeCompany(spundertakecompany);
					projectBean.setSpCoverageArea(spcoveragearea);
					projectBean.setSpProjectCycle(spprojectcycle);
					projectBean.setSpPic(sppic);
					projectBean.setSpTag(sptag);
					projectBean.setSpBidSubject(spbidsubjec);
					projectBean.setSpCommunityBackground(spcommunitybackground);
					projectBean.setSpProjectObjectives(spprojectobjectives);
					// Every bean carries the response-wide RowsCount. For example, 3 entries from
					// a 40-row result each hold 40.
					projectBean.rowsCount = rows;
					list.add(projectBean);
				}
			}
		}
		
		return list;
	}
	
	@Override
	public Object parse(String jsonStr) throws JSONException {
		return parseProjects(jsonStr);
	}

}
