/*
 * Models a JSON packet as a session id, a Head, a Properties map of string cells and an ordered
 * list of named ListVO tables of VO rows. parse reads each top-level section of the JSON text
 * separately with fastjson, and toString writes the same sections back out through a JsonRoot. The
 * head, properties and table-list getters replace a null field with an empty one, so reads stay
 * safe after a setter stored null.
 */
package com.norratec.packet.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * json协议实体
 * 
 */
public class Root implements Serializable {

    private static final long serialVersionUID = 6782787234263859723L;

    // session id
    private String sid = null;

    /** 协议头 */
    private Head head = new Head();

    /** 协议的参数部分 */
    private Properties properties = new Properties();

    /** 协议的表格数据部分 */
    private List<ListVO> lstListVo = new ArrayList<ListVO>();

    /**
     * 外界不能new
     */
    public static Root getInstance() {
        return new Root();
    }

    /**
     * Private, so instances come only from getInstance, which parse also uses.
     */
    private Root() {
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public Head getHead() {
        // parse hands whatever fastjson returns for the head section to setHead, so a null is
        // replaced by a default Head here.
        if (head == null) {
            head = new Head();
        }
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public Properties getProperties() {
        if (properties == null) {
            properties = new Properties();
        }
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * 协议参数中要调用的类名
     * 
     * @return String
     */
    public String getClassName() {
        // getCell yields "" for an absent cell or one holding "null", never null.
        return getProperties().getCell("className");
    }

    /**
     * 协议参数中要调用的方法名
     * 
     * @return String
     */
    public String getBlhName() {
        return getProperties().getCell("blhName");
    }

    public List<ListVO> getArrayLists() {
        if (lstListVo == null) {
            lstListVo = new ArrayList<ListVO>();
        }
        return lstListVo;
    }

    public void setArrayLists(List<ListVO> lstListVo) {
        this.lstListVo = lstListVo;
    }

    public ListVO getFirstArrayList() {
        // Returns null instead of throwing when there are no tables.
        if (lstListVo == null || lstListVo.size() == 0) {
            return null;
        }

        return lstListVo.get(0);
    }

    public void addArrayList(ListVO listVO) {
        lstListVo.add(listVO);
    }

    /**
     * Names are not checked for duplicates; the lookups below return the first table whose name
     * matches.
     */
    public ListVO addArrayList(String name) {
        ListVO listVo = new ListVO();
        listVo.setName(name);
        lstListVo.add(listVo);
        return listVo;
    }

    /**
     * Returns the rows of the first table whose name equals listName exactly. Returns null when
     * there are no tables, when the name is null or empty, or when nothing matches.
     */
    public List<VO> getArrayListByName(String listName) {
        if (lstListVo == null || lstListVo.size() == 0) {
            return null;
        }
        if (listName == null || "".equals(listName)) {
            return null;
        }

        ListVO listVO = null;
        for (int i = 0; i < lstListVo.size(); i++) {
            ListVO listVO_ = lstListVo.get(i);
            if (listVO_.getName() != null
                    && listVO_.getName().equals(listName)) {
                listVO = listVO_;
                break;
            }
        }
        if (listVO != null && listVO.getVos() != null) {
            return listVO.getVos();
        } else {
            return null;
        }
    }

    /**
     * 根据List名获得ListVo
     * 
     * @param listName
     *            java.lang.String
     * @return ListVo
     */
    public ListVO getListVoByName(String listName) {
        if (lstListVo == null || lstListVo.size() == 0) {
            return null;
        }
        if (listName == null || "".equals(listName)) {
            return null;
        }

        ListVO listVO = null;
        for (int i = 0; i < lstListVo.size(); i++) {
            ListVO listVO_ = lstListVo.get(i);
            if (listVO_.getName() != null
                    && listVO_.getName().equals(listName)) {
                listVO = listVO_;
                break;
            }
        }
        return listVO;
    }

    // 根据json格式的字符串创建协议实体
    public static Root parse(String json) {
        Root root = Root.getInstance();
        JSONObject jsonObj = JSON.parseObject(json);

        // A missing sid becomes "" via objToStr, not null.
        String sid = objToStr(jsonObj.get("sid"));
        root.setSid(sid);

        // Each section is turned back into text and parsed again with a target type. For example,
        // {"head":{"repcode":"1"}} gives repcode "1" and the default empty returnMessage.
        String headStr = objToStr(jsonObj.get("head"));
        Head head = JSON.parseObject(headStr, new TypeReference<Head>() {
        });
        root.setHead(head);

        String propertiesStr = objToStr(jsonObj.get("properties"));
        Map<String, String> cells = JSON.parseObject(propertiesStr,
                new TypeReference<Map<String, String>>() {
                });

        // Null cells leave the default empty Properties in place. SetMap bypasses putCell, so
        // stored "null" strings stay as they are, but getCell still reports them as "".
        if (cells != null) {
            root.getProperties().SetMap(cells);
        }

        String arrayListStr = objToStr(jsonObj.get("arrayList"));
        // The expected shape is a list of maps from table name to rows. For example,
        // [{"users":[{"id":"1"},{"id":"2"}]}] becomes one ListVO named "users" with two VOs.
        List<Map<String, List<Map<String, String>>>> arrayList = JSON
                .parseObject(
                        arrayListStr,
                        new TypeReference<List<Map<String, List<Map<String, String>>>>>() {
                        });

        // Without tables, return with only sid, head and properties filled.
        if (arrayList == null || arrayList.size() <= 0) {
            return root;
        }

        for (int i = 0; i < arrayList.size(); i++) {
            Map<String, List<Map<String, String>>> listVoMap = arrayList.get(i);
            // Every key of an element becomes its own ListVO, so {"a":[...],"b":[...]} yields two
            // tables, added in that map's iteration order.
            Iterator ites = listVoMap.entrySet().iterator();
            while (ites.hasNext()) {
                Map.Entry entry = (Map.Entry) ites.next();
                String name = (String) entry.getKey();

                ListVO listVo = new ListVO();
                listVo.setName(name);

                List<Map<String, String>> dataList = listVoMap.get(name);

                for (int j = 0; j < dataList.size(); j++) {
                    Map<String, String> cell = dataList.get(j);
                    VO vo = new VO();
                    vo.SetMap(cell);
                    listVo.lstVo.add(vo);
                }

                root.getArrayLists().add(listVo);
            }
        }
        return root;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {

        // Each ListVO becomes a separate one-entry map {name: rows}, the same list-of-maps shape
        // parse walks.
        JsonRoot jsonRoot = new JsonRoot();
        jsonRoot.setHead(head);
        jsonRoot.setSid(sid);
        jsonRoot.setProperties(properties.getMap());

        if (lstListVo != null && lstListVo.size() > 0) {
            for (int i = 0; i < lstListVo.size(); i++) {
                ListVO listVo = lstListVo.get(i);
                String name = listVo.getName();
                List<VO> vos = listVo.getLstVo();
                List<Map<String, String>> vos_ = new ArrayList<Map<String, String>>();
                for (int j = 0; j < vos.size(); j++) {
                    VO vo = vos.get(j);
                    // Rows are emitted as their raw cell maps, so values are written exactly as
                    // stored.
                    vos_.add(vo.getMap());
                }
                Map<String, List<Map<String, String>>> listVoMap = new HashMap<String, List<Map<String, String>>>();
                listVoMap.put(name, vos_);
                jsonRoot.getArrayList().add(listVoMap);
            }
        }
        String result = JSON.toJSONString(jsonRoot);
        return result;
    }

    /**
     * Missing keys map to "" rather than null. Present values use their own toString, which for
     * fastjson objects is JSON text.
     */
    private static String objToStr(Object obj) {
        if (obj == null) {
            return "";
        } else {
            return obj.toString();
        }

    }
}
