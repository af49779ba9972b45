/*
 * Shows a paged list of messages and keeps it in step with the server. Each load asks the paging
 * handler for a page number, fetches that page through the model, and hands the result to the
 * handler. This activity is registered as the handler's listener, so its callbacks append or
 * replace list items and switch load-more on or off. The mIsRefresh flag is set by a refresh and
 * read once by the next page callback, which decides between replacing and appending. An event-bus
 * subscription lets other screens force a refresh, and it is removed again in onDestroy.
 */
package com.weldatra.qhkdbox.app.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.entity.Message;
import com.weldatra.qhkdbox.entity.MessageActionEnum;
import com.weldatra.qhkdbox.entity.MessageStateEnum;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefreshMessage;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.PagingHandler;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@MVPRouter(modelDelegate = MessageModel.class, viewDelegate = MessageView.class)
public class MessageActivity extends RVActivityPresenterDelegate<MessageModel, MessageView, Message> implements PagingHandler.OnPagingToggleListener {

    /**
     * Created in onCreate before the first load, because getLatestMessages reads the page number
     * from it.
     */
    private PagingHandler mPagingHandler;
    /**
     * Set by onRefresh and cleared by the next onPagingAddMore, so only the first page after a
     * refresh replaces the list.
     */
    private boolean mIsRefresh;
    /**
     * Page sent with the last request; the error retry steps back from this value.
     */
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader must exist before any request returns, because the callbacks switch its
        // loading, error and empty viewports.
        mViewDelegate.registerLoader();
        mPagingHandler = new PagingHandler();
        mPagingHandler.setOnPagingToggleListener(this);
        getLatestMessages();
        registerRefreshRxBus();
    }

    @Override
    protected void onDestroy() {
        // Null checks keep teardown from failing if creation stopped part way.
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        if (mModelDelegate != null) {
            // Cancels pending requests that carry this context, so their callbacks cannot touch
            // views after destruction.
            mModelDelegate.cancelReqMessage(this);
        }
        unRegisterRefreshRxBus();
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        getLatestMessages();
    }

    @Override
    public void onPagingAddMore(final List pagesBeen) {
        if (mViewDelegate == null) {
            return;
        }
        // After a refresh the first page replaces the old list; otherwise the page is added after
        // the current items.
        if (mIsRefresh) {
            RV_ClearAllDataAndAddDataList(pagesBeen);
        } else {
            RV_AddDataList(pagesBeen);
        }
        mIsRefresh = false;
        mViewDelegate.showSuccessViewport();
        // An empty list after adding a page means there are no messages, so the empty viewport
        // replaces the success view, and tapping it restarts from the first page.
        if (mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showEmptyViewport(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    mPagingHandler.reset();
                    getLatestMessages();
                }
            });
        }
    }

    @Override
    public void onPagingOpen() {
        hasMore(true);
    }

    @Override
    public void onPagingClose() {
        hasMore(false);
    }

    @Override
    public void onRefresh() {
        mPagingHandler.reset();
        mIsRefresh = true;
        getLatestMessages();
    }

    @Override
    public void onRecyclerViewItemClick(Message item, int itemPosition) {
        // Read items only expand or collapse locally, with animation. Unread items go through the
        // server first, and that callback toggles the item.
        if (MessageStateEnum.READ == item.getState()) {
            item.setLoadMore(!item.isLoadMore());
            if (mViewDelegate != null) {
                mViewDelegate.isNeedAnim = true;
                mViewDelegate.notifyItemChanged(itemPosition);
            }
        } else {
            updateLatestMessage(item, itemPosition);
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(Message item, int itemPosition) {
    }

    public void registerRefreshRxBus() {
        // Events come on the main thread because onRefresh updates views and starts a request.
        Subscription mSubscriptionRefreshMessage = RxBus.getInstance().toObservable(NeedToRefreshMessage.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NeedToRefreshMessage>() {
                    @Override
                    public void call(NeedToRefreshMessage needToRefreshMessage) {
                        // Reloads from the first page and replaces the list with the results.
                        onRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable != null) {
                            ToastUtils.showCommonToastFromBottom(MessageActivity.this, throwable.getMessage());
                        }
                    }
                });
        // Stored under this activity so unRegisterRefreshRxBus can drop it by the same key.
        RxBus.getInstance().addSubscription(this, mSubscriptionRefreshMessage);
    }

    public void unRegisterRefreshRxBus() {
        RxBus.getInstance().unSubscribe(this);
    }

    public void getLatestMessages() {
        currentPage = mPagingHandler.getPlusCurPage();
        mModelDelegate.reqLatestMessage(this, currentPage, new OnResultListener<PagesBean<Message>>() {
            @Override
            public void onResult(PagesBean<Message> messagePage) {
                mPagingHandler.handlePaging(messagePage);
            }

            @Override
            public void onFailed(String error) {
                if (mViewDelegate != null) {
                    mViewDelegate.showErrorViewport(error, new ViewClickListener() {

                        @Override
                        public void onViewClick(View view) {
                            // Steps the handler back one page, never below 0, before retrying; for
                            // example, a failure while loading page 3 sets the handler to 2 and
                            // then calls getLatestMessages again.
                            int page = currentPage - 1;
                            if (page >= 0) {
                                mPagingHandler.setCurrentPage(page);
                            } else {
                                mPagingHandler.setCurrentPage(0);
                            }
                            getLatestMessages();
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ends both the pull-to-refresh and load-more indicators, since either kind of
                // request may have started this load.
                RV_PullRefreshComplete();
                RV_LoadMoreComplete();
            }
        });
    }

    public void hasMore(boolean hasMore) {
        if (mViewDelegate != null) {
            if (hasMore) {
                RV_OpenLoadingMoreFunction();
            } else {
                RV_CloseLoadingMoreFunction();
            }
        }
    }

    public void judgeActionMessage(Message message) {
        // Only hyperlink messages do anything: they open the web screen with the message title and
        // URL as extras.
        if (MessageActionEnum.HYPERLINK == message.getAction()) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("webTitle", message.getTitle());
            intent.putExtra("webUrl", message.getUrl());
            Go.startActivity(this, intent);
        } else if (MessageActionEnum.NONE != message.getAction()) {
        }
    }

    public void updateLatestMessage(final Message item, final int position) {
        mModelDelegate.updateLatestMessage(this, item.getId(), new OnResultListener<Message>() {

            @Override
            public void onResult(Message result) {
                // On success the tapped item flips its expanded state and takes every field from
                // the server copy, so the row redraws with the new state, such as the unread mark
                // going away.
                if (result != null) {
                    item.setLoadMore(!item.isLoadMore());
                    item.setState(result.getState());
                    item.setId(result.getId());
                    item.setAction(result.getAction());
                    item.setIcon(result.getIcon());
                    item.setImageUrl(result.getImageUrl());
                    item.setInsertTime(result.getInsertTime());
                    item.setSummary(result.getSummary());
                    item.setTitle(result.getTitle());
                    item.setUpdateTime(result.getUpdateTime());
                    item.setUrl(result.getUrl());
                    if (mViewDelegate != null) {
                        mViewDelegate.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                ToastUtils.showCommonToastFromBottom(MessageActivity.this, errorMessage);
            }
        });
    }

}
