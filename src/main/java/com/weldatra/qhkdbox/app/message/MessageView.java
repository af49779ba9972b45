/*
 * Lays out the message list screen and binds each Message to a row that can expand or collapse. It
 * also puts loading, error and empty viewports over the XRecyclerView through LoadingHelper. The
 * activity supplies the error and empty click handlers. Image loading pauses during fast scrolling
 * and resumes afterwards.
 */
package com.weldatra.qhkdbox.app.message;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Message;
import com.weldatra.qhkdbox.entity.MessageStateEnum;
import com.weldatra.qhkdbox.utils.HiddenAnimUtils;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

import java.text.SimpleDateFormat;
import java.util.Date;

@RVItemLayout(itemLayout = R.layout.adapter_item_message_new)
public class MessageView extends RVViewDelegate<Message> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * When true, collapsing rows animate closed instead of hiding at once. The activity sets it
     * before redrawing a tapped read item.
     */
    public boolean isNeedAnim;

    /**
     * Created only in registerLoader, so showErrorViewport and showEmptyViewport require that call
     * to have run first.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_message);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, Message item, int position) {
        RelativeLayout adapter_item_message_ll = (RelativeLayout) holder.getViewById(R.id.adapter_item_message_ll);
        ImageView adapter_item_message_new_has_new_iv = (ImageView) holder.getViewById(R.id.adapter_item_message_new_has_new_iv);
        TextView adapter_item_message_new_date_tv = (TextView) holder.getViewById(R.id.adapter_item_message_new_date_tv);
        TextView adapter_item_message_new_title_tv = (TextView) holder.getViewById(R.id.adapter_item_message_new_title_tv);
        ImageView adapter_item_message_new_next_iv = (ImageView) holder.getViewById(R.id.adapter_item_message_new_next_iv);
        ImageView adapter_item_message_new_content_iv = (ImageView) holder.getViewById(R.id.adapter_item_message_new_content_iv);
        TextView adapter_item_message_new_content_tv = (TextView) holder.getViewById(R.id.adapter_item_message_new_content_tv);
        LinearLayout adapter_item_message_new_content_ell = (LinearLayout) holder.getViewById(R.id.adapter_item_message_new_content_ell);
        View item_message_new_linew_v = holder.getViewById(R.id.item_message_new_linew_v);

        // The separator line is hidden on the first row only.
        if (position == 0) {
            item_message_new_linew_v.setVisibility(View.GONE);
        } else {
            item_message_new_linew_v.setVisibility(View.VISIBLE);
        }
        // INVISIBLE, not GONE, keeps the unread marker's space, so read and unread rows line up.
        if (MessageStateEnum.READ == item.getState()) {
            adapter_item_message_new_has_new_iv.setVisibility(View.INVISIBLE);
        } else {
            adapter_item_message_new_has_new_iv.setVisibility(View.VISIBLE);
        }
        adapter_item_message_new_title_tv.setText(item.getTitle());
        // The insert time is taken as epoch milliseconds and shown as month-day and hour:minute in
        // the device's default time zone.
        adapter_item_message_new_date_tv.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(item.getInsertTime())));
        // Rows without an image URL remove the image view from the layout; otherwise the image
        // loads with the launcher icon as placeholder and error image.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            adapter_item_message_new_content_iv.setVisibility(View.GONE);
        } else {
            adapter_item_message_new_content_iv.setVisibility(View.VISIBLE);
            ImageLoaderProxy.loadImageFromUrl(getActivity(), item.getImageUrl(), adapter_item_message_new_content_iv, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        }

        adapter_item_message_new_content_tv.setText("\u3000\u3000" + item.getSummary());
        // Expanded rows show the content block, switch the arrow icon and play the open animation.
        // Collapsed rows either animate closed or are hidden at once, depending on isNeedAnim.
        if (item.isLoadMore()) {
            adapter_item_message_new_content_ell.setVisibility(View.VISIBLE);
            adapter_item_message_new_next_iv.setImageResource(R.drawable.btn_choose);
            HiddenAnimUtils.openAnim(adapter_item_message_new_content_ell);
        } else {
            adapter_item_message_new_next_iv.setImageResource(R.drawable.ic_arrow);
            if (isNeedAnim) {
                HiddenAnimUtils.closeAnimate(adapter_item_message_new_content_ell);
            } else {
                adapter_item_message_new_content_ell.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {
        ImageLoaderProxy.pauseLoadImages(getActivity());
    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {
        ImageLoaderProxy.resumeLoadImages(getActivity());
    }

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading loading = new ViewportLoading();
        // Loading is the default viewport, so the list starts behind the loading view until the
        // activity shows success, error or empty.
        Loader loader = new Loader.Builder(mXRecyclerView).addViewport(loading).addViewport(mErrorStatus).addViewport(mEmptyStatus).setDefaultViewport(ViewportLoading.class).build();
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    public void showErrorViewport(String errorText, ViewClickListener topStatusClickListener) {
        // The viewport is shown first and then filled with the text and retry listener for this
        // failure.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(errorText);
        mErrorStatus.setViewClickListener(topStatusClickListener);
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    public void showEmptyViewport(ViewClickListener topStatusClickListener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        // Each call resets the picture, the escaped text and the click listener, so whichever
        // listener came last is the one used.
        mEmptyStatus.setEmptyDrawable(R.drawable.img_xiaoxi);
        mEmptyStatus.setEmptyText("\u8fd8\u672a\u6536\u5230\u6d88\u606f");
        mEmptyStatus.setViewClickListener(topStatusClickListener);
    }

    public void notifyItemChanged(int position) {
        mXRecyclerView.notifyItemChanged(position);
    }

    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }
}
