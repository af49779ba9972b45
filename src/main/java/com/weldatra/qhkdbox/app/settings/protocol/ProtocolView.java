/*
 * Builds the protocol Q&A page. initRVViews sets the titled navigation bar and adds an inflated
 * header holding a GridLayout. refreshPageDatas later fills that grid with one tappable cell per
 * protocol and hands the questions to the list adapter, whose rows show only the question text.
 * initRVViews must run before refreshPageDatas, because the grid field is only set there. Each
 * protocol cell opens WebActivity with that protocol's url and name.
 */
package com.weldatra.qhkdbox.app.settings.protocol;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.entity.ProtocolAndQuestion;

import java.util.List;

@RVItemLayout(itemLayout = R.layout.adapter_item_protocal_question)
public class ProtocolView extends RVViewDelegate<ProtocolAndQuestion.QuestionsBean> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    private GridLayout mGridLayout;


    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_protocol_qa);
        // Inflating with the list as parent but attachToRoot false gives the header layout params
        // suited to the list without attaching it; addHeaderView then places it above the rows.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_protocal, mXRecyclerView, false);
        mGridLayout = (GridLayout) headerView.findViewById(R.id.gl_protocol);
        mGridLayout.setFocusable(true);
        mGridLayout.setFocusableInTouchMode(true);
        mXRecyclerView.addHeaderView(headerView);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, ProtocolAndQuestion.QuestionsBean data, final int position) {
        ((TextView) holder.getViewById(R.id.tv_question)).setText(data.question);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    /**
     * Grid cells and question rows are appended to whatever is already shown; nothing is cleared
     * first.
     */
    public void refreshPageDatas(ProtocolAndQuestion protocols) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        List<ProtocolAndQuestion.ProtocolsBean> protocolsList = protocols.protocols;
        // The column count is set before any cell is added, because setupProtocolItem compares
        // each index against it to decide the top margin.
        mGridLayout.setColumnCount(3);
        for (int i = 0; i < protocolsList.size(); i++) {
            final ProtocolAndQuestion.ProtocolsBean protocol = protocolsList.get(i);
            View v = setupProtocolItem(inflater, protocol, i);
            mGridLayout.addView(v);
        }
        addDataList(protocols.questions);
    }

    private View setupProtocolItem(LayoutInflater inflater, final ProtocolAndQuestion.ProtocolsBean protocol, int i) {
        // Inflated against the grid without attaching, so getLayoutParams returns
        // GridLayout.LayoutParams, which the cast below relies on.
        View v = inflater.inflate(R.layout.layout_protocol_item, mGridLayout, false);
        TextView protocolItem = (TextView) v.findViewById(R.id.tv_protocol_item);
        ImageView img = (ImageView) v.findViewById(R.id.iv_protocol_item);
        protocolItem.setText(protocol.name);
        ImageLoaderProxy.loadImageFromUrl(getActivity(), protocol.iconUrl, img);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("webUrl", protocol.url);
                intent.putExtra("webTitle", protocol.name);
                Go.startActivity(getActivity(), intent);
            }
        });
        // With 3 columns, indices 0 to 2 form the first row and get no margin, and index 3 onward
        // (the second row and below) gets a 10dp top margin to separate the rows.
        if (i >= mGridLayout.getColumnCount()) {
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) v.getLayoutParams();
            params.topMargin = DisplayUtils.dp2px(getActivity(), 10);
            v.setLayoutParams(params);
        }
        return v;
    }
}
