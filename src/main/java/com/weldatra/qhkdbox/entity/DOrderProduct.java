/*
 * One order line: a quantity, the product both as a DProduct object and as an Integer productId,
 * and a float total price.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class DOrderProduct implements Serializable {

  private int num;

  private DProduct product;

  /**
   * Set apart from product, so the two may disagree; productId may also be null.
   */
  private Integer productId;

  private float totalPrice;

  public int getNum() {
    return num;
  }

  public DProduct getProduct() {
    return product;
  }

  public Integer getProductId() {
    return productId;
  }

  public float getTotalPrice() {
    return totalPrice;
  }

  public void setNum(int num) {
    this.num = num;
  }

  public void setProduct(DProduct product) {
    this.product = product;
  }

  public void setProductId(Integer productId) {
    this.productId = productId;
  }

  public void setTotalPrice(float totalPrice) {
    this.totalPrice = totalPrice;
  }
}
