/*
 * Adds two totals, a float amount and an int count, to the generic PagesBean page of T.
 */
package com.weldatra.qhkdbox.entity;

import com.weldatra.http.response.PagesBean;

import java.io.Serializable;

/**
 * 代收记录分页数据
 */
public class CollectRecordPageBeans<T> extends PagesBean<T> implements Serializable {

  public float totalCollectCost;
  public int totalCollectCount;
}
