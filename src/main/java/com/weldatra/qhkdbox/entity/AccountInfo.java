/*
 * Holds the current user's account data as one Serializable object: identity and company details,
 * role and permission strings, message and parcel counters, money fields, cabinet statistics and
 * status flags. Most fields are public and also have plain getters and setters, so they can be
 * read or written either way. storeName and property are private and can only be reached through
 * their accessors. Only getBalance adds logic, putting zero in place of a missing balance. No
 * field is checked or kept in step with another, so callers decide which values belong together.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 我的账户信息
 */
public class AccountInfo implements Serializable{

    // 基本信息
    public String memberId;//用户id
    public String company;//公司
    public long id;//员工表id
    public String netId;//网点
    public String name;//名称
    public String sex; //性别
    public String mobile;//电话
    /**
     * An unset role stays 0, which matches neither listed value.
     */
    public int role;//角色，1-普通员工，2管理员
    public int nonDeliveryCount;    //待配送包裹数量
    /**
     * Kept as one raw string. Nothing here splits or checks the codes, so any parsing happens in
     * the caller.
     */
    public String permissions;//权限：取件code2，创建订单code3，查询电子面单Code4
    public String companyId;//公司id
    public String net;//网点
    public String storeId;//用户的门店id
    /**
     * Unlike most fields here it is private, so it is read and written only through getStoreName
     * and setStoreName.
     */
    private String storeName;//用户的门店名称

    // 标识
    public boolean makeAppointment=false;//是否有可用的预约单
    //是否是异地登录
    public boolean dangerousLogin;

    // 头像相关
    public String portraitIconUrl;     //头像图片路径
    public int unreadMessNum;          //未读消息数量
    public String companyMarkIconUrl;  //公司标志
    public String companyIconUrl;

    // 资产收益
    public BigDecimal balance;
    /**
     * A plain double, unlike balance, which is a BigDecimal. It reads 0.0 until set.
     */
    public double redeemableAmt;
    public String withdrawAccount;
    /**
     * Kept as text rather than a number, so callers must parse it before doing arithmetic. It
     * stays null until set.
     */
    public String depositAmount;

    // 柜子机器人相关
    public int boxNum;
    public int todayDeliveryNum;
    public int todayCollectNum;
    public int collectTimes;
    /**
     * Starts false, which is also the value Java gives an unset boolean.
     */
    public boolean certificated=false;
    public boolean hasCashedOrder;

    // 其他
    public String state;//账户状态：0待审核，1激活，2冻结
    /**
     * Private like storeName, so setProperty and getProperty are the only way to reach it.
     */
    private String  property;//属性：项目组property和权限permission2/3/4

    /**
     * Never returns null. When balance was never set, or was set to null, it returns a new
     * BigDecimal of 0 and leaves the field itself null, so callers can call add or compareTo
     * directly. For example, a fresh AccountInfo gives 0 here while its balance field is still
     * null.
     */
    public BigDecimal getBalance()
    {
        if(balance == null){
            return new BigDecimal(0);
        }
        return balance;
    }

    public int getBoxNum(){
        return boxNum;
    }

    public int getCollectTimes(){return collectTimes;}

    public String getCompany(){
        return company;
    }

    public String getCompanyIconUrl(){
        return companyIconUrl;
    }

    public String getCompanyId(){
        return companyId;
    }

    public String getCompanyMarkIconUrl(){
        return companyMarkIconUrl;
    }

    public String getDepositAmount(){
        return depositAmount;
    }

    public long getId(){
        return id;
    }

    public String getMemberId(){
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNet() {
        return net;
    }

    public String getNetId() {
        return netId;
    }

    public int getNonDeliveryCount() {
        return nonDeliveryCount;
    }

    public String getPermissions() {
        return permissions;
    }

    public String getPortraitIconUrl() {
        return portraitIconUrl;
    }

    public String getProperty() {
        return property;
    }

    public double getRedeemableAmt(){
        return redeemableAmt;
    }

    public int getRole() {
        return role;
    }

    public String getSex(){
        return sex;
    }

    public String getState(){
        return state;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getTodayCollectNum(){
        return todayCollectNum;
    }

    public int getTodayDeliveryNum(){
        return todayDeliveryNum;
    }

    public int getUnreadMessNum() {
        return unreadMessNum;
    }

    public String getWithdrawAccount(){
        return withdrawAccount;
    }

    public boolean isCertificated() {
        return certificated;
    }

    public boolean isDangerousLogin() {
        return dangerousLogin;
    }

    public boolean isHasCashedOrder() {
        return hasCashedOrder;
    }

    public boolean isMakeAppointment() {
        return makeAppointment;
    }

    /**
     * Accepts null. getBalance then reports 0 while the field holds null.
     */
    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public void setCertificated(boolean certificated) {
        this.certificated = certificated;
    }

    public void setCollectTimes(int collectTimes) {
        this.collectTimes = collectTimes;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyIconUrl(String companyIconUrl) {
        this.companyIconUrl = companyIconUrl;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyMarkIconUrl(String companyMarkIconUrl) {
        this.companyMarkIconUrl = companyMarkIconUrl;
    }

    public void setDangerousLogin(boolean dangerousLogin) {
        this.dangerousLogin = dangerousLogin;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setHasCashedOrder(boolean hasCashedOrder) {
        this.hasCashedOrder = hasCashedOrder;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMakeAppointment(boolean makeAppointment) {
        this.makeAppointment = makeAppointment;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

    public void setNonDeliveryCount(int nonDeliveryCount) {
        this.nonDeliveryCount = nonDeliveryCount;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public void setPortraitIconUrl(String portraitIconUrl) {
        this.portraitIconUrl = portraitIconUrl;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setRedeemableAmt(double redeemableAmt) {
        this.redeemableAmt = redeemableAmt;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTodayCollectNum(int todayCollectNum) {
        this.todayCollectNum = todayCollectNum;
    }

    public void setTodayDeliveryNum(int todayDeliveryNum) {
        this.todayDeliveryNum = todayDeliveryNum;
    }

    public void setUnreadMessNum(int unreadMessNum) {
        this.unreadMessNum = unreadMessNum;
    }

    public void setWithdrawAccount(String withdrawAccount) {
        this.withdrawAccount = withdrawAccount;
    }
}
