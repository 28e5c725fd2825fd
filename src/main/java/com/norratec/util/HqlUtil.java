package com.norratec.util;

import java.util.ArrayList;
import java.util.List;

public class HqlUtil {

    /** 每组in statement的参数个数 */
    private static final int IN_STATEMENT_SIZE = 250;
    
    /** 缓冲区大小 */
    private static final int BUFFER_SIZE = 512;

    /**
     * get content information before in statement from String
     * 
     * @param ids
     *            String[]
     * @return List
     */
    public List getInStamentString(String[] ids) {
        List list = new ArrayList();
        // Null or empty input gives an empty list, not a list holding one empty string.
        if (ids == null || ids.length < 1)
            return list;
        // This is the group count minus one: 250 ids give 0 (one group) and 251 give 1 (two
        // groups).
        int groupSize = (ids.length - 1) / IN_STATEMENT_SIZE;
        for (int i = 0; i <= groupSize; i++) {
            StringBuffer sb = new StringBuffer(BUFFER_SIZE);
            // Group i covers indexes i*250 to i*250+249 and stops at the end of the array. The
            // first item in each group gets no leading comma.
            for (int j = i * IN_STATEMENT_SIZE; j < (i + 1) * IN_STATEMENT_SIZE
                    && j < ids.length; j++) {
                if (j == i * IN_STATEMENT_SIZE) {
                    // String ids are quoted: {"a","b"} gives 'a','b'.
                    sb.append("'");
                    sb.append(ids[j]);
                    sb.append("'");
                } else {
                    sb.append(",'");
                    sb.append(ids[j]);
                    sb.append("'");
                }
            }
            list.add(sb.toString());
        }
        return list;
    }

    /**
     * get content information before in statement from long
     * 
     * @param ids
     *            long[]
     * @return List
     */
    public List getInStamentString(long[] ids) {
        List list = new ArrayList();
        if (ids == null || ids.length < 1)
            return list;
        int groupSize = (ids.length - 1) / IN_STATEMENT_SIZE;
        for (int i = 0; i <= groupSize; i++) {
            StringBuffer sb = new StringBuffer(BUFFER_SIZE);
            for (int j = i * IN_STATEMENT_SIZE; j < (i + 1) * IN_STATEMENT_SIZE
                    && j < ids.length; j++) {
                if (j == i * IN_STATEMENT_SIZE) {
                    // Long ids are left unquoted: {1,2} gives 1,2.
                    sb.append(ids[j]);
                } else {
                    sb.append(",");
                    sb.append(ids[j]);
                }
            }
            list.add(sb.toString());
        }
        return list;
    }

    /**
     * get content information before in statement from List
     * 
     * @param list
     *            List
     * @return List
     */
    public List getInStamentStringList(List list) {

        String[] ids = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Every element must be a String. It is trimmed before being grouped.
            ids[i] = ((String) list.get(i)).trim();
        }
        return this.getInStamentString(ids);
    }

    /**
     * avoid single quotation mark in insert or update statement of SQL
     * 
     * @param str
     *            String
     * @return String
     */
    public static String getSqlStr(String str) {
        // Null becomes the bare keyword NULL. A single space is returned as it is. Any other value
        // is trimmed and each ' is doubled.
        if (str == null) {
            return "NULL";
        }
        if (" ".equals(str)) {
            return " ";
        }
        str = str.trim();
        return str.replaceAll("'", "''");
    }

    /**
     * split string to Array
     * 
     * @param idsStr
     *            string
     * @param splitChar
     *            split char
     * @return []int id array
     */
    public static int[] splitString2Array(String idsStr, String splitChar) {
        int[] ids;
        if (idsStr == null || idsStr.length() < 1) {
            return new int[0];
        }
        // splitChar is a regular expression, so "." or "|" must be escaped. Each piece must parse
        // as an int.
        String[] idsArr = idsStr.split(splitChar);
        if (idsArr == null || idsArr.length < 1) {
            return new int[0];
        }
        ids = new int[idsArr.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = Integer.parseInt(idsArr[i]);
        }
        return ids;
    }

    /**
     * get Oracle Paged Sql
     * 
     * @param toDoSQL String sql
     * @param beginRow int start
     * @param endRow int end
     * @return String
     */
    public static String getOraclePagedSql(String toDoSQL, int beginRow, int endRow) {
        // Rows are numbered from 1 and both bounds are inclusive: beginRow 11 and endRow 20 return
        // the second page of ten.
        String sSql = new StringBuilder("SELECT * FROM (")
        .append("SELECT ROWNUM AS MY_ROWNUM, TABLE_A.* FROM (")
        .append(toDoSQL).append(") TABLE_A ")
        .append(") ").append("WHERE MY_ROWNUM >= ")
        .append(beginRow).append(" AND MY_ROWNUM <= ")
        .append(endRow).toString();
        return sSql;
    }
    
}
