/*
 * Placeholder shown after a failure, built from the viewport_error layout that onCreateView names.
 * initView sends taps on the whole view to the optional ViewClickListener and looks up the image
 * and text children, which the setters change afterwards. Setters called before initView has run
 * do nothing, because both child references are still null then.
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

public final class ViewportError extends ShowingViewport {

	private Context mContext;
	private TextView mTvError;
	private ImageView mIvError;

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
		mIvError = view.findViewById(R.id.iv_viewport_error);
		mTvError = view.findViewById(R.id.tv_viewport_error);
	}

	@Override
	protected int onCreateView() {
		return R.layout.viewport_error;
	}

	public void setErrorDrawable(@DrawableRes int resId) {
		if (mIvError != null) {
			mIvError.setImageResource(resId);
		}
	}

	public void setErrorDrawable(Drawable drawable) {
		if (mIvError != null) {
			mIvError.setImageDrawable(drawable);
		}
	}

	public void setErrorText(@StringRes int resId) {
		if (mTvError != null) {
			mTvError.setText(resId);
		}
	}

	public void setErrorText(String text) {
		if (mTvError != null) {
			mTvError.setText(text);
		}
	}


	private ViewClickListener viewClickListener;

	public void setViewClickListener(ViewClickListener viewClickListener) {
		this.viewClickListener = viewClickListener;
	}
}
