/*
 * Product inventory detail for one organization, built from the DOrgnization in the "entity" extra
 * with no request of its own. onCreate reads the extra, then fills four counts from the all-level
 * and net-level totals and available numbers. When the child list has entries it also fills the
 * list. Clicks are ignored.
 */
package com.weldatra.qhkdbox.app.statistics;

import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.entity.DOrgnization;

@MVPRouter(modelDelegate = StatisticsModel.class, viewDelegate = StatisticsProductInfoView.class)
public class StatisticsProductInfoActivity extends ActivityPresenterDelegate<StatisticsModel, StatisticsProductInfoView>
        implements View.OnClickListener
{

    private DOrgnization entity = null;

    private void setViewDatas() {
        mViewDelegate.setAllSotenNum("" + entity.getAllTotalNum());
        mViewDelegate.setAllRemainSotenNum("" + entity.getAllAvailableNum());
        mViewDelegate.setSotenNum("" + entity.getNetTotalNum());
        mViewDelegate.setRmianSotenNum("" + entity.getNetAvailableNum());
        if (entity.getChild().size() > 0) {
            mViewDelegate.addDatas(entity.getChild());
        }
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The extra must be present, because setViewDatas dereferences entity and its child list
        // directly.
        entity = (DOrgnization) getIntent().getSerializableExtra("entity");

        setViewDatas();
    }
}
