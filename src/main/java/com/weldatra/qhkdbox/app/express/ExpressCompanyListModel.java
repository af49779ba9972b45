/*
 * Builds parameter maps for the three operating-company requests and hands them to RequestWrapper,
 * each with a fixed request code and version 0.1. The two write requests use reqServerShowProgress
 * with a progress message, while the list request uses plain reqServer with no parameters. Results
 * reach the caller only through the OnResultListener passed in.
 */
package com.weldatra.qhkdbox.app.express;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.ExpressCompany;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class ExpressCompanyListModel implements IModelDelegate {
    /**
     * 请求实名认证
     */
    public void reqCertification(AppCompatActivity context, String idCard, String name, String sex, String birth,
                                 String company, String companyId, final OnResultListener<SuccessNoneBean> listener) {
        // The keys are the server's field names; a null argument goes into the map as a null
        // value.
        Map<String, String> params = new HashMap<>();
        params.put("idCard", idCard);//实名认证用户身份证号
        params.put("name", name);//实名认证用户姓名
        params.put("sex", sex);//实名认证用户性别
        params.put("birthday", birth);//实名认证用户出生日期
        params.put("company", company);//运营公司
        params.put("companyId", companyId);//运营公司Id

        RequestWrapper.reqServerShowProgress(context, params, "10002003", "0.1",
                true, "认证中...", false, listener);
    }

    /**
     * 请求修改运营公司
     */
    public void reqChangeExpressCompany(AppCompatActivity context, String id, String name, String iconUrl,
                                        final OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);//公司id
        params.put("name", name);//公司名称
        params.put("iconUrl", iconUrl);//公司icon

        RequestWrapper.reqServerShowProgress(context, params, "10006004", "0.1",
                true, "修改中...", false, listener);
    }

    /**
     * 获取运营公司列表：
     */
    public void reqExpressCompany(AppCompatActivity context, final OnResultListener<PagesBean<ExpressCompany>> listener) {
        Map<String, String> params = new HashMap<>();
        // An empty map is still sent; the listener receives a PagesBean whose items the activity
        // shows.
        RequestWrapper.reqServer(context, params, "10002002", "0.1", true, listener);
    }
}
