/*
 * Order line with a quantity, a product id and a BigDecimal total price.
 */
package com.weldatra.qhkdbox.entity;

import java.math.BigDecimal;

/**
 * 订单条目内容
 */

public class ProductOrderItem {
    public int num;
    public Integer productId;
    public BigDecimal totalPrice;
}
