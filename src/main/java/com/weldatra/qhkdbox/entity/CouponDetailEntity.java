/*
 * Serializable coupon detail with four private boxed fields: discount, maxUnit, perUnit and type.
 * Each is a wrapper, so each may be null, and unboxing getDiscount, getMaxUnit or getPerUnit into
 * a primitive throws NullPointerException when the value is unset.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * D优惠券
 */
public class CouponDetailEntity implements Serializable {

  private static final long serialVersionUID = 3769438729930987581L;
  private Double discount;

  private Integer maxUnit;
  private Integer perUnit;
  private String type;

  public Double getDiscount() {

    return discount;
  }

  public Integer getMaxUnit() {

    return maxUnit;
  }

  public Integer getPerUnit() {

    return perUnit;
  }

  public String getType() {

    return type;
  }

  public void setDiscount(Double discount) {

    this.discount = discount;
  }

  public void setMaxUnit(Integer maxUnit) {

    this.maxUnit = maxUnit;
  }

  public void setPerUnit(Integer perUnit) {

    this.perUnit = perUnit;
  }

  public void setType(String type) {

    this.type = type;
  }
}
