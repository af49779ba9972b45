/*
 * Public-field record of a box: id, number, lock number, product, and canOpen and used flags.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class DOpenBox implements Serializable {
	public Integer boxId;

	public String boxNo;

	public boolean canOpen;

	public String lockNo;

	public Product product;

	public boolean used;
}
