package com.norratec.packet.json;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p/>
 * Title: ListVO
 * </p>
 * <p/>
 * Description: json协议列表
 * </p>
 */
public class ListVO {

    /** 列表名 */
    private String name;

    private static final long serialVersionUID = 2334765583884552567L;

    /** 列表数据集 */
    protected List<VO> lstVo = new ArrayList<VO>();

    /**
     * get list data
     * 
     * @return list data
     */
    public List<VO> getVos() {
        return lstVo;
    }

    /**
     * add a item in list data
     * 
     * @param vo
     *            VO
     */
    public void addVo(VO vo) {
        lstVo.add(vo);
    }

    /**
     * create a item in list data
     * 
     * @return VO create a item in list data
     */
    public VO addVo() {
        // The row is added before it is returned, so cells set on it later show up in this list.
        VO vo = new VO();
        lstVo.add(vo);
        return vo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same list as getVos, so a change made through either one is seen by the other.
     */
    public List<VO> getLstVo() {
        return lstVo;
    }

    public void setLstVo(List<VO> lstVo) {
        this.lstVo = lstVo;
    }
}
