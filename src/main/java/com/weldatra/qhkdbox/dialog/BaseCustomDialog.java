/*
 * Base DialogFragment whose subclasses supply a layout and setupContentView and may override the
 * window getters. The lifecycle fixes the order. onCreate picks the style, onCreateView inflates
 * and binds, and onViewCreated runs setupContentView on the bound views. onStart sizes, positions
 * and dims the window each time the dialog starts, and onDestroyView releases the bindings.
 */
package com.weldatra.qhkdbox.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weldatra.qhkdbox.R;

/**
 * 自定义对话框的父类：加载dialogContentViewLayoutId()的布局，用子类的_ViewBinding绑定控件，
 * 然后调用setupContentView()；窗口的宽、高、位置、背景变暗程度和动画由子类可覆盖的方法决定。
 */
public abstract class BaseCustomDialog extends DialogFragment {

    /**
     * Set in onCreateView and released in onDestroyView, so it is null between one view's
     * destruction and the next view's creation.
     */
    private Unbinder mUnbinder;

    /**
     * 对话框内容的布局
     */
    public abstract int dialogContentViewLayoutId();

    /**
     * 控件绑定之后调用，设置内容和监听
     */
    public abstract void setupContentView();

    /**
     * 对话框后面窗口变暗的程度，0为不变暗，1为全黑
     */
    public float translucentAlpha() {
        return 0.5f;
    }

    /**
     * 对话框的主题：无标题、透明背景
     */
    public int getDialogStyle() {
        return R.style.BaseCustomDialogStyle;
    }

    /**
     * 窗口宽度，默认屏幕宽度的4/5
     */
    public int dialogWidth() {
        // The multiplication happens before the integer division, so a width of 1080 px gives
        // 1080*4/5 = 864.
        return getResources().getDisplayMetrics().widthPixels * 4 / 5;
    }

    public int dialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int dialogGravity() {
        return Gravity.CENTER;
    }

    /**
     * 窗口进出动画的style，0为不设置
     */
    protected int windowAnimationStyle() {
        return 0;
    }

    /**
     * 对话框是否正在显示
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        // getDialog is null before the dialog exists, and that case reads as not showing.
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs here and
        // not later.
        setStyle(DialogFragment.STYLE_NO_TITLE, getDialogStyle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(dialogContentViewLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so subclass code can use the bound fields.
        setupContentView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window settings need the dialog that super.onStart has just shown; a fragment
        // without a dialog leaves early.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Transparent so that only the content layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(dialogWidth(), dialogHeight());
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = dialogGravity();
        attributes.dimAmount = translucentAlpha();
        // A value of 0 leaves the theme's own animation in place.
        if (windowAnimationStyle() != 0) {
            attributes.windowAnimations = windowAnimationStyle();
        }
        window.setAttributes(attributes);
        // Without this flag the dimAmount set above has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
