/*
 * Groups version info, related URLs and the upgrade and maintenance flags and texts into one
 * serializable object.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class Update implements Serializable{

    public String desc;
    public boolean force;
    public String feedBackUrl;
    public String licenseUrl;
    public String url;
    /**
     * A primitive int, so an absent version code reads as 0.
     */
    public int versionCode;
    public String versionName;
    public boolean update;//是否有新版本需要更新
    public String maintainTitle;//显示升级、维护弹框的内容，一般显示***智能快递柜升级
    public String maintainDesc;//普通升级提示内容
    public String forceDesc;//强制升级提示内容
    public boolean maintaining;//设备是否处于维护状态
}
