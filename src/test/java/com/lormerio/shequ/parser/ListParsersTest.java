/*
 * Builds JSON replies by hand and runs every list parser over them from one table. Each CASES row
 * holds four things: a parser, the comma-separated keys of its entity, a Row that reads the parsed
 * item's getters into one '|'-joined string, and the expected string. Because entity sets each
 * key's value to the key itself, the expected string names the keys the getters read. The first
 * test parses a page of two identical entities under RowsCount 45. The second feeds each parser an
 * error envelope, an empty Entities array and null.
 */
package com.lormerio.shequ.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lormerio.shequ.model.*;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Each list parser on the envelope of its endpoint (ErrorCode, ErrorMessage, RowsCount, Entities):
 * the screen getters see the right keys, every item carries RowsCount as the paging total, and an
 * error envelope, an empty page or no response give an empty list.
 */
public class ListParsersTest {

	/**
	 * Reads one parsed item into a '|'-joined string, so a single assertEquals covers several
	 * getters.
	 */
	interface Row { String read(Object item); }

	/** An entity whose every key holds its own name, so each getter shows which key fed it. */
	static String entity(String keys) throws Exception {
		// For example, "title,writer" gives {"title":"title","writer":"writer"}; a repeated key
		// keeps one entry.
		JSONObject o = new JSONObject();
		for (String k : keys.split(","))
			o.put(k, k);
		return o.toString();
	}

	/**
	 * ErrorMessage is always the same text, so only ErrorCode, RowsCount and the raw entities
	 * vary. The entities are inserted as they are between the brackets, so "" gives an empty array
	 * and "a,b" gives two items.
	 */
	static String envelope(int error, int rows, String entities) {
		return "{\"ErrorCode\":" + error + ",\"ErrorMessage\":\"服务器错误\",\"RowsCount\":" + rows
				+ ",\"Entities\":[" + entities + "]}";
	}

	/**
	 * Every expected string ends in 45, the RowsCount each item must carry as the paging total.
	 * Where an entity has near-identical keys, such as sraisrecommended and issraisrecommended,
	 * the expected value shows which one the getter reads.
	 */
	static final Object[][] CASES = {
		{ new NewsListParser(), "newguid,title,content,writer,pic1,createddate",
			(Row) o -> { Article a = (Article) o; return a.getTitleId() + "|" + a.getAuthor() + "|" + a.getImageUrl() + "|" + a.getDate() + "|" + a.getTotalCount(); },
			"newguid|writer|pic1|createddate|45" },
		{ new NoticeListParser(), "aaguid,projectname,content,summary,writer,picurl,createddate",
			(Row) o -> { Article a = (Article) o; return a.getTitleId() + "|" + a.getTitle() + "|" + a.getImageUrl() + "|" + a.getTotalCount(); },
			"aaguid|projectname|picurl|45" },
		{ new CollectionListParser(), "collectionguid,collectionmodular,collectiontitle,collectiontitleguid,createddate",
			(Row) o -> { CollectionItem c = (CollectionItem) o; return c.getModelName() + "|" + c.getTitleName() + "|" + c.getTime() + "|" + c.getTotalCount(); },
			"collectionmodular|collectiontitle|createddate|45" },
		{ new ErrorCorrectionListParser(), "errorcorrectionguid,modulename,errortitle,createddate,errorpoint,processingstatus,reply,contact",
			(Row) o -> { ErrorCorrection e = (ErrorCorrection) o; return e.getModelName() + "|" + e.getTitleName() + "|" + e.getContent() + "|" + e.getContactText() + "|" + e.getTotalCount(); },
			"modulename|errortitle|errorpoint|contact|45" },
		{ new WorkOrderListParser(), "workordersguid,jobno,createddate,processingstatus,type,actualbusiness,businessphone,businessaddress,businessmantype,contactname,sex,phone,address,customerrequirements,createusername",
			(Row) o -> { OrderInfo r = (OrderInfo) o; return r.getOrderNum() + "|" + r.getStatus() + "|" + r.getCreateMan() + "|" + r.getServiceFor() + "|" + r.getBusinessName() + "|" + r.getAskFor() + "|" + r.getTotalCount(); },
			"jobno|processingstatus|createusername|contactname|actualbusiness|customerrequirements|45" },
		{ new ServiceAgencyListParser(), "sraguid,sraname,sraddress,sratelephone,sralinkman,sraservicecontent,sraservicerange,sraisrecommended,issraisrecommended,srastat,srapic,sradistrict",
			(Row) o -> { BusinessBean b = (BusinessBean) o; return b.getId() + "|" + b.getName() + "|" + b.getTel() + "|" + b.getScore() + "|" + b.getBusinessArea() + "|" + b.getCanApply() + "|" + b.getLogoUrl() + "|" + b.getTotal(); },
			"sraguid|sraname|sratelephone|srastat|sradistrict|issraisrecommended|srapic|45" },
		{ new ServiceFacilityListParser(), "sfguid,sfname,sfaddress,sfbusinesshours,sftelephone,sfareacovered,sfstaff,sfmainproject,sfintroduction,sfpic,sfdistrict,sftype,sflegaperson,sfbednumbe,sfnature,sfzipcode",
			(Row) o -> { FacilityItem f = (FacilityItem) o; return f.getId() + "|" + f.getTel() + "|" + f.getWorkTime() + "|" + f.getArea() + "|" + f.getContent() + "|" + f.getBedNumber() + "|" + f.getTotalCount(); },
			"sfguid|sftelephone|sfbusinesshours|sfareacovered|sfintroduction|sfbednumbe|45" },
		{ new ProductListParser(), "articlesguid,name,productname,brand,origin,modle,type,describe,applicablepeople,marketprice,preferentialprice,contact,contactway,pic,vdeo,booth,datasources",
			(Row) o -> { OldManGoodsBean g = (OldManGoodsBean) o; return g.getId() + "|" + g.getGoodsName() + "|" + g.getModel() + "|" + g.getContactPhone() + "|" + g.getPicUrl() + "|" + g.getSource() + "|" + g.getTotal(); },
			"articlesguid|productname|modle|contactway|pic|datasources|45" },
		{ new ConsultationListParser(), "readingguid,civilaffairsask,civilaffairsanswer,createddate,writer,hotkeyword,type",
			(Row) o -> { Consultation c = (Consultation) o; return c.getId() + "|" + c.getQuestion() + "|" + c.getAnswer() + "|" + c.getWriter() + "|" + c.getTotalCount(); },
			"readingguid|civilaffairsask|civilaffairsanswer|writer|45" },
		{ new ServiceItemListParser(), "chiefnavigationguid,headunit,mattersname,whetherhandling,legalbasis,reportingconditions,applicationmaterials,handlingprocedures,banjietime,charges,modifieddate,remarks,hotkeyword,type",
			(Row) o -> { GovAffairBean g = (GovAffairBean) o; return g.getId() + "|" + g.getTitle() + "|" + g.getDirector() + "|" + g.getApplicationRequirements() + "|" + g.getChargeStandard() + "|" + g.getTotalCount(); },
			"chiefnavigationguid|mattersname|headunit|reportingconditions|charges|45" },
		{ new PublicProjectListParser(), "spguid,sptag,spprojectname,sppolicbyasis,spcontent,spserviceobject,spundertakecompany,spcoveragearea,spprojectcycle,sppic,spbidsubjec,spcommunitybackground,spprojectobjectives",
			(Row) o -> { ProjectBean p = (ProjectBean) o; return p.getId() + "|" + p.getName() + "|" + p.getProjectType() + "|" + p.getBasis() + "|" + p.getBidSubject() + "|" + p.getImageUrl() + "|" + p.getTotalCount(); },
			"spguid|spprojectname|sptag|sppolicbyasis|spbidsubjec|sppic|45" },
	};

	@Test
	public void eachParserReadsItsEndpointsPage() throws Exception {
		for (Object[] c : CASES) {
			ResultParser parser = (ResultParser) c[0];
			// The business list drops the "（特）" mark from a name.
			String item = entity((String) c[1]).replace("\"sraname\":\"sraname\"", "\"sraname\":\"sraname（特）\"");
			// Two copies of the same entity check that the parser keeps every row and not just the
			// first.
			List page = (List) parser.parse(envelope(0, 45, item + "," + item));
			// The parser's class name labels each failure, so the failing row can be identified.
			assertEquals(parser.getClass().getSimpleName(), 2, page.size());
			for (Object o : page)
				assertEquals(parser.getClass().getSimpleName(), c[3], ((Row) c[2]).read(o));
		}
	}

	@Test
	public void errorEmptyPageAndNoResponseGiveAnEmptyList() throws Exception {
		for (Object[] c : CASES) {
			ResultParser parser = (ResultParser) c[0];
			String name = parser.getClass().getSimpleName();
			// An error envelope must give an empty list even though it carries an entity.
			assertTrue(name, ((List) parser.parse(envelope(1, 0, entity((String) c[1])))).isEmpty());
			// RowsCount 45 with no entities still gives an empty list.
			assertTrue(name, ((List) parser.parse(envelope(0, 45, ""))).isEmpty());
			// A null response gives an empty list rather than null.
			assertTrue(name, ((List) parser.parse(null)).isEmpty());
		}
	}
}
