/*
 * Runs an RFID scan screen on top of a ModuleController reader. onStart builds the controller and
 * its callback; on connect the callback writes reader parameters and closes the connecting dialog.
 * The start and stop buttons, and a key with scan code 261, toggle a scan through doTagInventory;
 * during a scan mRunnable copies upper-cased ids that pass StringUtils.isMatchRfidRules from the
 * controller's tagList into mIds and updates the count. Stopping shows the collected ids, and the
 * finish button returns the matching ones as the "rfids" extra. Checking a distance radio button
 * writes parameter 0 from that button's tag.
 */
package com.weldatra.qhkdbox.app.rfid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.milerio.module.sdk.ModuleController;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.dialog.MoonBoxProgressDialog;
import com.weldatra.qhkdbox.utils.ProgressDialogUtils;
import com.weldatra.qhkdbox.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * MVPRouter pairs this presenter with RfidModel and RfidView; mViewDelegate and mModelDelegate are
 * inherited from ActivityPresenterDelegate.
 */
@MVPRouter(modelDelegate = RfidModel.class  ,viewDelegate = RfidView.class)
public class RfidActivity extends ActivityPresenterDelegate<RfidModel,RfidView> implements RadioGroup.OnCheckedChangeListener,View.OnClickListener{

    /**
     * Created by setupRFIDModule on each onStart, which first releases any earlier instance, and
     * released in onDestroy.
     */
    private ModuleController mModuleController;
    /**
     * True while a scan runs; doTagInventory flips it and onKeyDown reads it to choose which
     * button to click.
     */
    private boolean isInventory = false;
    private MoonBoxProgressDialog mProgressDialog;

    /**
     * Posts mRunnable to pull new tags from the controller into mIds.
     */
    private Handler mHandler = new Handler();
    private Handler mHandlerC = new Handler();

    /**
     * Collected tag ids, upper-cased and without duplicates; cleared when a scan starts and shown
     * in the list when it stops.
     */
    private List<String> mIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init(){
        // The loader must be registered first, because stopHandleUI below calls showLoading, which
        // uses the viewport objects registerLoader creates.
        mViewDelegate.registerLoader();
         mViewDelegate.setOnClickListener(this, R.id.rfid_finish_tv ,R.id.rfid_start_scan_btn ,R.id.rfid_stop_scan_btn);
        mIds = new ArrayList<>();
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The connecting dialog stays up until the controller callback reports a connection result
        // or an error.
        mProgressDialog = ProgressDialogUtils.getProgressDialog(this, "模块连接中...", false);
        ProgressDialogUtils.showProgressDialog(mProgressDialog);
        // Starts in the idle state: start enabled, stop disabled, and since mIds is empty the
        // "please start scanning" message in the loading viewport.
        stopHandleUI();
        mViewDelegate.setOnCheckedChangeListener(this);
    }


    private void setupRFIDModule(){

        // Any controller from an earlier onStart is released before a new one is created, so only
        // one is alive at a time.
        if (mModuleController != null) {
            mModuleController.release();
        }
        mModuleController = ModuleController.create(this, new ModuleController.Callback() {
                    @Override
                    public void onInit() {
                        super.onInit();
                    }

                    @Override
                    public void onConnect(boolean isConnect) {
                        Log.d("Inventory_create", "onConnect() ---- " + isConnect);
                        // Parameters are written only after a successful connection; the dialog is
                        // closed on both outcomes.
                        if (isConnect) {
                            Toast.makeText(RfidActivity.this, "连接成功", Toast.LENGTH_SHORT).show();
                            toSetParameters();
                        } else {
                            Toast.makeText(RfidActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                        }
                        ProgressDialogUtils.closeProgressDialog(mProgressDialog);

                    }

                    @Override
                    public void onError() {
                        Log.e("Inventory_create", "onError()");
                        ProgressDialogUtils.closeProgressDialog(mProgressDialog);
                    }

                    @Override
                    public void onDisConnect(boolean isConnect) {
                        Log.d("Inventory_create", "onDisConnect() ----" + isConnect);
                    }

                    @Override
                    public void onInventoryTag(byte[] epcs, byte[] tids, byte[] userData, byte[] reserved, byte epcLen, float rssi, float frequency) {
                        super.onInventoryTag(epcs, tids, userData, reserved, epcLen, rssi, frequency);
                    }

                    @Override
                    public void onInventoryNewTag(byte[] epcs, byte[] tids, byte[] userData, byte[] reserved, byte epcLen, float rssi, float frequency) {
                        super.onInventoryNewTag(epcs, tids, userData, reserved, epcLen, rssi, frequency);
                        Log.d("onInventoryNewTag", "=============onInventoryNewTag====");
                        // Each new tag schedules one more mRunnable pass a second later; mRunnable
                        // does not repost itself, so refreshes during a scan come from these posts
                        // and the first one from doTagInventory.
                        mHandler.postDelayed(mRunnable , 1000);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStateChanged(int btId, boolean isOpen) {
                        super.onStateChanged(btId, isOpen);
                    }

                }

                );




    }
    /**
     * Writes four reader parameters with a 50 ms pause between writes; the sleeps block the
     * calling thread for about 150 ms in total.
     */
    private void toSetParameters(){
        try {
            mModuleController.setParameter(0, 0x21);
            Thread.sleep(50);
            mModuleController.setParameter(1, 0);
            Thread.sleep(50);
            mModuleController.setParameter(2, 1);
            Thread.sleep(50);
            mModuleController.setParameter(3, 8);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only ids passing isMatchRfidRules are returned; if none remain, no result is set and the
     * activity just finishes.
     */
    private void compelete(){
        if ( mIds != null && mIds.size() > 0 ) {
            List<String> ids = new ArrayList<>();
            for ( int i = 0;i <mIds.size();i ++ ) {
                String id = mIds.get(i);
                if ( StringUtils.isMatchRfidRules(id) ) {
                    ids.add(id);
                }
            }
            if ( ids.size() > 0 ) {
                Intent intent = new Intent();
                // The list is sent as a Serializable extra; ArrayList implements Serializable.
                intent.putExtra("rfids",(Serializable)ids);
                setResult(RESULT_OK,intent);
            }
        }
        finish();
    }

    /**开始或停止扫描RFID*/
    public void doTagInventory() {
        if ( mViewDelegate == null ) {
            return;
        }
        // XOR with true flips the flag, so one method serves both the start and stop buttons.
        isInventory ^= true;
        if (isInventory) {
            // Starting clears the controller's tag list and the collected ids, shows an empty list
            // and a scanning message, locks the distance buttons, and schedules the first refresh
            // 50 ms later.
            mModuleController.startInventory();
            mModuleController.tagList.clear();
            mIds.clear();
            mViewDelegate.clearAndAddDataList(mIds);
            mViewDelegate.setStartScanBtnEnabled(false);
            mViewDelegate.setStopScanBtnEnabled(true);
            mViewDelegate.showLoading("正在扫描...");
            mViewDelegate.isShowMiddleCounts(false);
            mViewDelegate.setDistanceRGEnabled(false);
            mHandler.postDelayed(mRunnable ,50);
        } else {
            // Stopping cancels any pending refresh, restores the idle buttons, and shows the
            // collected ids with their count.
            mModuleController.stopInventory();
            isInventory = false;
            mHandler.removeCallbacks(mRunnable);
            stopHandleUI();
            updateIDs();
        }
    }

    /**
     * Each pass reads "epcTid" from every tag map, upper-cases it, and adds it only if it is not
     * yet in mIds and passes isMatchRfidRules; for example "ab12" and "AB12" end up as one entry.
     * The count is updated even when no tags were read.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mModuleController != null && mModuleController.tagList.size() > 0) {
                for (Map entity : mModuleController.tagList) {
                    String epcStr = (String) entity.get("epcTid");
                    if ( epcStr != null ) {
                        epcStr = epcStr.toUpperCase();
                        if (!mIds.contains(epcStr) && StringUtils.isMatchRfidRules(epcStr)) {
                            mIds.add(epcStr);
                        }
                    }
                }
            }
            mViewDelegate.updateTitleCounts(mIds.size());
        }
    };

    private void stopHandleUI(){
        mViewDelegate.setStartScanBtnEnabled(true);
        mViewDelegate.setStopScanBtnEnabled(false);
        // The placeholder message appears only when nothing was collected; after a scan with
        // results the list stays in view.
        if ( mIds == null || mIds.size() == 0 ) {
            mViewDelegate.showLoading("请开始扫描");
            mViewDelegate.isShowMiddleCounts(false);
        }
        mViewDelegate.setDistanceRGEnabled(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each distance button carries its parameter value as its tag, parsed as an integer; a tag
        // that is not a number would throw NumberFormatException.
        RadioButton radioButton = (RadioButton)findViewById(checkedId);
        mModuleController.setParameter(0, Integer.valueOf(String.valueOf(radioButton.getTag())));
    }


    private void updateIDs(){
        if ( mViewDelegate != null ) {
            // Switches the loader from the loading viewport to the list before filling it.
            mViewDelegate.showSuccessViewport();
            mViewDelegate.clearAndAddDataList(mIds);
            mViewDelegate.updateTitleCounts(mIds.size());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rfid_finish_tv:
                compelete();
                break;
            case R.id.rfid_start_scan_btn:
            case R.id.rfid_stop_scan_btn:
                doTagInventory();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("RfidActivity", "ModuleController()");
        setupRFIDModule();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops any running scan and drops the pending refresh.
        mModuleController.stopInventory();
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onDestroy() {
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        if (mModelDelegate != null) {
            // Cancels HTTP requests registered under this activity.
            mModelDelegate.cancelReqMessage(this);// cancel
        }
        mModuleController.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Button button;
        // Scan code 261 clicks whichever button fits the current state, so the key takes the same
        // path as a tap; every key event still goes to the superclass.
        if (event.getScanCode() == 261 && isInventory) {
            button = mViewDelegate.getStopScanBtn();
            button.performClick();
        } else if (event.getScanCode() == 261 && !isInventory) {
            button = mViewDelegate.getStartScanBtn();
            button.performClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
