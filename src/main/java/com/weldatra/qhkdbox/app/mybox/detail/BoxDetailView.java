/*
 * Supplies the layout and list look of the box detail screen. It names the root layout and gives
 * the navigation bar a back action and a title. It also adds a divider of 5 dp between rows and
 * after the last one. Rows use the item layout named in the class annotation, and onBindView looks
 * up each row's five text views by id.
 */
package com.weldatra.qhkdbox.app.mybox.detail;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.mvp.rv.decoration.RecyclerViewLinearDivider;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Box;

@RVItemLayout(itemLayout = R.layout.adapter_item_box_count)
public class BoxDetailView extends RVViewDelegate<Box> {
    /**
     * Filled in by BoxDetailView_ViewBinding, which finds the view with this id in the inflated
     * layout.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_box_count;
    }

    @Override
    public void initRVViews() {

        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_box_detail);

        // The divider is 5 dp converted to pixels for the current screen, and hasEndDivider(true)
        // also draws it below the final item.
        mXRecyclerView.addItemDecoration(new RecyclerViewLinearDivider.Builder(getActivity())
                .dividerColor(R.color.pageBackgroundColor)
                .dividerSize(DisplayUtils.dp2px(getActivity(), 5))
                .hasEndDivider(true)
                .build());
    }


    @Override
    public void onBindView(@NonNull RVViewHolder holder, Box item, int adapterPosition) {


        android.widget.TextView boxNo = holder.getViewById(R.id.tv_box_id);
        android.widget.TextView boxName = holder.getViewById(R.id.tv_name);
        android.widget.TextView boxDesc = holder.getViewById(R.id.tv_desc);
        android.widget.TextView boxSpec = holder.getViewById(R.id.tv_spec);
        android.widget.TextView boxFee = holder.getViewById(R.id.tv_fee);

    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }
}
