/*
 * Opens the camera and picks a preview size, returning null instead of throwing when either step
 * fails.
 */
package com.weldatra.qhkdbox.utils;

import android.hardware.Camera;

import java.util.List;

/**
 * 相机参数工具类
 */
public class CamParaUtil {

    /**
     * 预览的目标尺寸：1920x1080（16:9）
     */
    private static final int MAX_WIDTH = 1920;
    private static final float TARGET_RATIO = 16f / 9f;

    /**
     * 打开后置相机；相机不可用（被占用、没有相机）时返回 null
     */
    public static Camera openCamera() {
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // if there is none; failures to open throw and are caught below.
            return Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从相机支持的尺寸中选出 16:9 且宽度不超过 1920 的最大尺寸；没有合适的返回 null
     */
    public static Camera.Size getBestSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // Each size is put into landscape form, longer side as width, so sizes listed in
            // portrait are judged the same way.
            int w = Math.max(size.width, size.height);
            int h = Math.min(size.width, size.height);
            // Ratios within 0.01 of 16:9 (about 1.778) pass, so 1280x720 is kept and 1280x960
            // (1.333) is skipped; h == 0 is rejected before the division.
            if (h == 0 || w > MAX_WIDTH || Math.abs((float) w / h - TARGET_RATIO) > 0.01f) {
                continue;
            }
            // The largest pixel area wins; on a tie the size earlier in the list is kept.
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }
}
