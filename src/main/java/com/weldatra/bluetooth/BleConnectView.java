/*
 * Builds a vertical Bluetooth status panel in code: an icon on top, a centred row with a small
 * spinner and a status label, and a clickable reconnect text below that forwards taps to a
 * registered listener. The starting state comes from the styled attribute read in init, and later
 * changes go through setState. Both paths dispatch to one of three private show methods, which
 * switch visibility, text, colour and icon. Every child must exist before a show method runs, so
 * init builds all views before applying the state.
 */
package com.weldatra.bluetooth;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 蓝牙连接状态显示
 */

public class BleConnectView extends LinearLayout {

    private ImageView statusImage;
    private TextView statusText;
    private ProgressBar progressBar;
    private TextView reconnectButton;
    /**
     * Null until setOnReconnectListener is called; taps while it is null do nothing.
     */
    private OnReconnectListener reconnectListener;

    /**
     * Each constructor ends in init; this one passes null attrs, so the attribute lookup returns
     * its default and the view starts in the connected display.
     */
    public BleConnectView(Context context) {
        super(context);
        init(context, null);
    }

    public BleConnectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public BleConnectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before the int cast; for example,
     * 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    private int dp2px(Context context,float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BleConnectView);
        // The default is CONNECT's code 0 when the attribute is absent; an unmatched integer such
        // as 7 becomes NOT_CONNECT through ConnectState.getState.
        ConnectState state = ConnectState.getState(array.getInteger(R.styleable.BleConnectView_state, ConnectState.CONNECT.code));
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        statusImage = new ImageView(context);
        statusImage.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bluetooth_connected_box));
        addView(statusImage);
        LinearLayout insideLayout = new LinearLayout(context);
        insideLayout.setGravity(Gravity.CENTER);
        insideLayout.setOrientation(HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = dp2px(getContext(),10);
        insideLayout.setLayoutParams(layoutParams);
        addView(insideLayout);
        // The spinner is built with this view's own attrs, so attributes from this view's XML tag
        // are also applied to the ProgressBar.
        progressBar = new ProgressBar(context,attrs);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.progress_loading));
        // Fixed 16dp square so the spinner matches the 14sp label beside it.
        progressBar.setLayoutParams(new LayoutParams(dp2px(context,16f),dp2px(context,16f)));
        insideLayout.addView(progressBar);
        statusText = new TextView(context);
        statusText.setTextSize(14f);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp2px(context,5f);
        statusText.setLayoutParams(params);
        insideLayout.addView(statusText);
        reconnectButton = new TextView(context);
        reconnectButton.setGravity(Gravity.CENTER);
        reconnectButton.setTextColor(ContextCompat.getColor(context, R.color.reconnect_color));
        reconnectButton.setText(R.string.reconnect);
        reconnectButton.setTextSize(18f);
        LayoutParams reconnectParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        reconnectParams.topMargin = dp2px(context,5f);
        reconnectButton.setLayoutParams(reconnectParams);
        int padding = dp2px(context,5f);
        reconnectButton.setPadding(padding,padding,padding,padding);
        // The listener field is read at click time, so a listener set after construction still
        // receives taps.
        reconnectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reconnectListener != null) {
                    reconnectListener.onReconnect(v);
                }
            }
        });
        addView(reconnectButton);
        // Same three-way choice as setState, run only after every child has been added, because
        // each show method touches all of them.
        if (state == ConnectState.CONNECT) {
            showConnected();
        }else if (state == ConnectState.RECONNECT) {
            showReconnecting();
        }else {
            showNotConnected();
        }
        // The TypedArray is released last; it must not be read after this call.
        array.recycle();
    }

    /**
     * Shows the spinner next to the reconnecting text in the connected colour, hides the reconnect
     * button and leaves the icon hidden.
     */
    private void showReconnecting() {
        statusImage.setVisibility(VISIBLE);
        statusText.setVisibility(VISIBLE);
        reconnectButton.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        statusText.setText(R.string.reconnecting);
        statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.connect_color));
        statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_bluetooth_not_connect));
        statusImage.setVisibility(GONE);
    }

    /**
     * Only display that shows the reconnect button; the spinner is hidden and the icon ends up
     * hidden.
     */
    private void showNotConnected() {
        statusImage.setVisibility(VISIBLE);
        statusText.setVisibility(VISIBLE);
        reconnectButton.setVisibility(VISIBLE);
        statusText.setText(R.string.not_connected);
        statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.not_connect_color));
        progressBar.setVisibility(GONE);
        statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_bluetooth_not_connect));
        statusImage.setVisibility(GONE);
    }

    /**
     * Only display that leaves the icon visible, restoring the connected drawable after the other
     * states swapped it.
     */
    private void showConnected() {
        statusImage.setVisibility(VISIBLE);
        statusText.setVisibility(VISIBLE);
        reconnectButton.setVisibility(GONE);
        statusText.setText(R.string.connected);
        statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.connect_color));
        progressBar.setVisibility(GONE);
        statusImage.setVisibility(VISIBLE);
        statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_bluetooth_connected_box));
    }

    /**
     * Any value other than CONNECT or RECONNECT, including null, shows the not-connected display.
     * As it changes views, it must run on the UI thread.
     */
    public void setState(ConnectState state) {
        if (state == ConnectState.CONNECT) {
            showConnected();
        }else if (state == ConnectState.RECONNECT) {
            showReconnecting();
        }else {
            showNotConnected();
        }
    }

    /**
     * Receives the reconnect text view that was tapped.
     */
    public interface OnReconnectListener {
        void onReconnect(View view);
    }

    /**
     * 设置重连监听器
     */
    public void setOnReconnectListener(OnReconnectListener reconnectListener) {
        // Passing null stops click forwarding without removing the click handler.
        this.reconnectListener = reconnectListener;
    }
}
