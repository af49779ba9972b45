/*
 * Applies popup settings to a PopupWindow: inflating or attaching its content view, setting its
 * size, touch behaviour and animation, and changing the hosting activity window's alpha.
 * PopupParams collects the options and apply() pushes them into a controller in a fixed order:
 * content first, then size, touch, alpha and animation. The content comes either from a layout id
 * or from a ready view, and each setter clears the other so only one source is active.
 * setWindowAlpha expects the controller's context to be an Activity.
 */
package com.weldatra.qhkdbox.app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 为PopUpWindow定制自己的Controller
 */

public class PopupController {
    private Context context;
    private PopupWindow popupWindow;
    private View customView;
    private int layoutResId;
    View contentView;
    private Window window;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    private void applyContentView() {
        // The layout id wins when set; the inflated view has no parent, so its root layout params
        // are not applied.
        if (layoutResId != 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(layoutResId, null);
        } else if (customView != null)
            contentView = customView;
        popupWindow.setContentView(contentView);
    }

    //如果设置的宽高为0 则设置宽高为包裹内容
    private void applyWidthAndHeight(int width, int height) {
        // A zero in either dimension makes both wrap their content; for example setSize(300, 0)
        // gives a wrap-content width and height. Nonzero values, including the WRAP_CONTENT and
        // MATCH_PARENT constants, are passed through unchanged.
        if (width == 0 || height == 0) {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            popupWindow.setWidth(width);
        }
        popupWindow.setHeight(height);
    }

    private void applyTouchBehavior(boolean outsideTouchable) {
        // A fully transparent background is always set, and focusability follows outsideTouchable,
        // so an outside-touchable popup also takes focus.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setFocusable(outsideTouchable);
    }

    private void applyAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    void setWindowAlpha(float alpha) {
        // The context must be an Activity, otherwise this cast throws ClassCastException; the
        // alpha applies to the whole activity window, not only to the popup.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    public void setContentViewLayout(int layoutId) {
        // Clears the custom view so applyContentView takes the layout id path.
        customView = null;
        layoutResId = layoutId;
        applyContentView();
    }

    public void setCustomView(View view) {
        layoutResId = 0;
        customView = view;
        applyContentView();
    }

    static class PopupParams {
        public Context context;
        public boolean hasAlpha;
        public float alpha;
        public boolean hasAnimation;
        public int animationStyle;
        public int layoutId;
        public View contentView;
        public int width;
        public int height;
        /**
         * Defaults to true, so popups close on an outside touch unless this is turned off.
         */
        public boolean outsideTouchable = true;

        public PopupParams(Context context) {
            this.context = context;
        }

        public void apply(PopupController controller) {
            // A ready content view takes priority; if neither a view nor a nonzero layout id is
            // set, apply throws IllegalArgumentException.
            if (contentView != null) {
                controller.setCustomView(contentView);
            } else {
                if (layoutId == 0)
                    throw new IllegalArgumentException("PopupView's contentView is null");
                controller.setContentViewLayout(layoutId);
            }
            // Size, touch, alpha and animation are applied after the content is set, in that
            // order, on each apply call.
            controller.applyWidthAndHeight(width, height);
            controller.applyTouchBehavior(outsideTouchable);
            if (hasAlpha)
                controller.setWindowAlpha(alpha);
            if (hasAnimation)
                controller.applyAnimationStyle(animationStyle);
        }
    }
}
