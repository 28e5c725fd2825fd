package com.norratec.packet.json;

import java.io.Serializable;

/**
 * 
 * <p/>
 * Title: VO
 * </p>
 * <p/>
 * Description: json协议表格中的实体
 * </p>
 */
public class VO extends Properties implements Serializable {

	private static final long serialVersionUID = 2147646783884552854L;
}
