/*
 * Describes a top-up page: an optional ad image and its link, a fee, the list of box purchase
 * offers, the supported payment ways and a protocol URL. ChargeInfo and its nested ChargeInfoItem
 * are Serializable beans with plain accessors. adImageLink and adImageUrl are private, while the
 * other fields are also public.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 充值信息
 */
public class ChargeInfo implements Serializable{

    private String adImageLink;//充值页广告图链接
    private String adImageUrl;//充值页广告图地址，为空则隐藏
    public double fee;//金额，用于提现
    /**
     * Serializing a ChargeInfo also serializes every ChargeInfoItem and PayWay in these lists, so
     * PayWay must be Serializable as well.
     */
    public List<ChargeInfoItem> meals;//购买盒子的优惠信息列表
    public List<PayWay> payWays;//支持的充值方式
    public String protocolUrl;//担保交易协议



    public String getAdImageLink() {
        return adImageLink;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public double getFee() {
        return fee;
    }

    public List<ChargeInfoItem> getMeals() {
        return meals;
    }

    public List<PayWay> getPayWays() {
        return payWays;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setAdImageLink(String adImageLink) {
        this.adImageLink = adImageLink;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setMeals(List<ChargeInfoItem> meals) {
        this.meals = meals;
    }

    public void setPayWays(List<PayWay> payWays) {
        this.payWays = payWays;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    /**
     * Static, so an item can be created and serialized without an enclosing ChargeInfo instance.
     */
    public static class ChargeInfoItem implements Serializable{
        public String bgImg;//图片背景
        public int id;//配置id
        public double money;//充值金额，分
        public String desc;//描述
        public boolean sales;//是否促销
        /**
         * An unset times reads as 0, and an unset sales reads as false.
         */
        public int times;//购买盒子的个数

        public String getBgImg() {
            return bgImg;
        }

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public int getTimes() {
            return times;
        }

        public boolean isSales() {
            return sales;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setSales(boolean sales) {
            this.sales = sales;
        }

        public void setTimes(int times) {
            this.times = times;
        }


    }
}
