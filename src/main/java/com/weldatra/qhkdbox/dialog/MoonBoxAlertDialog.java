/*
 * Shows a modal alert with a title, a message, an OK button and an optional cancel label, all set
 * up through the nested Builder. Builder only stores values. build() creates a dialog and gives it
 * a reference to that same Builder. setupContentView later reads the Builder to fill the views of
 * dialog_moonbox_alert and attach click handlers. Each button tap requests dismiss first and then
 * calls its listener, if one was given. setupContentView must run after the @BindView fields are
 * bound, since it uses them without null checks.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.qhkdbox.R;

/**
 * 弹窗对话弹窗
 */
public class MoonBoxAlertDialog extends BaseCustomDialog {

    /**
     * Holds the Builder passed in by build(), not a copy, so Builder changes made before
     * setupContentView runs still take effect.
     */
    Builder builder;

    @BindView(R.id.tv_alert_title)
    TextView mTvTitle;
    @BindView(R.id.tv_alert_content)
    TextView mTvContent;
    @BindView(R.id.abtn_ok)
    AlphaButton mAbtnOk;
    @BindView(R.id.tv_alert_cancel)
    TextView mTvCancel;
    @BindView(R.id.iv_alert_close)
    ImageView mTvClose;

    /**
     * A dialog made with this constructor has a null builder, so setupContentView leaves the
     * layout's views and click handling untouched.
     */
    public MoonBoxAlertDialog() {

    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_moonbox_alert;
    }

    @Override
    public void setupContentView() {
        if (builder != null) {
            if (builder.showClose){
                mTvClose.setVisibility(View.VISIBLE) ;
            }else {
                mTvClose.setVisibility(View.GONE) ;
            }

            mTvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mTvTitle.setText(builder.title);
            mTvContent.setText(builder.content);
            mAbtnOk.setText(builder.okText);
            mAbtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss is requested before the listener runs, so the callback sees a dialog
                    // that is already closing; with a null okListener the tap only closes it.
                    dismiss();
                    if (builder.okListener != null) {
                        builder.okListener.onDialogButtonClick(MoonBoxAlertDialog.this, v);
                    }
                }
            });
            // setNegativeButton turns an empty label into "取  消", so cancelText is empty only when
            // setNegativeButton was never called. The cancel view shows exactly when it was called,
            // even as setNegativeButton(null, null).
            if (TextUtils.isEmpty(builder.cancelText) && builder.cancelListener == null) {
                mTvCancel.setVisibility(View.GONE);
            } else {
                // Text and click handler are set only in this branch; a hidden cancel view keeps
                // whatever the layout gave it.
                mTvCancel.setText(builder.cancelText);
                mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (builder.cancelListener != null) {
                            builder.cancelListener.onDialogButtonClick(MoonBoxAlertDialog.this, v);
                        }
                    }
                });
            }
        }
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }

    @Override
    public int getDialogStyle() {
        return super.getDialogStyle();
    }


    /**
     * One Builder can back several dialogs: each build() returns a new dialog pointing at the same
     * Builder, so later setter calls affect all of them at their next setupContentView.
     */
    public static class Builder {

        private String title ;

        private String content ;

        private String okText ; // 确认按钮提示内容

        private String cancelText ; // 取消按钮提示内容

        private boolean showClose ;

        private ButtonClickListener okListener ; // 确认按钮对应的监听回调

        private ButtonClickListener cancelListener ; // 取消按钮对应的监听回调

        public Builder(){

        }

        public Builder setTitle(String title){
            this.title = title ;
            return this ;
        }

        public Builder setMessage(String content){
            this.content = content ;
            return this ;
        }

        public Builder setPositiveButton(String okText, ButtonClickListener okListener){
            // An empty or null label falls back to "确  定". If setPositiveButton is never called, okText
            // stays null.
            this.okText = TextUtils.isEmpty(okText) ? "确  定" : okText ;
            this.okListener = okListener ;
            return this ;
        }

        public Builder setNegativeButton(String cancelText, ButtonClickListener cancelListener){
            // For example, setNegativeButton("", l) shows 取  消 and calls l on tap, while
            // setNegativeButton("退出", null) shows 退出 and only dismisses.
            this.cancelText = TextUtils.isEmpty(cancelText) ? "取  消" : cancelText ;
            this.cancelListener = cancelListener ;
            return this ;
        }

        public MoonBoxAlertDialog build(){
            MoonBoxAlertDialog dialog = new MoonBoxAlertDialog() ;
            dialog.builder = this ;
            return dialog ;
        }

    }

    /*************************************************************** 回调接口 ***************************************************************/
    /**
     * 按钮点击事件
     */
    public interface ButtonClickListener{

        void onDialogButtonClick(DialogFragment dialog, View view);

    }

}
