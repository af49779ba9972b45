/*
 * Shows a titled dialog with optional text lines, an optional hint, an optional confirm button and
 * a RecyclerView driven by an adapter the caller supplies. The Builder collects the values, build
 * stores that Builder in the dialog's builder field, and setupContentView applies it, hiding each
 * optional view whose text is empty. The list content comes entirely from the adapter.
 */
package com.weldatra.qhkdbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldatra.qhkdbox.R;

public class ListChoseDialog<T extends RecyclerView.Adapter<RecyclerView.ViewHolder>> extends BaseCustomDialog {

    @BindView(R.id.list_chose_back_fl)
    FrameLayout mBackFl;
    @BindView(R.id.list_chose_confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.list_chose_content_tv)
    TextView mContentTv;
    @BindView(R.id.list_chose_second_content_tv)
    TextView mSecondContentTv;
    @BindView(R.id.list_chose_items_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.list_chose_title_tv)
    TextView mTitleTv;
    @BindView(R.id.list_chose_hint_tv)
    TextView mHintTv;

    /**
     * Raw-typed reference to the Builder; null when the dialog is constructed directly, which
     * leaves every view as inflated.
     */
    ListChoseDialog.Builder builder;

    public static class Builder<D extends RecyclerView.Adapter<RecyclerView.ViewHolder>> {
        private String title;
        private String content;
        private String secondContent;
        private String confirmText;
        private OnDialogButtonClickListener confirmListener;
        /**
         * Any RecyclerView adapter; handed to the list unchanged.
         */
        private D adapter;
        private String hint;
        public Builder() {

        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }
        public Builder setSecondContent(String secondContent) {
            this.secondContent = secondContent;
            return this;
        }
        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }
        public Builder setConfirmButton(String confirmText, OnDialogButtonClickListener confirmListener) {
            this.confirmText = confirmText;
            this.confirmListener = confirmListener;
            return this;
        }


        public Builder setAdapter(D adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * Shares the Builder instead of copying it, so later setter calls still reach
         * setupContentView if they are made before the view is built.
         */
        public ListChoseDialog build() {
            ListChoseDialog listChoseDialog = new ListChoseDialog<>();
            listChoseDialog.builder = this;
            return listChoseDialog;
        }
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_list_chose;
    }

    @OnClick(R.id.list_chose_back_fl)
    public void onClick(View v) {
        if (v.getId() == R.id.list_chose_back_fl) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //调用父类的方法
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //点击外部不消失
        dialog.setCanceledOnTouchOutside(false);
        // Outside taps no longer close the dialog, but unlike setCancelable(false), the back key
        // still cancels it.
        return dialog;
    }

    @Override
    public void setupContentView() {
        if (builder != null) {
            // The title is set even when null; TextView shows null as empty text.
            mTitleTv.setText(builder.title);

            if (TextUtils.isEmpty(builder.content)) {
                mContentTv.setVisibility(View.GONE);
            } else {
                mContentTv.setText(builder.content);
                mContentTv.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(builder.secondContent)) {
                mSecondContentTv.setVisibility(View.GONE);
            } else {
                mSecondContentTv.setText(builder.secondContent);
                mSecondContentTv.setVisibility(View.VISIBLE);
            }

            // Without confirm text the button stays hidden and no listener is attached to it, even
            // if one was given.
            if (TextUtils.isEmpty(builder.confirmText)) {
                mConfirmTv.setVisibility(View.GONE);
            } else {
                mConfirmTv.setText(builder.confirmText);
                mConfirmTv.setVisibility(View.VISIBLE);
                mConfirmTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs first with this dialog and the clicked view, then the
                        // dialog closes in every case, so the listener cannot keep it open.
                        if (builder.confirmListener != null) {
                            builder.confirmListener.onDialogButtonClick(ListChoseDialog.this, v);
                        }
                        dismiss();
                    }
                });
            }

            if(TextUtils.isEmpty(builder.hint)){
                mHintTv.setVisibility(View.GONE);
            }else{
                mHintTv.setVisibility(View.VISIBLE);
                mHintTv.setText(builder.hint);
            }

            if (builder.adapter != null) {
                // A vertical LinearLayoutManager is attached together with the adapter; with no
                // adapter the list gets neither.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRecyclerView.setAdapter(builder.adapter);
            }
        }
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }


    /**
     * Receives the dialog as a DialogFragment, before dismiss runs, together with the clicked
     * confirm view.
     */
    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(DialogFragment dialog, View view);
    }
}
