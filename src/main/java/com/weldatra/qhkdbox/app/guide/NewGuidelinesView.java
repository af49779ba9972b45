/*
 * Holds the guide screen's widgets and opens the rule-introduction player. The navigation bar and
 * apply button are injected by NewGuidelinesView_ViewBinding, which also routes rule-card taps to
 * onClick. NewGuidelinesActivity drives the rest. It adds the skip item and its listener, sets the
 * bar's back action, and hides the apply button. On Lollipop and later, the rule card becomes a
 * shared element named GuidePlayerActivity.IMG_TRANSITION for the player screen.
 */
package com.weldatra.qhkdbox.app.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.alpha.AlphaTextView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.guide.player.GuidePlayerActivity;

public class NewGuidelinesView extends ViewDelegate{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.btn_apply_use)
    Button mBtnApply;
    /**
     * This is built only by initSkipItem, and stays null otherwise.
     */
    private AlphaTextView mSkipItem;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_new_guidelines;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

    }

    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    protected void initSkipItem() {
        mSkipItem = new AlphaTextView(getActivity());
        mSkipItem.setText("跳过");
        mSkipItem.setTextColor(Color.WHITE);
        // The text size is read from an integer resource so it matches the other menu items.
        mSkipItem.setTextSize(getActivity().getResources().getInteger(R.integer.menu_item_text_textSize));
        // The item is added at the right of the bar with a 15 dp right margin, converted to pixels
        // for the current screen density.
        mNavigationBar.addItemInRightWithRightMargin(mSkipItem, DisplayUtils.dp2px(getActivity(), 15));
    }

    public void setSkipItemClickListener(View.OnClickListener onClickListener) {
        mSkipItem.setOnClickListener(onClickListener);
    }

    protected void hideApplyButton() {
        mBtnApply.setVisibility(View.GONE);
    }

    /**
     * The binding class calls this for the rule-introduction card.
     */
    @OnClick(R.id.cv_rule_introduction)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_rule_introduction:
                Intent intent = new Intent(getActivity(), GuidePlayerActivity.class);
                // On API 21 and above, the tapped card is paired with IMG_TRANSITION.
                // GuidePlayerView gives its player the same transition name, so the card animates
                // into the video view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Pair p = new Pair<>(view, GuidePlayerActivity.IMG_TRANSITION);
                    ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p);
                    ActivityCompat.startActivity(getActivity(), intent, transitionActivityOptions.toBundle());
                } else {
                    // Older versions have no shared-element transitions, so the player is started
                    // normally with a fade in and out.
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
                break;
        }


    }
}
