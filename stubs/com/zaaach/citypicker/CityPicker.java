// Stands in for CityPicker (com.zaaach.citypicker, not served): a full-screen dialog listing cities to pick from.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Full-screen city picker: a list with the located city, the hot cities and all provincial
 * capitals, municipalities and special regions, each under its heading. Tapping a city reports it
 * to the listener and closes the picker; the cancel button or back closes it with onCancel.
 * <pre>CityPicker.from(activity).setLocatedCity(..).setHotCities(..).setOnPickListener(..).show()</pre>
 */
public class CityPicker {

    private static final List<City> DEFAULT_HOT_CITIES = Arrays.asList(
            new City("北京", "北京", "010"), new City("上海", "上海", "021"),
            new City("广州", "广东", "020"), new City("深圳", "广东", "0755"),
            new City("天津", "天津", "022"), new City("杭州", "浙江", "0571"),
            new City("南京", "江苏", "025"), new City("成都", "四川", "028"),
            new City("武汉", "湖北", "027"));

    /**
     * Only 34 provincial capitals, municipalities and special regions are listed, with no index
     * bar or search box, unlike the library, which lists the cities from its bundled database and
     * lets the user search them.
     */
    private static final List<City> ALL_CITIES = Arrays.asList(
            new City("北京", "北京", "010"), new City("上海", "上海", "021"),
            new City("天津", "天津", "022"), new City("重庆", "重庆", "023"),
            new City("石家庄", "河北", "0311"), new City("太原", "山西", "0351"),
            new City("呼和浩特", "内蒙古", "0471"), new City("沈阳", "辽宁", "024"),
            new City("长春", "吉林", "0431"), new City("哈尔滨", "黑龙江", "0451"),
            new City("南京", "江苏", "025"), new City("杭州", "浙江", "0571"),
            new City("合肥", "安徽", "0551"), new City("福州", "福建", "0591"),
            new City("南昌", "江西", "0791"), new City("济南", "山东", "0531"),
            new City("郑州", "河南", "0371"), new City("武汉", "湖北", "027"),
            new City("长沙", "湖南", "0731"), new City("广州", "广东", "020"),
            new City("深圳", "广东", "0755"), new City("南宁", "广西", "0771"),
            new City("海口", "海南", "0898"), new City("成都", "四川", "028"),
            new City("贵阳", "贵州", "0851"), new City("昆明", "云南", "0871"),
            new City("拉萨", "西藏", "0891"), new City("西安", "陕西", "029"),
            new City("兰州", "甘肃", "0931"), new City("西宁", "青海", "0971"),
            new City("银川", "宁夏", "0951"), new City("乌鲁木齐", "新疆", "0991"),
            new City("香港", "香港", "1852"), new City("澳门", "澳门", "1853"));

    private final FragmentActivity activity;
    private boolean enableAnim = false;
    private int mAnimStyle;
    private LocatedCity mLocation;
    private List<City> mHotCities;
    private OnPickListener mOnPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    /** Window animations of the picker, used when animation is enabled. */
    public CityPicker setAnimationStyle(int style) {
        this.mAnimStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.mLocation = location;
        return this;
    }

    /** null: the default hot cities. */
    public CityPicker setHotCities(List<City> data) {
        this.mHotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
        return this;
    }

    public void show() {
        // This stub shows a plain Dialog, while the library shows a DialogFragment through the
        // activity's fragment manager.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        final List<Object> rows = new ArrayList<>();
        // Without a located city the row is simply left out and onLocate is never called, unlike
        // the library, whose located row shows a locating state and can ask for the location again
        // through onLocate.
        if (mLocation != null) {
            rows.add("当前定位城市");
            rows.add(mLocation);
        }
        rows.add("热门城市");
        rows.addAll(mHotCities != null ? mHotCities : DEFAULT_HOT_CITIES);
        rows.add("全部城市");
        rows.addAll(ALL_CITIES);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(activity);
        title.setText("选择城市");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(dp(16), 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        bar.addView(cancel);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        ListView list = new ListView(activity);
        list.setAdapter(new RowAdapter(rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(position, (City) rows.get(position));
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        dialog.setContentView(root);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (mOnPickListener != null) {
                    mOnPickListener.onCancel();
                }
            }
        });
        // With animation enabled but no style set, style 0 gives no window animation in this stub,
        // whereas the library falls back to its own default animation.
        if (enableAnim && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(mAnimStyle);
        }
        dialog.show();
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    /** Headings (strings) and cities (City); only cities can be tapped. */
    private class RowAdapter extends BaseAdapter {

        private final List<Object> rows;

        RowAdapter(List<Object> rows) {
            this.rows = rows;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return rows.get(position) instanceof City;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return isEnabled(position) ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            Object row = rows.get(position);
            if (row instanceof City) {
                view.setText(((City) row).getName());
                view.setPadding(dp(16), dp(12), dp(16), dp(12));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                view.setText((String) row);
                view.setPadding(dp(16), dp(6), dp(16), dp(6));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                view.setBackgroundColor(0xFFF0F0F0);
            }
            return view;
        }
    }
}
