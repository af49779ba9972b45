/*
 * Describes one box for a collection order: its Integer id, which may be null, its number, the
 * nested order and product records, and the used and canOpen flags. Fields are public and mirrored
 * by getters and setters.
 */
package com.weldatra.qhkdbox.entity;

public class CollectOpenLock {

  public Integer boxId;

  public String boxNo;

  public boolean used;

  public CollectOrderInfo boxOrderVO;

  public Product product;

  public boolean canOpen;

  public Integer getBoxId() {
    return boxId;
  }

  public String getBoxNo() {
    return boxNo;
  }

  public CollectOrderInfo getBoxOrderVO() {
    return boxOrderVO;
  }

  public Product getProduct() {
    return product;
  }

  /**
   * Kept apart from used; nothing here derives one flag from the other.
   */
  public boolean isCanOpen() {
    return canOpen;
  }

  public boolean isUsed() {
    return used;
  }

  public void setBoxId(Integer boxId) {
    this.boxId = boxId;
  }

  public void setBoxNo(String boxNo) {
    this.boxNo = boxNo;
  }

  public void setBoxOrderVO(CollectOrderInfo boxOrderVO) {
    this.boxOrderVO = boxOrderVO;
  }

  public void setCanOpen(boolean canOpen) {
    this.canOpen = canOpen;
  }

  public void setProduct(Product product) {
    this.product = product;
  }

  public void setUsed(boolean used) {
    this.used = used;
  }

}
