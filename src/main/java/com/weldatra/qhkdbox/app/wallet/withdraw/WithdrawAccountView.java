/*
 * Draws the bank-card screen. ButterKnife binds the recycler view and navigation bar, initWidget
 * attaches a vertical layout and a WithdrawBankCardAdapter, and registerLoader ties a Loader with
 * loading, error and empty viewports to the recycler through LoadingHelper. The activity then
 * switches viewports and feeds cards through the show and set methods. It receives item taps
 * through the two listener interfaces declared at the bottom, which it implements.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVLinearLayoutManager;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.wallet.withdraw.adapter.WithdrawBankCardAdapter;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

import java.util.List;

public class WithdrawAccountView extends ViewDelegate {

    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * Created in initWidget; each adapter-facing setter here checks it for null and skips the call
     * until then.
     */
    private WithdrawBankCardAdapter mAdapter;
    /**
     * Kept as fields so later show calls can change their text and click handling; both stay null
     * until registerLoader runs, so showErrorViewport and showEmptyViewport need it called first.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_withdraw_account);
        RVLinearLayoutManager manager = new RVLinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new WithdrawBankCardAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading loading = new ViewportLoading();
        // Loading is the default viewport, so the recycler stays behind the spinner until
        // showSuccess or another viewport is chosen.
        Loader loader = new Loader.Builder(mRecyclerView)
                .addViewport(loading)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        // The loader is registered against the recycler view; every show call and unRegisterLoader
        // passes that same view to reach it.
        LoadingHelper.getHelper().register(mRecyclerView, loader);
    }

    public void setBankCards(List<BankCard> bankCards) {
        if (mAdapter != null)
            mAdapter.setBankCards(bankCards);
    }

    public void setOnButtonItemClickListener(WithdrawAccountItemListener listener) {
        if (mAdapter != null)
            mAdapter.setItemActionListener(listener);
    }

    public void setOnSetWithdrawItemClickListener(SetWithdrawClickListener listener) {
        if (mAdapter != null)
            mAdapter.setSetWithdrawListener(listener);
    }

    public void showEmptyViewport() {
        LoadingHelper.getHelper().showViewport(mRecyclerView, ViewportEmpty.class);
        // The text is set on the same ViewportEmpty instance that was added to the loader.
        mEmptyStatus.setEmptyText("暂无银行卡");
    }

    public void showErrorViewport(String msg, ViewClickListener viewClickListener) {
        LoadingHelper.getHelper().showViewport(mRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(msg);
        mErrorStatus.setViewClickListener(viewClickListener);
    }

    public void showProgressViewport() {
        LoadingHelper.getHelper().showViewport(mRecyclerView, ViewportLoading.class);
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mRecyclerView);
    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mRecyclerView);
    }

    /**
     * Implemented by WithdrawAccountActivity and handed to the adapter; the activity uses the
     * position to index its card list.
     */
    public interface WithdrawAccountItemListener {
        void onButtonItemClick();

        void onItemDeleteClick(View view, int posotion);

        void onItemLongClick(View view, int position);
    }

    public interface SetWithdrawClickListener {
        void onSetWithdrawItemClick(BankCard bankCard, int position);
    }
}
