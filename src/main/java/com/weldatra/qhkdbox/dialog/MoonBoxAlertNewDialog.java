/*
 * Shows an alert with a title, a message and two icon buttons in place of text buttons, laid out
 * by dialog_moonbox_alert_new. Builder stores drawable ids and listeners, and build() passes that
 * Builder itself to a new dialog. setupContentView reads it to set the texts and images and attach
 * click handlers. The OK icon, and the cancel icon when it is configured, each request dismiss
 * before calling their OnButtonClickListener. The @BindView fields must be bound before
 * setupContentView runs.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.qhkdbox.R;

/**
 * alert
 */
public class MoonBoxAlertNewDialog extends BaseCustomDialog {

    /**
     * Same object as the Builder that built this dialog, so its values are read when
     * setupContentView runs.
     */
    Builder builder;

    @BindView(R.id.dialog_moonbox_alert_new_title_tv)
    TextView mAlertNewTitleTv;
    @BindView(R.id.dialog_moonbox_alert_new_content_tv)
    TextView mxAlertNewContentTv;
    @BindView(R.id.dialog_moonbox_alert_new_close_iv)
    ImageView mAlertNewCloseIv;
    @BindView(R.id.dialog_moonbox_alert_new_ok_iv)
    ImageView mAlertNewOkIv;
    /**
     * mTvClose is the separate close icon; the cancel action lives on mAlertNewCloseIv.
     */
    @BindView(R.id.iv_alert_close)
    ImageView mTvClose;


    public MoonBoxAlertNewDialog() {

    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_moonbox_alert_new;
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
                    // Closes without calling any Builder listener.
                    dismiss();
                }
            });
            mAlertNewTitleTv.setText(builder.title);
            mxAlertNewContentTv.setText(builder.content);
            // okIconRes is 0 when setPositiveButton was never called.
            mAlertNewOkIv.setImageResource(builder.okIconRes);
            mAlertNewOkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss comes first, so the listener runs after closing has been requested;
                    // with no okListener the icon only closes the dialog.
                    dismiss();
                    if (builder.okListener != null) {
                        builder.okListener.onClick(MoonBoxAlertNewDialog.this, v);
                    }
                }
            });
            // setNegativeButton maps 0 to btn_error, so cancelIconRes is 0 only when setNegativeButton was
            // never called. The cancel icon shows exactly when it was called, even as
            // setNegativeButton(0, null).
            if (builder.cancelIconRes==0 && builder.cancelListener == null) {
                mAlertNewCloseIv.setVisibility(View.GONE);
            } else {
                // Image and click handler are applied only in this branch; when hidden, the cancel
                // icon keeps its layout defaults.
                mAlertNewCloseIv.setImageResource(builder.cancelIconRes);
                mAlertNewCloseIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (builder.cancelListener != null) {
                            builder.cancelListener.onClick(MoonBoxAlertNewDialog.this, v);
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
     * Icon ids default to 0 and listeners to null until the setters run, and each setter returns
     * this. One Builder can back several dialogs built from it.
     */
    public static class Builder {

        private String title ;

        private String content ;

        private int okIconRes ; // 确认按钮图标资源ID

        private int cancelIconRes ; // 取消按钮

        private boolean showClose ;

        private OnButtonClickListener okListener ; // 确认按钮对应的监听回调

        private OnButtonClickListener cancelListener ; // 取消按钮对应的监听回调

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

        public Builder setPositiveButton(int okIconRes, OnButtonClickListener okListener){
            // A 0 resource falls back to btn_correct. For example, setPositiveButton(0, l) shows
            // btn_correct and still calls l on tap.
            this.okIconRes = okIconRes == 0 ? R.drawable.btn_correct : okIconRes ;
            this.okListener = okListener ;
            return this ;
        }

        public Builder setNegativeButton(int cancelIconRes, OnButtonClickListener cancelListener) {
            // Example: setNegativeButton(0, l) stores btn_error and l. A nonzero id is kept as
            // given, even with a null listener, which gives a cancel icon that only dismisses.
            this.cancelIconRes = cancelIconRes == 0 ? R.drawable.btn_error : cancelIconRes ;
            this.cancelListener = cancelListener ;
            return this ;
        }

        public MoonBoxAlertNewDialog build(){
            MoonBoxAlertNewDialog dialog = new MoonBoxAlertNewDialog() ;
            dialog.builder = this ;
            return dialog ;
        }

    }

    /*************************************************************** 回调接口 ***************************************************************/
    /**
     * 按钮点击事件
     */
    public interface OnButtonClickListener {

        void onClick(DialogFragment dialog, View view);

    }

}
