/*
 * Pairs an ordered quantity with a nested product. Both classes are Serializable, so the nested
 * item travels with the outer one. Unlike Product, the price here is a primitive double.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 预约单中订购的商品及数量
 */
public class SubscribeProduct implements Serializable {

    public int num;//数量
    public ProductItem product;//商品

    public int getNum() {
        return num;
    }

    public ProductItem getProduct() {
        return product;
    }

    /**
     * 预约单中的商品信息
     */
    public static class ProductItem implements Serializable {

        public String name;//名称
        public double price;//单价

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
