/*
 * Runs a splash advertisement: it loads a fixed image, shows a skip countdown, and moves on when
 * the countdown ends or the user taps. A tap on the image opens a web page and closes this screen.
 * A tap on the countdown text, or the countdown finishing, calls goNext, which only shows a toast.
 * Every tap first cancels the countdown subscription so its completion cannot call goNext a second
 * time, and the back key is ignored.
 */
package com.weldatra.qhkdbox.app.advertisement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@MVPRouter(modelDelegate = AdvertisementModel.class, viewDelegate = AdvertisementView.class)
public class AdvertisementActivity extends ActivityPresenterDelegate<AdvertisementModel, AdvertisementView> implements View.OnClickListener {
    static final String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1538993825570&di=3dfd5422984a69b8ac57e0bb3e23c2a7&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F0165f456dd37a46ac72531cb2914e9.jpg%401280w_1l_2o_100sh.jpg";

    /**
     * Countdown subscription; it becomes null once cancelled, so cancelCountDown can be called
     * repeatedly.
     */
    private Subscription mCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.tv_ad_countDown, R.id.iv_ad_image);
        mViewDelegate.loadAdImage(url);
        // Four ticks: the text shows 跳过 4, 3, 2 and 1, and completion follows the fourth tick,
        // about three seconds after the start.
        mCountDown = countDown(mViewDelegate.getTvCountDown(), 4);
    }

    private void cancelCountDown() {
        if (mCountDown != null) {
            mCountDown.unsubscribe();
            mCountDown = null;
        }
    }

    @Override
    public void onClick(View view) {
        cancelCountDown();
        switch (view.getId()) {
            case R.id.iv_ad_image://广告
                viewAd();
                break;
            case R.id.tv_ad_countDown://倒计时
                goNext();
                break;
        }
    }

    private void goNext() {
        ToastUtils.showCommonToastFromBottom(this, "跳转页面");

    }

    private void viewAd() {
        Intent intent = new Intent(this, WebActivity.class);
        // The page address travels in the "webUrl" extra.
        intent.putExtra("webUrl", "https://www.sina.com");
        Go.startActivityAndFinishSelf(this, intent);
    }

    @Override
    public void onBackPressed() {
        //禁止返回键
    }

    /**
     * 开启倒计时
     *
     * @param countDownView 显示时间的控件
     * @param seconds       计时的秒数
     * @return 倒计时的订阅
     */
    public Subscription countDown(final TextView countDownView, final int seconds) {
        // Ticks start at once and arrive on the main thread, so the TextView can be updated
        // directly from onNext.
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(seconds)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        if (countDownView != null) {
                            goNext();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        showCountDown(aLong);
                    }

                    private void showCountDown(Long cur) {
                        if (countDownView != null) {
                            // Remaining seconds, counting down from seconds to 1 as cur goes up
                            // from 0.
                            final long millisUntilFinished = (long) seconds - cur;
                            com.jakewharton.rxbinding.widget.RxTextView.text(countDownView).call("跳过 " + millisUntilFinished);
                        }
                    }
                });
    }
}
