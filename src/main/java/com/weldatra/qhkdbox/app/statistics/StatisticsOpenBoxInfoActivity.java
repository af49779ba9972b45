/*
 * Detail screen for one organization's open-box figures, built only from the DOrgnization in the
 * "entity" extra, with no request of its own. onCreate reads the extra, then sets the two amount
 * labels. When the child list is non-empty it also fills the product list. Clicks are ignored.
 */
package com.weldatra.qhkdbox.app.statistics;

import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.entity.DOrgnization;

@MVPRouter(modelDelegate = StatisticsModel.class, viewDelegate = StatisticsOpenBoxInfoView.class)
public class StatisticsOpenBoxInfoActivity extends ActivityPresenterDelegate<StatisticsModel, StatisticsOpenBoxInfoView>
        implements View.OnClickListener
{
    private DOrgnization entity = null;

    private void setViewDatas() {
        mViewDelegate.setOpenBoxNum("" + entity.getTotalAmount());
        mViewDelegate.setAllOpenBoxNum("" + entity.getAllAmount());
        if (entity.getChild().size() > 0) {
            mViewDelegate.addDatas(entity.getChild());
        }
    }

    @Override
    public void onClick(View v) {}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The extra must be present, because setViewDatas dereferences entity with no null check.
        entity = (DOrgnization) getIntent().getSerializableExtra("entity");

        setViewDatas();
    }
}
