/*
 * View half of the open-box screen. It binds the two inputs and the result labels from
 * activity_open_box, gives the activity trimmed input text, and fills the labels from a DOpenBox.
 */
package com.weldatra.qhkdbox.app.box;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOpenBox;
import com.weldatra.qhkdbox.utils.StringUtils;

/**
 * 扫码开箱：箱号(扫码或录入)、选填的开箱码和开箱结果。
 */
public class OpenBoxView extends ViewDelegate {

    private EditText mEtBoxNo;
    private EditText mEtOpenCode;
    private TextView mTvOpenResult;
    private TextView mTvBoxNo;
    private TextView mTvLockNo;
    private TextView mTvProductName;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_open_box;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack((NavigationBar) getRootView().findViewById(R.id.navigationbar), R.string.title_open_box);
        mEtBoxNo = getRootView().findViewById(R.id.et_box_no);
        mEtOpenCode = getRootView().findViewById(R.id.et_open_code);
        mTvOpenResult = getRootView().findViewById(R.id.tv_open_result);
        mTvBoxNo = getRootView().findViewById(R.id.tv_box_no);
        mTvLockNo = getRootView().findViewById(R.id.tv_lock_no);
        mTvProductName = getRootView().findViewById(R.id.tv_product_name);
    }

    public String getBoxNo() {
        // The text is trimmed, so whitespace-only input counts as empty in the activity's check.
        return mEtBoxNo.getText().toString().trim();
    }

    public void setBoxNo(String boxNo) {
        mEtBoxNo.setText(boxNo);
    }

    public String getOpenCode() {
        return mEtOpenCode.getText().toString().trim();
    }

    /**
     * canOpen: the box opens now; used: the open code was used before.
     */
    public void showOpenBox(DOpenBox openBox) {
        // canOpen takes priority over used, and the no-permission text appears only when both are
        // false. Example: canOpen=false and used=true shows "开箱码已使用".
        mTvOpenResult.setText(openBox.canOpen ? "开箱成功" : openBox.used ? "开箱码已使用" : "无权开此箱");
        mTvBoxNo.setText("箱号：" + StringUtils.notNull(openBox.boxNo));
        mTvLockNo.setText("锁号：" + StringUtils.notNull(openBox.lockNo));
        // A null product leaves the name part empty instead of dereferencing null.
        mTvProductName.setText("商品：" + (openBox.product == null ? "" : StringUtils.notNull(openBox.product.name)));
    }
}
