/*
 * Reports user actions to Umeng analytics through MobclickAgent.onEvent. Each public method sends
 * one fixed event id. Some events carry no attributes. Others carry a small string map, such as
 * the express company plus the current hour, cash amounts, counts, device details or a connection
 * result. The methods share no state, and the event ids and attribute keys are private or public
 * string constants. They are the names that appear in the analytics console, so renaming one
 * splits that event's data.
 */
package com.weldatra.qhkdbox.utils;

import android.content.Context;

import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.basics.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UmengEventMonitor {

    //寄件
    private static final String COLLECT_EXPRESS = "statistics_collect_express";
    //寄件成功时间
    private static final String COLLECT_TIME = "collect_time";
    /**
     * The attribute key for the express company, shared by the collect, delivery and subscribe
     * events so that one key groups all three.
     */
    private static final String EXPRESS_COMPANY = "express_company";

    //取件
    private static final String DELIVERY_EXPRESS = "statistics_delivery_express";
    //取件成功时间
    private static final String DELIVERY_TIME = "delivery_time";

    //自助预约
    private static final String SUBSCRIBE_GET_BOX = "statistics_subscribe_get_box";
    //自助预约成功时间
    private static final String SUBSCRIBE_GET_BOX_TIME = "subscribe_get_box_time";

    //查看安心公约并同意使用快递柜
    private static final String GUIDELINES_APPLY_USE = "statistics_guidelines_apply_use";

    //提现
    private static final String CASH = "statistics_cash";
    //使用时长
    private static final String USE = "statistics_use_period_time";

    //身份认证
    private static final String CERTIFICATION = "statistics_certification";

    //手机型号
    private static final String MOBILE_PHONE_MODELS = "statistics_mobile_phone_models";


    //point1.寄件
    public static void collectExpressStatistics(Context context, String express) {
        // Capacity 2 fits the two attributes added below. The company string is stored as given.
        Map<String, String> map = new HashMap<>(2);
        map.put(EXPRESS_COMPANY, express);
        map.put(COLLECT_TIME, getCurTime());
        // The map overload attaches each entry as an event attribute under the event id.
        MobclickAgent.onEvent(context, COLLECT_EXPRESS, map);
    }

    //point2.取件
    public static void deliveryExpressStatistics(Context context, String express) {
        Map<String, String> map = new HashMap<>(2);
        map.put(EXPRESS_COMPANY, express);
        map.put(DELIVERY_TIME, getCurTime());
        MobclickAgent.onEvent(context, DELIVERY_EXPRESS, map);
    }

    //point3.自助预约
    public static void subscribeGetBoxStatistics(Context context, String express) {
        Map<String, String> map = new HashMap<>(2);
        map.put(EXPRESS_COMPANY, express);
        map.put(SUBSCRIBE_GET_BOX_TIME, getCurTime());
        MobclickAgent.onEvent(context, SUBSCRIBE_GET_BOX, map);
    }

    //point4.查看安心公约并同意使用快递柜
    public static void guidelinesApplyUseStatistics(Context context) {
        MobclickAgent.onEvent(context, GUIDELINES_APPLY_USE);
    }

    //point5.提现
    public static void cashStatistics(Context context,int boxNum, double cash) {
        Map<String, String> map = new HashMap<>(3);
        map.put("cash_time", getCurTime());
        // String.valueOf(double) always gives a decimal form, so 10 becomes "10.0" and 12.5
        // becomes "12.5".
        map.put("cash_money", String.valueOf(cash));
        map.put("cash_boxNum", String.valueOf(boxNum));
        MobclickAgent.onEvent(context, CASH, map);
    }

    //point6.使用时长
    public static void useStatistics(Context context) {
        // The default capacity is used, and only one attribute is added.
        Map<String, String> map = new HashMap<>();
        map.put("use_time", getCurTime());
        MobclickAgent.onEvent(context, USE, map);
    }

    //point7.身份认证
    public static void certificationStatistics(Context context) {
        MobclickAgent.onEvent(context, CERTIFICATION);
    }

    //point8.手机型号
    public static void mobilePhoneModelsStatistics(Context context) {
        Map<String, String> map = new HashMap<>(6);
        // The keys are named after android.os.Build fields, but the values come from the
        // PhoneUtils and ScreenUtils helpers.
        map.put("Build.MODEL", PhoneUtils.getModel());
        map.put("Build.BRAND", PhoneUtils.getBrand());
        map.put("Build.PRODUCT", PhoneUtils.getProduct());
        map.put("Build.VERSION.RELEASE", PhoneUtils.getRelease());
        // Despite its key, this value is the screen size as width X height, for example
        // "1080X1920".
        map.put("Build.DISPLAY", ScreenUtils.getScreenWidth(context) + "X" + ScreenUtils.getScreenHeight(context));
        map.put("Build.MANUFACTURER", PhoneUtils.getManufacturer());
        MobclickAgent.onEvent(context, MOBILE_PHONE_MODELS, map);
    }



    //point9.进入紧急开箱界面
    public static final String EMERGENCY_GO_IN="emergency_go_in";
    /**
     * The four emergency events send only their event id. Their id constants are public, so other
     * classes can reference them.
     */
    public static void emergencyGoInStatistics(Context context){
        MobclickAgent.onEvent(context, EMERGENCY_GO_IN);
    }

    //point10.填写紧急开箱原因
    public static final String EMERGENCY_COMMIT_REASON="emergency_commit_reason";
    public static void emergencyCommitReasonStatistics(Context context){
        MobclickAgent.onEvent(context, EMERGENCY_COMMIT_REASON);
    }

    //point11.填写紧急开箱信息
    public static final String EMERGENCY_COMMIT_INPUT="emergency_commit_input";
    public static void emergencyCommitInputStatistics(Context context){
        MobclickAgent.onEvent(context, EMERGENCY_COMMIT_INPUT);
    }

    //point12.紧急开锁
    public static final String EMERGENCY_OPEN_LOCK="emergency_open_lock";
    public static void emergencyOpenLockStatistics(Context context){
        MobclickAgent.onEvent(context, EMERGENCY_OPEN_LOCK);
    }


    //point13.蓝牙连接
    private static final String BLUETOOTH_CONNECT = "statistics_bluetooth_connect";

    public static void bluetoothConnectStatistics(Context context, boolean isConnectSuccess) {
        Map<String, String> map = new HashMap<>(1);
        // Boolean.toString gives "true" or "false", which lets the console split the event into
        // successes and failures.
        map.put("connect_success", Boolean.toString(isConnectSuccess));
        MobclickAgent.onEvent(context, BLUETOOTH_CONNECT, map);
    }

    //point14.蓝牙断开
    private static final String BLUETOOTH_DISCONNECT = "statistics_bluetooth_disconnect";

    public static void bluetoothDisConnectStatistics(Context context) {
        // An empty raw map is passed, so the map overload is used but no attributes are attached.
        MobclickAgent.onEvent(context, BLUETOOTH_DISCONNECT, new HashMap(1));
    }

    //point15.转运柜子数量
    private static final String TRANSFER_BOX = "statistics_transfer_box";
    /**
     * Event ids for the deposit refund, recharge and deposit payment events, which are sent
     * without attributes.
     */
    private static final String DEPOSIT_REFUND = "statistics_deposit_refund";
    private static final String RECHARGE = "statistics_recharge";
    private static final String PAY_DEPOSIT = "statistics_pay_deposit";

    public static void transferBoxStatistics(Context context, int number) {
        Map<String, String> map = new HashMap<>(1);
        map.put("transfer_box_count", String.valueOf(number));
        MobclickAgent.onEvent(context, TRANSFER_BOX, map);
    }

    //退押金
    public static void depositRefundStatistics(Context context) {
        MobclickAgent.onEvent(context, DEPOSIT_REFUND);
    }

    //充值
    public static void rechargeStatistics(Context context) {
        MobclickAgent.onEvent(context, RECHARGE);
    }

    //缴纳押金
    public static void payDepositStatistics(Context context) {
        MobclickAgent.onEvent(context, PAY_DEPOSIT);
    }




    /**
     * Formats only the hour of day, in 24-hour form in the default time zone. For example, 14:35
     * gives "14" and 09:05 gives "09". A new SimpleDateFormat is created per call, so no formatter
     * is shared between threads.
     */
    private static String getCurTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        return sdf.format(date);
    }
}
