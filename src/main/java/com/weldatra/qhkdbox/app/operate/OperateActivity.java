/*
 * Builds the operations menu. addDatas fills a list of entries, each holding an icon, a label, a
 * permission type and a target activity, and the view lays them out as a grid. A tap opens the
 * target activity only if the cached account's permissions include that entry's type. The list
 * must be filled before setGridlayoutDatas runs, because the view draws whatever the list holds at
 * that moment.
 */
package com.weldatra.qhkdbox.app.operate;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.box.ReportRepairRecordActivity;
import com.weldatra.qhkdbox.app.member.MemberManagerActivity;
import com.weldatra.qhkdbox.app.orgnization.OrganizationActivity;
import com.weldatra.qhkdbox.app.statistics.StatisticsActivity;
import com.weldatra.qhkdbox.app.statistics.StatisticsOpenBoxActivity;
import com.weldatra.qhkdbox.app.warehouse.FactoryInWarehouseActivity;
import com.weldatra.qhkdbox.app.warehouse.InWareHouseActivity;
import com.weldatra.qhkdbox.app.warehouse.OutWareHouseActivity;
import com.weldatra.qhkdbox.app.warehouse.SelectInWareHouseActivity;
import com.weldatra.qhkdbox.app.warehouse.SelectOutWarehouseActivity;
import com.weldatra.qhkdbox.entity.OperationBean;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = OperateModel.class, viewDelegate = OperateView.class)
public class OperateActivity extends ActivityPresenterDelegate<OperateModel, OperateView> {
    private List<OperationBean> mList;

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<>();
        addDatas();
        mViewDelegate.setGridlayoutDatas(mList);
        mViewDelegate.setOnItemClickListener(new OperateView.OnItemClickListener() {
            @Override
            public void onItemClick(Class<?> cls,int type) {
                // Type 0 skips the check, so the repair entry opens for every account. For any
                // other type, for example 6, the string "6" must appear in the account's
                // permissions, otherwise a toast is shown and nothing opens.
                if (type > 0 && checkPermission(type+"")) {
                    ToastUtils.showCommonToastFromBottom(OperateActivity.this, "抱歉，你没有该权限");
                    return;
                }
                Go.startActivity(OperateActivity.this, new Intent(OperateActivity.this, cls));
            }
        });
    }

    private void addDatas() {
        // The warehouse entries depend on the device brand. On the matching brand they open the
        // selection screens; otherwise they open the direct out, in and factory intake screens.
        // Both branches use the same labels and the types 3, 3 and 8.
        if (Build.BRAND.equals("SUPOIN")) {
            mList.add(new OperationBean(R.drawable.goods_out_icon, "出库", 3,SelectOutWarehouseActivity.class));
            mList.add(new OperationBean(R.drawable.goods_in, "入库", 3,SelectInWareHouseActivity.class));
            mList.add(new OperationBean(R.drawable.goods_in, "出厂入库", 8,SelectInWareHouseActivity.class));
        } else {
            mList.add(new OperationBean(R.drawable.goods_out_icon, "出库", 3,OutWareHouseActivity.class));
            mList.add(new OperationBean(R.drawable.goods_in, "入库", 3,InWareHouseActivity.class));
            mList.add(new OperationBean(R.drawable.goods_in, "出厂入库", 8,FactoryInWarehouseActivity.class));
        }
        // The remaining five entries are shared, giving eight in all, which the four-column grid
        // shows as two rows.
        mList.add(new OperationBean(R.drawable.user_group_icon, "人员管理", 2,MemberManagerActivity.class));
        mList.add(new OperationBean(R.drawable.organization_manage_icon, "组织管理", 1,OrganizationActivity.class));
        mList.add(new OperationBean(R.drawable.goods_account_icon, "产品统计", 6,StatisticsActivity.class));
        mList.add(new OperationBean(R.drawable.open_box_account_icon, "开箱统计", 7, StatisticsOpenBoxActivity.class));
        mList.add(new OperationBean(R.drawable.fix_icon, "报修",0, ReportRepairRecordActivity.class));
    }

    /**
     * 检查是否有指定权限
     * @param permission 需要检查的权限信息 permission = type
     * @return 无权限返回true,有权限返回false;
     */
    private boolean checkPermission(String permission) {
        // The result is inverted: true means the permission is missing. Account info is read from
        // the CacheDataManager singleton, so account data must already be cached.
        return !CacheDataManager.getInstance().getAccountInfo().permissions.contains(permission);
    }
}
