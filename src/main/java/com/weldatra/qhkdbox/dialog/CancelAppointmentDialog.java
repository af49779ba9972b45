/*
 * Dialog that loads a web page from a given url into its container and shows a button that closes
 * it. newInstance puts the url into the arguments bundle, onAttach reads it back, and
 * setupContentView creates an AgentWeb in the container, loads the url and tunes the viewport
 * settings. The dialog's height is four fifths of the screen height.
 */
package com.weldatra.qhkdbox.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.qhkdbox.R;

public class CancelAppointmentDialog extends BaseCustomDialog {

    @BindView(R.id.web_container)
    FrameLayout mWebContainer;
    @BindView(R.id.dialog_cancel_appointment_btn_known)
    Button mBtnKnown;

    private AgentWeb agentWeb;
    private String url;

    /**
     * The url goes into the arguments bundle, so it is still available if the fragment is
     * recreated from its arguments.
     */
    public static CancelAppointmentDialog newInstance(String url) {
        CancelAppointmentDialog dialog = new CancelAppointmentDialog();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_cancel_appointment;
    }

    @Override
    public int dialogHeight() {
        // Multiplies before dividing so integer division loses little; for example, a 1920 px
        // screen gives 1920 * 4 / 5 = 1536 px.
        return DisplayUtils.getScreenHeight(getContext()) * 4 / 5;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the content view is set up, so url is already filled in when
        // setupContentView loads it; without arguments it stays null.
        Bundle arg = getArguments();
        if (arg != null) {
            url = arg.getString("url");
        }
    }

    @Override
    public void setupContentView() {
        // The web view fills the container, and go starts loading the page as soon as the web view
        // has been created.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1)
                .createAgentWeb()
                .ready()
                .go(url);

        WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
        // Wide viewport together with overview mode makes the page lay out at its own width and
        // zoom out to fit the dialog.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);


        mBtnKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
