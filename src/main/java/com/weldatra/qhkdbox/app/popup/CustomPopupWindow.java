/*
 * A PopupWindow whose setup is split between a Builder that collects options and a PopupController
 * that applies them. create() makes the window, has the controller inflate or attach the content
 * and set size, touch behaviour and animation, then lets a ChildViewListener wire up the inflated
 * layout. The content is measured before the window is returned, so getWidth and getHeight can
 * report its size before it is shown. dismiss restores the host window's alpha to fully opaque.
 */
package com.weldatra.qhkdbox.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.weldatra.qhkdbox.utils.CommonUtil;

public class CustomPopupWindow extends PopupWindow {

    /**
     * Holds the content view and applies all settings; it shares this window with the Builder
     * during create().
     */
    final PopupController controller;

    private CustomPopupWindow(Context context) {
        controller = new PopupController(context, this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismiss, so a dimmed host window always returns to full opacity.
        controller.setWindowAlpha(1.0f);
    }

    @Override
    public int getHeight() {
        // Reports the content view's measured height rather than the height set on the window, so
        // callers get a pixel size even when the window is set to wrap its content.
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return controller.contentView.getMeasuredWidth();
    }

    /**
     * Gives callers the inflated layout and its resource id so they can find child views and
     * attach listeners.
     */
    public interface ChildViewListener {
        void getChildView(View convertView, int layoutResId);
    }

    public static class Builder {
        private final PopupController.PopupParams params;
        private ChildViewListener childViewListener;

        public Builder(Context context) {
            params = new PopupController.PopupParams(context);
        }

        public Builder setLayoutId(int layoutId) {
            // A layout id and a ready view are exclusive; setting the id clears any view, since
            // PopupParams.apply prefers a view when one is set.
            params.contentView = null;
            params.layoutId = layoutId;
            return this;
        }

        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setChildViewListener(ChildViewListener childViewListener) {
            this.childViewListener = childViewListener;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            params.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopupWindow create() {
            CustomPopupWindow mPopupView = new CustomPopupWindow(params.context);
            // Applying inflates the layout, so the content view exists before the listener and the
            // measurement below use it.
            params.apply(mPopupView.controller);
            // The listener runs only for layouts inflated from an id, not for content given as a
            // ready view.
            if (childViewListener != null && params.layoutId != 0) {
                childViewListener.getChildView(mPopupView.controller.contentView, params.layoutId);
            }
            // Measures the content once here, which is what getWidth and getHeight later report.
            CommonUtil.measureWidthAndHeight(mPopupView.controller.contentView);
            return mPopupView;
        }

        public Builder setAnimationStyle(int animationStyle) {
            params.hasAnimation = true;
            params.animationStyle = animationStyle;
            return this;
        }
    }
}
