/*
 * Holds one list of CouponEntity, read only through getCoupons.
 */
package com.weldatra.qhkdbox.entity;

import java.util.List;

/**
 * 我的优惠券列表
 */
public class Coupons {

    private List<CouponEntity> coupons;

    public List<CouponEntity> getCoupons() {
        return coupons;
    }
}
