/*
 * Holds the views of the RFID scan screen: start and stop buttons, a list of scanned ids, a count
 * label, a finish button and a distance radio group. A Loader registered on the recycler view
 * switches its area between a loading viewport with a message, empty and error viewports, and the
 * list itself. RfidActivity drives it by toggling buttons, setting messages and passing id lists.
 * registerLoader has to run before any show method, because the viewport fields it fills are used
 * there, and unRegisterLoader undoes the registration.
 */
package com.weldatra.qhkdbox.app.rfid;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.view.ViewportRfidLoading;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;

import java.util.List;

public class RfidView extends ViewDelegate{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.rfid_start_scan_btn)
    Button mStartScanBtn;

    @BindView(R.id.rfid_stop_scan_btn)
    Button mStopScanBtn;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.rfid_middle_counts_tv)
    TextView mMiddleCountsTv;

    @BindView(R.id.rfid_finish_tv)
    TextView mFinishTv;

    @BindView(R.id.rfid_distance_rg)
    RadioGroup mDistanceRg;

    /**
     * Built by RfidAdapter with its own list; clearAndAddDataList feeds it.
     */
    private RfidAdapter mAdapter;
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;
    private ViewportRfidLoading mLoadingStatus;


    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar,R.string.title_rfid);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new RfidAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }


    public void clearAndAddDataList(List<String> list) {
        // Finish is enabled once any ids are shown and is not disabled here, so a later empty list
        // leaves it as it was.
        if ( list.size() > 0 ) {
            setFinishEnable(true);
        }
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_rfid;
    }

    public Button getStartScanBtn() {
        return mStartScanBtn;
    }

    public void setStartScanBtn(Button startScanBtn) {
        mStartScanBtn = startScanBtn;
    }

    /**
     * Start and stop are always set opposite each other, so setStartScanBtnEnabled(true) and
     * setStopScanBtnEnabled(false) give the same state.
     */
    public void setStartScanBtnEnabled(boolean enabled) {
        mStartScanBtn.setEnabled(enabled);
        mStopScanBtn.setEnabled(!enabled);
    }


    public Button getStopScanBtn() {
        return mStopScanBtn;
    }

    public void setStopScanBtn(Button stopScanBtn) {
        mStopScanBtn = stopScanBtn;
    }

    public void setStopScanBtnEnabled(boolean enabled) {
        mStartScanBtn.setEnabled(!enabled);
        mStopScanBtn.setEnabled(enabled);
    }


    public void isShowMiddleCounts(boolean isShow) {
        // GONE rather than INVISIBLE, so the label takes no space while hidden.
        mMiddleCountsTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateTitleCounts(int counts){
        // Setting a count also shows the label; for 3 it reads "已扫描到：3个", meaning three scanned.
        mMiddleCountsTv.setText("已扫描到：" + counts + "个");
        mMiddleCountsTv.setVisibility(View.VISIBLE);
    }

    public void setFinishEnable(boolean enable) {
        mFinishTv.setEnabled(enable);
    }


    public void setDistanceRGEnabled(boolean enabled) {
        // Each child button is enabled or disabled in turn; the group itself is left unchanged.
        for ( int i = 0; i < mDistanceRg.getChildCount(); i ++ ) {
            mDistanceRg.getChildAt(i).setEnabled(enabled);
        }
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        // Skips the listener when the group is not bound.
        if ( mDistanceRg != null ) {
            mDistanceRg.setOnCheckedChangeListener(listener);
        }
    }


    /**
     * Loading, empty and error viewports are added and loading is the default.
     */
    public void registerLoader() {

        // The viewport instances are kept in fields so the show methods can set their text and
        // listeners after switching.
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        mLoadingStatus = new ViewportRfidLoading();
        Loader loader = new Loader.Builder(mRecyclerView)
                .addViewport(mLoadingStatus)
                .addViewport(mEmptyStatus)
                .addViewport(mErrorStatus)
                .setDefaultViewport(ViewportRfidLoading.class)
                .build();
        // Registered under mRecyclerView, the key every show call and unRegisterLoader use.
        LoadingHelper.getHelper().register(mRecyclerView, loader);

    }


    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mRecyclerView);
    }

    /**
     * 设置重试按钮点击事件
     *
     * @param errorMes              错误信息
     * @param onViewClickeListenner 监听器
     */
    public void showErrorViewport(String errorMes, ViewClickListener onViewClickeListenner) {
        // Uses the error viewport, which registerLoader adds to the loader.
        LoadingHelper.getHelper().showViewport(mRecyclerView, ViewportError.class);
        // Text and listener are set on the same error instance that was added to the loader.
        mErrorStatus.setErrorText(errorMes);
        mErrorStatus.setViewClickListener(onViewClickeListenner);
    }

    /**
     * 设置重试按钮点击事件
     *
     * @param onViewClickeListenner 监听器
     */
    public void showEmptyViewport(ViewClickListener onViewClickeListenner) {
        LoadingHelper.getHelper().showViewport(mRecyclerView, ViewportEmpty.class);
        // The empty text "暂无ID" means no ID yet.
        mEmptyStatus.setEmptyText("暂无ID");
        mEmptyStatus.setViewClickListener(onViewClickeListenner);
    }


    public void showSuccessViewport() {
        // RfidActivity calls this after a scan stops to reveal the list of collected ids.
        LoadingHelper.getHelper().showSuccess(mRecyclerView);
    }


    public void showLoading(String message) {
        LoadingHelper.getHelper().showViewport(mRecyclerView, ViewportRfidLoading.class);
        // The title is set after switching, so one loading viewport shows different messages, such
        // as the scanning prompt and the prompt to start scanning.
        mLoadingStatus.setLoadingTitle(message);
    }


}
