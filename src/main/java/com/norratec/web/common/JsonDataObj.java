/*
 * Holds a reply envelope made of a result code, a message and one payload, and converts it to and
 * from JSON text with the json-lib library. jsonObj2Str writes the envelope under the keys reCode,
 * reMsg and reData. parse reads such text back into the list or map payload and reports a failure
 * through the code "0" instead of throwing.
 */
package com.norratec.web.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

public class JsonDataObj {
	/**
	 * Defaults to "1", the code parse treats as success; parse and AbstractJsonController set "0"
	 * on failure.
	 */
	private String reCode = "1";
	private String reMsg = "";
	private Map dataMap = new HashMap();
	private Object dataObj = null;
	private List dataList = new ArrayList();
	
	public Map getDataMap() {
		return dataMap;
	}
	public void setDataMap(Map dataMap) {
		this.dataMap = dataMap;
	}
	public List getDataList() {
		return dataList;
	}
	public void setDataList(List dataList) {
		this.dataList = dataList;
	}
	public String getReCode() {
		return reCode;
	}

	public void setReCode(String reCode) {
		this.reCode = reCode;
	}

	public String getReMsg() {
		return reMsg;
	}

	public void setReMsg(String reMsg) {
		this.reMsg = reMsg;
	}

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}

	/**
	 * Only one payload goes out under reData, because each later put replaces the earlier one: the
	 * map if it is non-empty, then the list if it is non-empty, then dataObj if it is non-null. In
	 * main both the map and the list are set, so the printed text carries only the list of two
	 * maps.
	 */
	public String jsonObj2Str(){
		String result = "";
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("reCode", this.reCode);
		jsonObj.put("reMsg", this.reMsg);
		if(this.dataMap != null && this.dataMap.size() > 0){
			jsonObj.put("reData", this.dataMap);
		}
		if(this.dataList != null && this.dataList.size() > 0){
			jsonObj.put("reData", this.dataList);
		}
		if(this.dataObj != null ){
			jsonObj.put("reData", this.dataObj);
		}
		result = jsonObj.toString();
		return result;
	}
	public static void main(String[] args) {
		JsonDataObj obj = new JsonDataObj();
		obj.setReCode("-1");
		obj.setReMsg("rwerew");
		Map map = new HashMap();
		map.put("test11", "12121");
		map.put("test12", "5555");
		map.put("test13", "121666621");
		obj.setDataMap(map);
		
		List list = new ArrayList();
		Map m = new HashMap();
		m.put("333test11", "12121");
		m.put("33test12", "5555");
		m.put("333test13", "121666621");
		list.add(m);
		
		Map m2 = new HashMap();
		m2.put("yyytest11", "12121");
		m2.put("yyytest12", "5555");
		m2.put("yyytest13", "121666621");
		list.add(m2);
		
		obj.setDataList(list);
		System.out.println(obj.jsonObj2Str());
	}
	
	/**
	 * The payload is read only when reCode is "1". reData is first read as an array, and each
	 * element is added to dataList as an object; a JSONException there makes it read as a single
	 * object into dataMap instead. Any other failure, such as text that is not JSON or a reCode
	 * that is not a string and fails the cast, gives code "0" with the exception message.
	 */
	public static JsonDataObj parse(String jsonStr){
		JsonDataObj jsonDataObj = new JsonDataObj();
		try{
			JSONObject jsonObj = JSONObject.fromObject(jsonStr);
			String reCode = (String)jsonObj.get("reCode");
			String reMsg = (String)jsonObj.get("reMsg");
			jsonDataObj.setReCode(reCode);
			jsonDataObj.setReMsg(reMsg);
			if(reCode != null && "1".equals(reCode) && jsonObj.has("reData")){
				try{
					JSONArray jsonArr = jsonObj.getJSONArray("reData");
					for(int i = 0; i < jsonArr.size(); i++){
						JSONObject obj = jsonArr.getJSONObject(i);
						jsonDataObj.getDataList().add(obj);
					}
				}catch(JSONException e){
					jsonDataObj.setDataMap(jsonObj.getJSONObject("reData"));
				}
				
			}
		}catch(Exception e){
			jsonDataObj.setReCode("0");
			jsonDataObj.setReMsg(e.getMessage());
		}
		
		return jsonDataObj;
	}

}
