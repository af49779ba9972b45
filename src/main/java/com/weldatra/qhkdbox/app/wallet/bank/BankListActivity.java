/*
 * Shows the supported banks in a list and hands the tapped bank back to the screen that opened
 * this one. onCreate turns off load-more and asks BankListModel for the list. A pull refresh
 * repeats the same request. A successful response replaces every row, and a failure shows the
 * server message. Both outcomes stop the refresh spinner.
 */
package com.weldatra.qhkdbox.app.wallet.bank;

import android.content.Intent;
import android.os.Bundle;

import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.entity.SupportBanks;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = BankListModel.class, viewDelegate = BankListView.class)
public class BankListActivity extends RVActivityPresenterDelegate<BankListModel, BankListView, SupportBanks.BankItem> {

    //--------------------------------  liveCycle --------------------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole list arrives in one response, so load-more stays off and onLoadMore is left
        // empty.
        RV_CloseLoadingMoreFunction();
        getBankList();
    }

    //--------------------------------  ModelCallback --------------------------------//

    private void getBankList() {
        mModelDelegate.reqBankList(this, new OnResultListener<SupportBanks>() {
            @Override
            public void onResult(SupportBanks obj) {
                onBanksLoaded(obj);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(BankListActivity.this, msg);
                // The spinner is stopped on failure too, or it would keep running after the toast.
                RV_PullRefreshComplete();
            }

            private void onBanksLoaded(SupportBanks banks) {
                // The rows are replaced rather than appended, so a pull refresh does not duplicate
                // banks.
                RV_ClearAllDataAndAddDataList(banks.items);
                // Ends the refresh spinner.
                RV_PullRefreshComplete();
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * A refresh goes through the same request and callback as the first load.
     */
    @Override
    public void onRefresh() {
        getBankList();
    }

    //--------------------------------  ItemCallback --------------------------------//

    @Override
    public void onRecyclerViewItemClick(SupportBanks.BankItem bankItem, int position) {
        Intent intent = new Intent();
        // The caller reads the chosen bank from the "support_bank" extra with RESULT_OK. For
        // putExtra to accept it, BankItem must be Parcelable or Serializable.
        intent.putExtra("support_bank", bankItem);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onRecyclerViewItemLongClick(SupportBanks.BankItem bankItem, int position) {

    }
}
