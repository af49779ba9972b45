/*
 * Draws the coupon screen: a navigation bar, an optional not-use-coupon row, and a list whose rows
 * show a coupon's count, name, expiry date and type label. It also owns the loading, error and
 * empty viewports that cover the list; registerLoader builds them and must run before the show
 * methods, which swap what is displayed over mXRecyclerView.
 */
package com.weldatra.qhkdbox.app.coupon;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CouponEntity;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 优惠券的 View
 */
@RVItemLayout(itemLayout = R.layout.adapter_item_coupon)
public class CouponView extends RVViewDelegate<CouponEntity> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.activity_coupon_not_use_coupon_rl)
    RelativeLayout mNotUseCouponRl;

    /**
     * Kept as fields because the show methods set their text and click listener after switching to
     * them.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    public CouponView() {
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_coupon);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    /**
     * Name is split on commas: "5,Shipping" shows 5 as the count and Shipping as the name. A name
     * like "5," has no second part and shows an empty name.
     */
    @Override
    public void onBindView(@NonNull RVViewHolder holder, CouponEntity item, int position) {
        TextView countTextView = (TextView) holder.getViewById(R.id.item_coupon_mun_tv);
        TextView nameTextView = (TextView) holder.getViewById(R.id.item_coupon_name_tv);
        TextView expiredTextView = (TextView) holder.getViewById(R.id.item_coupon_expired_date_tv);
        TextView typeTextView = (TextView) holder.getViewById(R.id.item_coupon_type_tv);

        String count = "";
        String name = "";
        String currentDate = "";
        String typeName = "";
        // Only names containing a comma are split; otherwise the count is cleared and the whole
        // name is shown.
        if (!TextUtils.isEmpty(item.getName()) && item.getName().contains(",")) {
            String[] result = item.getName().split(",");
            // split drops trailing empty strings, so "," gives an empty array and the length
            // checks make both count and name empty; ",A" gives an empty count and name A.
            count = result.length < 1 || TextUtils.isEmpty(result[0]) ? "" : result[0];
            countTextView.setText(count);
            name = result.length < 2 || TextUtils.isEmpty(result[1]) ? "" : result[1];
        } else {
            count = "";
            countTextView.setText(count);
            name = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
        }
        nameTextView.setText(name);

        // The expiry value is read as milliseconds since the epoch and formatted as year.month.day
        // in the device's default time zone.
        Date thisDate = new Date(Long.valueOf(item.getExpiredDate()));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        currentDate = simpleDateFormat.format(thisDate);

        expiredTextView.setText(TextUtils.isEmpty(currentDate) ? "" : "有效期至 " + currentDate);
        // Each known type code maps to a fixed label; any other code returns early, so the type
        // text view is not written for that row.
        if ("ALL".equals(item.getType())) {
            typeName = "全场通用优惠券";
        } else if ("NOVICE".equals(item.getType())) {
            typeName = "新人券优惠券";
        } else if ("SPECIFIC".equals(item.getType())) {
            typeName = "特定商品优惠券";
        } else if ("MONEY".equals(item.getType())) {
            typeName = "按金额优惠优惠券";
        } else if ("DISCOUNT".equals(item.getType())) {
            typeName = "按金额折扣优惠优惠券";
        } else if ("AMOUNT".equals(item.getType())) {
            typeName = "按数量优惠优惠券";
        } else {
            return;
        }

        typeTextView.setText(typeName);
    }

    public void setNotUseCouponShow(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden row takes no space.
        mNotUseCouponRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /*
     * 注册 loading view
     */
    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading customStatus = new ViewportLoading();
        // The loading viewport is the default, so the list starts covered by it until a show
        // method runs.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(customStatus)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        // Registration is keyed by mXRecyclerView, the same key the show and unregister methods
        // pass.
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    /*
     * 空数据
     */
    public void showEmptyViewport(final ViewClickListener emptyClickListener) {
        // The viewport is shown before its text and listener are set, and both are reset on every
        // call.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        mEmptyStatus.setEmptyText("暂时没有优惠券");
        mEmptyStatus.setViewClickListener(emptyClickListener);
    }

    /*
     * 加载失败
     */
    public void showErrorViewport(String desc, final ViewClickListener errorClickListener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(desc);
        mErrorStatus.setViewClickListener(errorClickListener);
    }

    /*
     * 加载成功
     */
    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    /*
     * 注销 loading view
     */
    public void unRegisterLoader() {
        // Drops the registration made in registerLoader for the same list view.
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }
}
