/*
 * Shows a box-transfer confirmation dialog whose texts come from a TransferInfo handed in through
 * setTransferInfo before setupContentView runs. setupContentView puts the optional mark and the
 * box count into the transfer and result texts, and wires the details text to the caller's
 * listener. The close button dismisses the dialog. The confirm button switches from the transfer
 * section to the success section and changes the title. The bound views are assigned by
 * TransferBoxDialog_ViewBinding.
 */
package com.weldatra.qhkdbox.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldatra.qhkdbox.R;

/**
 * 转移箱子的对话框，用于确认转移用
 *
 */
public class TransferBoxDialog extends BaseCustomDialog {

    /**
     * Carries the values the dialog shows; the enclosing dialog reads its private fields directly.
     */
    public static class TransferInfo {

        private OnDetailsClickListener listener;
        private int boxCount;
        private String mark;

        public TransferInfo() {
        }

        public TransferInfo(String mark, int boxCount, OnDetailsClickListener listener) {
            this.mark = mark;
            this.boxCount = boxCount;
            this.listener = listener;
        }
    }

    /**
     * Receives the dialog itself and the clicked view, so the caller can dismiss it or open the
     * details.
     */
    public interface OnDetailsClickListener {
        void onClick2(DialogFragment dialog,View view);
    }

    @BindView(R.id.status_transfer)
    View mStatusTransfer;

    @BindView(R.id.status_loading)
    View mStatusLoading;

    @BindView(R.id.status_success)
    View mStatusSuccess;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_loading)
    ImageView mIvLoading;

    @BindView(R.id.tv_mark)
    TextView mTvMark;

    @BindView(R.id.tv_transfer_box_count)
    TextView mTvTransferBoxCount;

    @BindView(R.id.tv_result_box_count)
    TextView mTvResultBoxCount;

    @BindView(R.id.tv_view_details)
    TextView mViewDetails;

    /**
     * When null, setupContentView leaves every text and the details click as the layout has them.
     */
    TransferInfo info;

    /**
     * Only takes effect if called before setupContentView, since the texts are filled there and
     * nowhere else.
     */
    public void setTransferInfo(TransferInfo info) {
        this.info = info;
    }
    /**
     * 0 on creation, set to 2 by showTransferSuccess.
     */
    private int status = 0;
    private AnimationDrawable loadingAnimation;


    /**
     * INVISIBLE rather than GONE keeps the transfer section's space in the layout while the
     * success section is shown.
     */
    public void showTransferSuccess() {
        this.status = 2;
        mStatusTransfer.setVisibility(View.INVISIBLE);
        mStatusSuccess.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.dialog_title_confirm_transfer_success);
        // The animation is stopped only when one has been set, so the switch to success works
        // without it.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }



    /**
     * Confirm goes straight to the success state with no further work here; the details id falls
     * to the default branch and does nothing in this method.
     */
    @OnClick({R.id.btn_confirm, R.id.iv_close, R.id.tv_view_details})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                showTransferSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_transfer_box;
    }

    @Override
    public void setupContentView() {

        if (info != null) {
            // A null or empty mark hides the line with GONE so it takes no space; otherwise the
            // mark is formatted into its string resource.
            if (!TextUtils.isEmpty(info.mark)) {
                mTvMark.setText(getResources()
                        .getString(R.string.dialog_receive_transfer_mark, info.mark));
                mTvMark.setVisibility(View.VISIBLE);
            } else {
                mTvMark.setVisibility(View.GONE);
            }
            // Both count texts use the same number: boxCount 3 is passed as the string "3" to each
            // format.
            mTvTransferBoxCount.setText(getResources()
                    .getString(R.string.dialog_receive_transfer_box_count, String.valueOf(info.boxCount)));
            mTvResultBoxCount.setText(getResources()
                    .getString(R.string.dialog_transfer_result_box_count, String.valueOf(info.boxCount)));

            mViewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A TransferInfo built without a listener makes the details click do nothing.
                    if (info.listener != null) {
                        info.listener.onClick2(TransferBoxDialog.this, v);
                    }
                }
            });
        }
    }

}
