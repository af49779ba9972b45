/*
 * Hosts one web page in an AgentWeb view inside the container from WebPageView, with its title
 * taken from the intent. Before the page loads, localUrl moves an address on a foreign host onto
 * the API server's base URL. A back press first steps back through the page's own history. Only
 * when none is left does the activity leave, and for the scan-pay type it passes the order extras
 * on to CollectExpressSuccessActivity instead of simply closing.
 */
package com.weldatra.qhkdbox.app.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.HttpManager;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.app.collect.CollectExpressSuccessActivity;

/**
 * 网页页面。Extras: "webUrl" 网页地址, "webTitle" 标题; "webUrl_detail"/"webTitle_detail" 导航栏右侧
 * 打开的详情页; "web_activity_type" 1 为扫码支付页，此时带着 "order_info" 和 "BindLock"，关闭后把它们
 * 交给揽件成功页继续流程。
 * <p>
 * 代码里写死的其他主机上的网页，按路径改到接口服务器(HttpManager.baseUrl)上打开。
 */
@MVPRouter(modelDelegate = WebModel.class, viewDelegate = WebPageView.class)
public class WebActivity extends ActivityPresenterDelegate<WebModel, WebPageView> {

    /**
     * 扫码支付
     */
    public static final int TYPE_SCAN_PAY = 1;

    private AgentWeb mAgentWeb;
    /**
     * Page type read from "web_activity_type"; it is 0 when the extra is absent, and only
     * TYPE_SCAN_PAY changes how back is handled.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mType = intent.getIntExtra("web_activity_type", 0);
        // The navigation back button goes through onBackPressed, so it gets the same history and
        // scan-pay handling as the hardware key.
        mViewDelegate.setTitle(intent.getStringExtra("webTitle"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final String detailUrl = intent.getStringExtra("webUrl_detail");
        final String detailTitle = intent.getStringExtra("webTitle_detail");
        if (!TextUtils.isEmpty(detailUrl)) {
            mViewDelegate.addRightItem(detailTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page gets only a URL and a title, so its type is 0 and it shows
                    // no right item of its own.
                    Intent detail = new Intent(WebActivity.this, WebActivity.class);
                    detail.putExtra("webUrl", detailUrl);
                    detail.putExtra("webTitle", detailTitle);
                    Go.startActivity(WebActivity.this, detail);
                }
            });
        }
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mViewDelegate.getWebContainer(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1)
                .createAgentWeb()
                .ready()
                .go(localUrl(intent.getStringExtra("webUrl")));
    }

    /**
     * 别的主机上的地址换成接口服务器上同一路径的地址
     */
    private static String localUrl(String url) {
        // An empty or missing extra loads a blank page instead of failing.
        if (TextUtils.isEmpty(url)) {
            return "about:blank";
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(HttpManager.baseUrl);
        // An address with no host (a relative one) is loaded as given, and so is one already on
        // the API host.
        if (uri.getHost() == null || uri.getHost().equals(base.getHost())) {
            return url;
        }
        // Only the path and query survive: path "/a/b" with query "x=1" becomes baseUrl +
        // "/a/b?x=1", and the original scheme, port and fragment are dropped.
        return HttpManager.baseUrl + uri.getEncodedPath()
                + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
    }

    @Override
    public void onBackPressed() {
        // back() is true when AgentWeb stepped back inside the page, in which case the activity
        // stays open.
        if (mAgentWeb != null && mAgentWeb.back()) {
            return;
        }
        if (mType == TYPE_SCAN_PAY) {
            Intent intent = new Intent(this, CollectExpressSuccessActivity.class);
            intent.putExtra("order_info", getIntent().getSerializableExtra("order_info"));
            intent.putExtra("BindLock", getIntent().getSerializableExtra("BindLock"));
            Go.startActivityAndFinishSelf(this, intent);
            return;
        }
        super.onBackPressed();
    }
}
