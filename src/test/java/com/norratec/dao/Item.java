package com.norratec.dao;

import java.util.Date;

/**
 * A row of the test table item, mapped by Item.hbm.xml.
 */
public class Item {

	private Long id;
	private String itemName;
	private String note;
	private Date created;

	public Item() {
	}

	/**
	 * The primitive id is boxed into the Long field; note and created may be null.
	 */
	public Item(long id, String itemName, String note, Date created) {
		this.id = id;
		this.itemName = itemName;
		this.note = note;
		this.created = created;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
}
