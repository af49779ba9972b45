/*
 * Extends PagesBean with public delivery totals: an int count and a float earnings sum, both 0
 * until set.
 */
package com.weldatra.qhkdbox.entity;

import com.weldatra.http.response.PagesBean;

import java.io.Serializable;

public class DeliveryRecordPageBeans<T> extends PagesBean<T> implements Serializable{
	public int totalDeliveryCount;
	public float totalDeliveryEarn;

}
