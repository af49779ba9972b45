/*
 * Shows a picker's content either as an overlay added into a host view or inside a Dialog, with
 * enter and exit animations chosen by gravity. Subclasses call initView and then initAnimation
 * before show: initView inflates the shared layout, sets contentContainer and wires the back key,
 * and initAnimation loads the animations that attachView and dismiss start on contentContainer.
 * isDialog, false here, picks the branch in initView, show, dismiss and setKeyEnabled. For the
 * overlay, added and dismissing carry state between show, the animated dismiss and the posted
 * removal in dismissImmediately, which also fires the dismiss listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.utils.PickerViewAnimateUtil;

/**
 * A base for pickerViews with animation
 */
public class BasePickerView {
    protected int submitColor;
    protected int cancelColor;
    protected int backgroundColor;
    protected int contentBgColor;
    protected int titleColor;
    /**
     * Full width, content height, pinned to the bottom; the dialog branch of initView also puts
     * 30-pixel side margins on this same instance.
     */
    private final LayoutParams contentParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    protected ViewGroup contentContainer;
    private Context context;
    private Animation inAnimation;
    private Animation outAnimation;
    private Dialog dialog;
    /**
     * Host for the overlay; if it is still null when initView runs it defaults to the activity's
     * android.R.id.content view, so set it before initView to host elsewhere.
     */
    public ViewGroup parentView;
    protected View contentView;
    private ViewGroup rootView;// 附加View
    private ViewGroup dialogRootView;
    /**
     * True from dismiss until the posted removal runs, so repeated dismiss calls during the exit
     * animation start only one removal.
     */
    private boolean dismissing;
    /**
     * Set by show before the view is attached, so isShowing reports true even before rootView has
     * a parent.
     */
    private boolean added;
    private int gravity = Gravity.BOTTOM;
    private boolean animated = true;


    /**
     * 监听屏幕上的返回键
     */
    private OnKeyListener keyListener = new OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Consumes only the ACTION_DOWN of the back key while shown; ACTION_UP and other keys
            // pass through.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                dismiss();
                return true;
            }
            return false;
        }
    };

    /**
     * 监听触摸屏幕上非弹出选择器区域事件
     */
    private final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            // Returning false lets the touch continue to other handlers; dismiss ignores the
            // repeats while dismissing is set.
            return false;
        }
    };

    public BasePickerView(Context context) {
        submitColor = 0xFF057DFF;
        cancelColor = 0xFFC2DAF5;
        backgroundColor = 0xFFF5F5F5;
        titleColor = 0xFF000000;
        contentBgColor = 0xFFFFFFFF;

        this.context = context;
    }

    private void attachView(View view) {
        parentView.addView(view);
        // Animates contentContainer rather than the added root, so the overlay background appears
        // at once; inAnimation must already be loaded by initAnimation when animated is true.
        if (animated) contentContainer.startAnimation(inAnimation);
    }


    protected void initView(int overlayColor) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        if (isDialog()) {
            // Inflated without a parent because the Dialog window becomes its host in initDialog.
            dialogRootView = (ViewGroup) layoutInflater.inflate(R.layout.layout_basepickerview, null, false);
            dialogRootView.setBackgroundColor(Color.TRANSPARENT);
            contentContainer = (ViewGroup) dialogRootView.findViewById(R.id.content_container);
            contentParams.leftMargin = 30;
            contentParams.rightMargin = 30;
            contentContainer.setLayoutParams(contentParams);
            // Must follow the assignment of dialogRootView, since initDialog does nothing while it
            // is null.
            initDialog();
            dialogRootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            if (parentView == null) {
                // Requires an Activity context; any other context fails this cast.
                parentView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            }
            // The parent is passed only to resolve layout params; show attaches the view later.
            rootView = (ViewGroup) layoutInflater.inflate(R.layout.layout_basepickerview, parentView, false);
            rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Zero keeps the layout's own background.
            if (overlayColor != 0)
                rootView.setBackgroundColor(overlayColor);
            contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
            // 设置宽度为屏宽, 靠近屏幕底部。
            contentContainer.setLayoutParams(contentParams);
        }
        // Focus is needed for keyListener to receive the back key.
        setKeyEnabled(true);
    }

    public void setKeyEnabled(boolean keyEnabled){
        // Call only after initView, because the selected root is null before then.
        ViewGroup keyView = isDialog()?dialogRootView:rootView;
        keyView.setFocusable(keyEnabled);
        keyView.setFocusableInTouchMode(keyEnabled);
        keyView.setOnKeyListener(keyEnabled? keyListener :null);
    }

    /**
     * 通用findview方法
     *
     * @param id
     * @return
     */
    public View findView(int id) {
        return contentContainer.findViewById(id);
    }

    protected BasePickerView setOutsideTouchEnabled(boolean touchEnabled) {
        // Only the overlay root is affected; in dialog mode rootView is null and nothing changes.
        if (rootView != null)
            rootView.findViewById(R.id.outmost_container).setOnTouchListener(touchEnabled ? touchListener : null);
        return this;
    }

    public boolean isDialog() {
        return false;
    }

    /**
     * 自定义初始化时的动画
     */
    protected void initAnimation() {
        // Goes through the overridable getters so subclasses can supply other animations.
        inAnimation = getInAnimation();
        outAnimation = getOutAnimation();
    }

    /**
     * 设置Dialog是否可取消
     * @param cancelable
     */
    public void setCancelable(boolean cancelable){
        // Stored so initDialog applies it when the dialog is created later; an existing dialog is
        // updated at once.
        this.cancelable = cancelable;
        if(dialog!=null) dialog.setCancelable(cancelable);
    }
    private boolean cancelable;

    protected void initEvents() {
    }

    /**
     * 显示
     */
    public void show() {
        if (isDialog()) {
            showDialog();
        } else {
            // Prevents adding rootView to parentView a second time.
            if (isShowing()) {
                return;
            }
            added = true;
            attachView(rootView);
            // Focus moves to the root so the back key reaches keyListener.
            rootView.requestFocus();
        }
    }

    /**
     * 是否展示中
     */
    public boolean isShowing() {
        // Dialog mode always reports false here.
        return !isDialog() && (rootView.getParent() != null || added);
    }

    /**
     * 取消显示
     */
    public void dismiss() {
        if (isDialog()) {
            dismissDialog();
        } else {
            if (dismissing) {
                return;
            }
            if (animated) {
                // The listener is set on every call; removal waits for the animation to end.
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        dismissImmediately();
                    }
                });
                contentContainer.startAnimation(outAnimation);
            } else {
                dismissImmediately();
            }
            // dismissImmediately only posts its work, so this flag is already true when that work
            // runs and clears it.
            dismissing = true;
        }
    }

    public void dismissImmediately() {
        // Posted to parentView's queue; resetting added and dismissing there lets show work again
        // afterwards.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                parentView.removeView(rootView);
                added = false;
                dismissing = false;
                if (dismissListener != null) {
                    dismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
    }

    public Animation getInAnimation() {
        // The resource is chosen by gravity, BOTTOM by default; true selects the entering
        // animation.
        int res = PickerViewAnimateUtil.getAnimationResource(gravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    public Animation getOutAnimation() {
        int res = PickerViewAnimateUtil.getAnimationResource(gravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    private OnDismissListener dismissListener;

    public void initDialog() {
        if (dialogRootView != null) {
            // The dialog takes cancelable from setCancelable and reports dismissal through the
            // same listener as the overlay.
            dialog = new Dialog(context, com.bigkoo.pickerview.R.style.custom_dialog2);
            dialog.setCancelable(cancelable);
            dialog.setContentView(dialogRootView);
            dialog.getWindow().setWindowAnimations(com.bigkoo.pickerview.R.style.pickerview_dialogAnim);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(BasePickerView.this);
                    }
                }
            });
        }
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
