/*
 * Header view for the pull-to-refresh container that shows an arrow, a loading indicator and a
 * status text through each stage of a pull. The container drives it through the PtrUIHandler
 * methods: onUIRefreshPrepare shows the arrow with the pull text, onUIPositionChange flips arrow
 * and text as the pull crosses the refresh offset, onUIRefreshBegin swaps the arrow for the
 * spinner, onUIRefreshComplete shows the done text, and onUIReset hides arrow and spinner. Every
 * constructor runs initView first, so the views exist before any callback uses them.
 */
package com.weldatra.qhkdbox.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.weldatra.qhkdbox.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

public class MoonPtrHeader extends FrameLayout implements PtrUIHandler {
	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;
	
	private View rotateView;
	private TextView title;
	private AVLoadingIndicatorView loadingView;

	public MoonPtrHeader(Context context) {
		super(context);
		initView();
	}

	public MoonPtrHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MoonPtrHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/** 初始化动画 */
	private void initAnimations() {
		// Both rotations pivot on the arrow's centre, last 150 ms at constant speed and keep their
		// end angle, so the arrow stays flipped until the opposite animation runs.
		rotateUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);

		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(150);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(150);
		rotateDownAnimation.setFillAfter(true);
	}

	private void hideLoadingView() {
		hideRotateView();
		loadingView.setVisibility(INVISIBLE);
	}

	private void hideRotateView() {
		// Clearing the animation first drops the kept rotation, so the arrow is upright when
		// onUIRefreshPrepare shows it again.
		rotateView.clearAnimation();
		rotateView.setVisibility(INVISIBLE);
	}
	
	private void showReleaseTip(PtrFrameLayout ptrFrameLayout) {
		// The release tip is shown only when ptrFrameLayout.isPullToRefresh() returns false.
		if (!ptrFrameLayout.isPullToRefresh()) {
			title.setVisibility(VISIBLE);
			title.setText("释放立即刷新");
		}
	}

	private void showPullTip(PtrFrameLayout ptrFrameLayout) {
		title.setVisibility(VISIBLE);
		title.setText("下拉刷新");
	}

	/** 初始化UI */
	protected void initView() {
		initAnimations();
		// Inflating with this as root attaches the layout to the header itself, so the returned
		// view is this FrameLayout and the lookups search the inflated children.
		View header = LayoutInflater.from(getContext()).inflate(R.layout.header_main_moon, this);
		rotateView =  header.findViewById(R.id.header_rotate_view);
		title =  header.findViewById(R.id.header_rotate_view_header_title);
		loadingView = header.findViewById(R.id.avloadingview);
		// Starts with arrow and spinner hidden; the text keeps whatever the layout gives it until
		// a callback sets it.
		hideLoadingView();
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
		hideLoadingView();
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch,
				  byte status, in.srain.cube.views.ptr.indicator.PtrIndicator indicator) {
		final int mOffsetToRefresh = ptrFrameLayout.getOffsetToRefresh();
		final int currentPos = indicator.getCurrentPosY();
		final int lastPos = indicator.getLastPosY();

		// Matches once, when the pull moves from at or past the offset to below it; with offset
		// 100, last 120 and current 90 the arrow turns back and the pull text returns. A position
		// exactly equal to the offset matches neither branch.
		if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
			// Only while the finger is down and the container is still preparing; moves during
			// release or the refresh scroll leave arrow and text unchanged.
			if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
				showPullTip(ptrFrameLayout);
				if(rotateView == null) return;
				rotateView.clearAnimation();
				rotateView.startAnimation(rotateDownAnimation);
			}
		} else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
			// Crossing upward, e.g. from 80 to 110 with offset 100, flips the arrow;
			// showReleaseTip then changes the text only when the container is not in
			// pull-to-refresh mode.
			if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
				showReleaseTip(ptrFrameLayout);
				if(rotateView == null) return;
				rotateView.clearAnimation();
				rotateView.startAnimation(rotateUpAnimation);
			}
		}
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
		loadingView.setVisibility(INVISIBLE);
		rotateView.setVisibility(VISIBLE);

		title.setVisibility(VISIBLE);
		title.setText("下拉刷新");

	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		// The arrow is hidden with its rotation cleared, and the spinner takes its place for the
		// length of the refresh.
		hideRotateView();
		loadingView.setVisibility(VISIBLE);
		title.setVisibility(VISIBLE);
		title.setText("加载中...");
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		hideRotateView();
		loadingView.setVisibility(INVISIBLE);

		title.setVisibility(VISIBLE);
		title.setText("刷新完成");
	}
}
