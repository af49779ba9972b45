/*
 * Carries one organization and, for statistics, a small tree: items lists the lower organizations,
 * owner points to another instance, and child holds per-product rows. Editable fields have
 * setters, while id, insertTime, the charge person fields and every count are read-only here. When
 * the object is put into an Intent, Java serialization writes the whole graph.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 组织（网点）信息，也用于统计：items 为下级组织列表，owner 为本级，child 为按产品的统计明细。
 * 通过 Intent 在界面间传递，所以要可序列化。
 */
public class DOrgnization implements Serializable {

    private long id;//组织 id，0 表示新建
    private String name;//名称
    private String state;//状态：ENABLE / DISABLE
    private String property;//是否支持打包：SUPPORT / UNSUPPORTED
    private String address;//地址
    /**
     * Boxed Double, so an unset coordinate stays null instead of 0.0; callers must check for null
     * before unboxing.
     */
    private Double organLat;//纬度
    private Double organLng;//经度
    /**
     * Boxed Long for the same reason, so it is null when unset.
     */
    private Long insertTime;//创建时间（毫秒）

    private String mngName;//管理员姓名
    private String mngMobile;//管理员手机号
    private String mngIdCard;//管理员身份证号
    private String chargePerson;//负责人
    private String chargePersonPhone;//负责人电话
    private String chargePersonCardId;//负责人身份证号

    /**
     * Serializing this object also serializes these lists, so the DProduct elements must be
     * Serializable too, or writing the extra throws NotSerializableException.
     */
    private List<DOrgnization> items;//下级组织
    private DOrgnization owner;//本级组织
    private List<DProduct> child;//统计明细（各产品的数量）

    /**
     * Plain ints, so an absent count reads as 0.
     */
    private int allTotalNum;//全部盒子总数
    private int allAvailableNum;//全部可用盒子数
    private int netTotalNum;//本网点盒子总数
    private int netAvailableNum;//本网点可用盒子数
    private int totalAmount;//开箱数
    private int allAmount;//全部开箱数

    /**
     * There is no setter, so an organization built with the no-arg constructor keeps id 0.
     */
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getOrganLat() {
        return organLat;
    }

    public void setOrganLat(Double organLat) {
        this.organLat = organLat;
    }

    public Double getOrganLng() {
        return organLng;
    }

    public void setOrganLng(Double organLng) {
        this.organLng = organLng;
    }

    public Long getInsertTime() {
        return insertTime;
    }

    public String getMngName() {
        return mngName;
    }

    public void setMngName(String mngName) {
        this.mngName = mngName;
    }

    public String getMngMobile() {
        return mngMobile;
    }

    public void setMngMobile(String mngMobile) {
        this.mngMobile = mngMobile;
    }

    public String getMngIdCard() {
        return mngIdCard;
    }

    public void setMngIdCard(String mngIdCard) {
        this.mngIdCard = mngIdCard;
    }

    /**
     * The charge person fields have getters only; setting mngName and the other manager fields
     * does not change them.
     */
    public String getChargePerson() {
        return chargePerson;
    }

    public String getChargePersonPhone() {
        return chargePersonPhone;
    }

    public String getChargePersonCardId() {
        return chargePersonCardId;
    }

    public List<DOrgnization> getItems() {
        return items;
    }

    public DOrgnization getOwner() {
        return owner;
    }

    public List<DProduct> getChild() {
        return child;
    }

    public int getAllTotalNum() {
        return allTotalNum;
    }

    public int getAllAvailableNum() {
        return allAvailableNum;
    }

    public int getNetTotalNum() {
        return netTotalNum;
    }

    public int getNetAvailableNum() {
        return netAvailableNum;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getAllAmount() {
        return allAmount;
    }
}
