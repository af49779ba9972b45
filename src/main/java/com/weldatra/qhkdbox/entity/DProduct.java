/*
 * Holds one box compartment record together with its product, owning member, company, network
 * point, order and stock counts, as a serializable bean with getter and setter pairs. Nearly every
 * member just stores or returns a value; getOpenBoxTypeDesc is the only derived value, turning the
 * openlockType code into a display label. Several fields are public as well as having accessors,
 * so a value read through a getter may have been written either by a setter or by a direct field
 * assignment.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DProduct implements Serializable {
    /**
     * Integer rather than int, so an id stays null until set and can be told apart from a real 0.
     */
    private Integer id;
    private Integer storeId;
    private String boxNo;
    private String lockNo;
    /**
     * A primitive float, so an unset price reads as 0 rather than null, unlike the Integer ids and
     * counts in this class.
     */
    private float price;//展示统一的价格
    private String name;
    private String unit;
    private String spec;
    private String type;//产品类型
    private String state;
    private Integer locationId;
    private Date insertTime;
    private Date updateTime;
    private String qrCode;
    /**
     * This is the code read by getOpenBoxTypeDesc; because the field is public, a direct write
     * changes the label that method returns just as setOpenlockType does.
     */
    public String openlockType;
    private String memberName;
    private Integer memberId;
    private String memberPhone;
    private String desc;
    private Integer companyId;
    public String companyName;
    public String netAdmin;//网点负责人
    public String netAdminPhone;//网点负责人联系方式
    public String netName;//网点名称
    private Integer netId;
    private String version;
    private String flag;
    /**
     * productType and type carry the same note but are separate fields; setting one never changes
     * the other.
     */
    private String productType;//产品类型
    private Integer productId;//商户产品的原始id
    private Integer useCount;

    private Integer totalAmount;//商户产品数量总数

    /**
     * These count fields are Integer objects and stay null until set, so unboxing one into an int
     * before its setter has run throws NullPointerException.
     */
    private Integer allTotalNum;//商户产品当前总数
    private Integer allAvailableNum;//商户产品当前空闲数
    private Integer allAmount;//商户产品总数

    private Integer netAvailableNum;//网点产品商户当前空闲数
    private Integer netTotalNum;//网点产品商户当前总数

    public String inWarehouse;//对应商户产品是否在暂存仓库中存在

    /**
     * setProductList stores the caller's list itself, so later changes to that list show through
     * getProductList and the public field.
     */
    public List<String> productList;//一个格子随机的多个产品

    public String lock;//此箱格状态

    public String rfid;//RFID

    private String productName;//产品名称

    private Integer boxOrderId;//订单id

    private Integer imgId;
    private String img;//商品图片

    /**
     * This field is distinct from openlockType above; getOpenBoxTypeDesc ignores it, so changing
     * the open lock mode does not alter that label.
     */
    public String openLockMode;//开箱方式


    /**
     * Maps openlockType to a Chinese display label by testing known codes one after another. Each
     * literal sits on the left of equals, so a null type fails every test and yields null instead
     * of throwing. Matching is case-sensitive: "Package" matches but "PACKAGE" returns null, as
     * does any unlisted code. Example: "OPEN_CODE" fails the WHITE_LIST test, matches the second
     * test and returns "开箱码". The code is read through getOpenlockType, so an override of that
     * getter changes the result.
     */
    public String getOpenBoxTypeDesc() {

        // The chain ends in null rather than a default label, so any caller that displays the
        // result must handle null.
        return "WHITE_LIST".equals(getOpenlockType())?"白名单":
                "OPEN_CODE".equals(getOpenlockType())?"开箱码":
                        "FREE_BOX".equals(getOpenlockType())?"自由箱子":
                                "ORG".equals(getOpenlockType())?"组织开锁":
                                        "Package".equals(getOpenlockType())?"集包开锁":
                                                "EMERGENCY".equals(getOpenlockType())?"紧急开锁":
                                                        null;
    }

    public String getOpenLockMode() {
        return openLockMode;
    }

    public Integer getAllTotalNum() {
        return allTotalNum;
    }

    public Integer getAllAvailableNum() {
        return allAvailableNum;
    }

    public Integer getAllAmount() {
        return allAmount;
    }

    public Integer getNetAvailableNum() {
        return netAvailableNum;
    }

    public Integer getNetTotalNum() {
        return netTotalNum;
    }

    public String getNetAdmin() {
        return netAdmin;
    }

    public String getNetAdminPhone() {
        return netAdminPhone;
    }

    public String getNetName() {
        return netName;
    }

    /**
     * Defaults to false, so a new instance reports that it has not been added until
     * setAddToSelf(true) is called.
     */
    private boolean addToSelf = false;//添加到self box

    public boolean isAddToSelf() {
        return addToSelf;
    }

    public void setAddToSelf(boolean addToSelf) {
        this.addToSelf = addToSelf;
    }

    public List<String> getProductList() {
        return productList;
    }

    public String getRfid() {
        return rfid;
    }

    public String getInWarehouse() {
        return inWarehouse;
    }

    public String getImg() {
        return img;
    }

    public Integer getImgId() {
        return imgId;
    }

    public String getProductType() {
        return productType;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public Integer getId() {
        return id;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public String getLockNo() {
        return lockNo;
    }

    public float getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getSpec() {
        return spec;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getLock() {
        return lock;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getOpenlockType() {
        return openlockType;
    }

    public String getMemberName() {
        return memberName;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public Integer getNetId() {
        return netId;
    }

    public String getVersion() {
        return version;
    }

    public String getFlag() {
        return flag;
    }

    public Integer getUseCount() {
        return useCount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getBoxOrderId() {
        return boxOrderId;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public void setLockNo(String lockNo) {
        this.lockNo = lockNo;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    /**
     * The setters for insertTime and updateTime keep the given Date object rather than a copy, so
     * changing that Date afterwards also changes this record.
     */
    public void setInsertTime(Date insertTime) {
        this.insertTime = insertTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setOpenlockType(String openlockType) {
        this.openlockType = openlockType;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setNetId(Integer netId) {
        this.netId = netId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setUseCount(Integer useCount) {
        this.useCount = useCount;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setAllAmount(Integer allAmount) {
        this.allAmount = allAmount;
    }

    public void setAllAvailableNum(Integer allAvailableNum) {
        this.allAvailableNum = allAvailableNum;
    }

    public void setAllTotalNum(Integer allTotalNum) {
        this.allTotalNum = allTotalNum;
    }

    public void setBoxOrderId(Integer boxOrderId) {
        this.boxOrderId = boxOrderId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    public void setInWarehouse(String inWarehouse) {
        this.inWarehouse = inWarehouse;
    }

    public void setNetAdmin(String netAdmin) {
        this.netAdmin = netAdmin;
    }

    public void setNetAdminPhone(String netAdminPhone) {
        this.netAdminPhone = netAdminPhone;
    }

    public void setNetAvailableNum(Integer netAvailableNum) {
        this.netAvailableNum = netAvailableNum;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public void setNetTotalNum(Integer netTotalNum) {
        this.netTotalNum = netTotalNum;
    }

    public void setOpenLockMode(String openLockMode) {
        this.openLockMode = openLockMode;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductList(List<String> productList) {
        this.productList = productList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }
}
