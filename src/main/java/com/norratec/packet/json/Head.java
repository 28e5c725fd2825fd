/*
 * Holds the packet's header fields. Root emits it as the "head" section and rebuilds it from that
 * section when parsing.
 */
package com.norratec.packet.json;

/**
 * 
 * <p/>
 * Title: Head
 * </p>
 * <p/>
 * Description: json协议头
 * </p>
 */
public class Head {

    private static final long serialVersionUID = 3937593574835598129L;
    /** 返回码，0成功 */
    private String repcode = "0";
    /** 返回提示信息 */
    private String returnMessage = "";

    public String getRepcode() {
        return repcode;
    }

    /**
     * fastjson fills and reads the header through these accessor pairs.
     */
    public void setRepcode(String repcode) {
        this.repcode = repcode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

}
