/*
 * Public fields only: box count, protocol url, base cost and two description texts.
 */
package com.weldatra.qhkdbox.entity;

public class CollectTimesInfo {

  /**
   * 盒子代收次数
   */
  public int boxTimes;

  /**
   * 代收协议
   */
  public String protocolUrl;

  /**
   * 代收基本费用
   */
  public double timesCost;

  /**
   * 代收基本信息
   */
  public String timesDesc;

  public String timesWithdrawDesc;
}
