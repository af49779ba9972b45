/*
 * Shows the product ids of one record. onCreate reads a DRecord from the intent extra "entity" and
 * passes its product id list to RecordProductDetailView for display.
 */
package com.weldatra.qhkdbox.app.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.entity.DRecord;

@MVPRouter(modelDelegate = RecordModel.class, viewDelegate = RecordProductDetailView.class)
public class RecordProductDetailActivity extends ActivityPresenterDelegate<RecordModel,RecordProductDetailView> implements View.OnClickListener{

    private DRecord recordInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The extra is cast to DRecord, so the starting screen must put a DRecord under this key.
        recordInfo = (DRecord)intent.getSerializableExtra("entity");

        setViewDatas();
    }

    private void setViewDatas() {

        mViewDelegate.addDatas(recordInfo.getProductIds());
    }

    @Override
    public void onClick(View v) {

    }
}
