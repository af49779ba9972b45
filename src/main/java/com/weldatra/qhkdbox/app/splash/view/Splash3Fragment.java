/*
 * Presenter for the last splash page, whose go button ends the splash flow. On a tap it copies the
 * "url" extra from the host activity's intent into a new LoginActivity intent. It stores true
 * under sp_splash in preferences, then starts login and finishes the host activity, so back does
 * not return to the splash pages.
 */
package com.weldatra.qhkdbox.app.splash.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.presenter.FragmentPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.login.LoginActivity;

@MVPRouter(modelDelegate = Splash3FragmentModel.class, viewDelegate = Splash3FragmentView.class)
public class Splash3Fragment extends FragmentPresenterDelegate<Splash3FragmentModel, Splash3FragmentView> implements View.OnClickListener
{

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.splash_btn_go);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }


    @Override public void onClick(View v)
    {
        if (v.getId() == R.id.splash_btn_go){
            // Reads the string the host activity was started with and forwards it unchanged under
            // the same "url" key.
            String url = getActivity().getIntent().getExtras().getString("url");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("url", url);
            SpUtils.putBoolean(getActivity(), "sp_splash", true);
            Go.startActivityAndFinishSelf(getActivity(), intent);
        }
    }
}
