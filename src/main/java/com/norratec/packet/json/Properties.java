package com.norratec.packet.json;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * <p/>
 * Title: Properties
 * </p>
 * <p/>
 * Description: json协议的属性部分
 * </p>
 */
public class Properties implements Serializable {

    private static final long serialVersionUID = 1288649263659465367L;
    /** properties node */
    protected Map<String, String> cells = new LinkedHashMap<String, String>();

    /**
     * put Field in properties
     * 
     * @param name
     *            String
     * @param value
     *            String
     */
    public void putCell(String name, String value) {
        // The text "null", in any case, is stored as an empty string, but a real null value is
        // stored as null.
        if (value != null && value.equalsIgnoreCase("null")) {
            value = "";
        }

        cells.put(name, value);
    }

    /**
     * get Field Value from properties
     * 
     * @param cellName
     *            String
     * @return String
     */
    public String getCell(String cellName) {
        // A missing key, a null value and the text "null" all read back as "". Use isContain to
        // tell whether a key is present.
        String str = cells.get(cellName);
        if (str == null || str.equalsIgnoreCase("null")) {
            str = "";
        }
        return str;
    }

    /**
     * is contains
     * 
     * @param cellName
     *            String
     * @return boolean
     */
    public boolean isContain(String cellName) {
        return cells.containsKey(cellName);
    }

    public Map<String, String> getMap() {
        return cells;
    }

    public void SetMap(Map<String, String> cells) {
        this.cells = cells;
    }
}
