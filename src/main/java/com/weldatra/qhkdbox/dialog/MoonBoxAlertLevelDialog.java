/*
 * Shows the same kind of builder-driven alert as MoonBoxAlertDialog, but inflates
 * dialog_moonbox_alert_level: a title, a message, an OK button and an optional cancel label. The
 * nested Builder stores the values, and build() hands that Builder itself to a new dialog.
 * setupContentView reads it to set the texts and attach click handlers. Each tap on OK or cancel
 * requests dismiss and then calls the matching listener when one is set. The @BindView fields must
 * be bound before setupContentView runs, because it uses them without null checks.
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
public class MoonBoxAlertLevelDialog extends BaseCustomDialog {

    /**
     * Set only by build(). It is the Builder object itself, so its state is read when
     * setupContentView runs, not when build() runs.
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
     * Leaves builder null; setupContentView then skips every step and the layout stays as
     * inflated.
     */
    public MoonBoxAlertLevelDialog() {

    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_moonbox_alert_level;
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
                    // The close icon only dismisses; no Builder listener is tied to it.
                    dismiss();
                }
            });
            mTvTitle.setText(builder.title);
            mTvContent.setText(builder.content);
            mAbtnOk.setText(builder.okText);
            mAbtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss is called before okListener, so the dialog is already closing when
                    // the callback runs; a null okListener makes OK a plain close button.
                    dismiss();
                    if (builder.okListener != null) {
                        builder.okListener.onDialogButtonClick(MoonBoxAlertLevelDialog.this, v);
                    }
                }
            });
            // Because setNegativeButton replaces an empty label with "取  消", cancelText is empty
            // only if setNegativeButton was never called. So the cancel view shows exactly when it
            // was called, including setNegativeButton(null, null).
            if (TextUtils.isEmpty(builder.cancelText) && builder.cancelListener == null) {
                mTvCancel.setVisibility(View.GONE);
            } else {
                mTvCancel.setText(builder.cancelText);
                mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (builder.cancelListener != null) {
                            builder.cancelListener.onDialogButtonClick(MoonBoxAlertLevelDialog.this, v);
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
     * Every field starts at its default (null texts, null listeners, false flag), and each setter
     * returns this for chaining. Calling build() twice yields two dialogs that share this Builder.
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
            // An empty or null label becomes "确  定". okText stays null when setPositiveButton is never
            // called.
            this.okText = TextUtils.isEmpty(okText) ? "确  定" : okText ;
            this.okListener = okListener ;
            return this ;
        }

        public Builder setNegativeButton(String cancelText, ButtonClickListener cancelListener){
            // Example: setNegativeButton(null, l) stores 取  消 and l; setNegativeButton("稍后", null)
            // stores 稍后 with no listener, so its tap just dismisses.
            this.cancelText = TextUtils.isEmpty(cancelText) ? "取  消" : cancelText ;
            this.cancelListener = cancelListener ;
            return this ;
        }

        public MoonBoxAlertLevelDialog build(){
            MoonBoxAlertLevelDialog dialog = new MoonBoxAlertLevelDialog() ;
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
