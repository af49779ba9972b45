/*
 * Placeholder shown when there is no content, built from the viewport_empty layout that
 * onCreateView names. initView sends taps on the whole view to the optional ViewClickListener and
 * looks up the image and text children, which the setters change afterwards. Setters called before
 * initView has run do nothing, because both child references are still null then.
 */
package com.weldatra.qhkdbox.view.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.loader.viewport.ShowingViewport;
import com.weldatra.qhkdbox.R;

public final class ViewportEmpty extends ShowingViewport {

	private Context mContext;
	private TextView mTvEmpty;
	private ImageView mIvEmpty;

	@Override
	protected void initView(Context context, View view) {

		mContext = context;

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so it may be set or replaced after initView;
				// while it is null, taps do nothing.
				if(viewClickListener!=null){
					viewClickListener.onViewClick(v);
				}
			}
		});

		mIvEmpty = view.findViewById(R.id.iv_viewport_empty);
		mTvEmpty = view.findViewById(R.id.tv_viewport_empty);
	}

	@Override
	protected int onCreateView() {
		return R.layout.viewport_empty;
	}

	public void setEmptyDrawable(@DrawableRes int resId) {
		if (mIvEmpty != null) {
			mIvEmpty.setImageResource(resId);
		}
	}

	public void setEmptyDrawable(Drawable drawable) {
		if (mIvEmpty != null) {
			mIvEmpty.setImageDrawable(drawable);
		}
	}

	public void setEmptyText(@StringRes int resId) {
		if (mTvEmpty != null) {
			mTvEmpty.setText(resId);
		}
	}

	public void setEmptyText(String text) {
		if (mTvEmpty != null) {
			mTvEmpty.setText(text);
		}
	}

	private ViewClickListener viewClickListener;

	public void setViewClickListener(ViewClickListener viewClickListener) {
		this.viewClickListener = viewClickListener;
	}
}
