/*
 * Bottom-anchored, full-width dialog offering two choices, taking a photo or picking one from the
 * albums. setListener stores the callback and returns the dialog, so it can be chained right after
 * construction. setupContentView routes clicks on both text views to onClick, which matches the
 * view id and calls the corresponding listener method.
 */
package com.weldatra.qhkdbox.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.qhkdbox.R;

/**
 * 拍摄/选择 对话框
 */

public class CameraSelectedDialog extends BaseCustomDialog
        implements View.OnClickListener {

    private PhotoSourceListener listener;
    @BindView(R.id.tv_take_photos)
    TextView mTvTakePhotos;
    @BindView(R.id.tv_select_from_photo_albums)
    TextView mTvSelectFromPhotoAlbums;

    /**
     * Returns this dialog so the call can be chained; the listener is kept only in a field.
     */
    public CameraSelectedDialog setListener(PhotoSourceListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_camera_selected;
    }

    @Override
    public int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int dialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks on either option are ignored and the dialog stays open.
        if (listener == null) return;

        if (v.getId() == R.id.tv_take_photos) {
            // The dialog is handed to the listener, which is responsible for dismissing it if
            // needed.
            listener.onTakePhotos(this);
        } else if (v.getId() == R.id.tv_select_from_photo_albums) {
            listener.onSelectFromAlbums(this);
        }
    }

    @Override
    public void setupContentView() {
        // Both views share this dialog as their click listener; onClick tells them apart by view
        // id.
        mTvTakePhotos.setOnClickListener(this);
        mTvSelectFromPhotoAlbums.setOnClickListener(this);
    }

    @Override
    public float translucentAlpha() {
        return 0.4F;
    }

    @Override
    protected int windowAnimationStyle() {
        return R.style.BottomSheetAnimStyle;
    }

    public interface PhotoSourceListener {
        /**
         * 点击拍照功能
         */
        void onTakePhotos(CameraSelectedDialog dialog);

        /**
         * 点击从相册中选择
         */
        void onSelectFromAlbums(CameraSelectedDialog dialog);
    }
}
