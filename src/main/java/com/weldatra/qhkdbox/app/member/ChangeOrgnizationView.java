/*
 * Owns the organization list UI for the picker screen and is the half of it that hands a result
 * back. The keyword field and the navigation bar come from the ButterKnife binding. The list view
 * is looked up from the activity and backed by a raw list that the adapter shares. The activity
 * feeds search results in through addDatas. A tap on a row returns that DOrgnization under the
 * "entity" extra with RESULT_OK and finishes the activity, which is what
 * MemberInfoActivity.onActivityResult reads.
 */
package com.weldatra.qhkdbox.app.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOrgnization;

import java.util.ArrayList;
import java.util.List;

public class ChangeOrgnizationView extends ViewDelegate {

	@BindView(R.id.navigationbar)
	NavigationBar mNavigationBar;
	@BindView(R.id.et_keywords)
	EditText mEtKeywords;

	private ListView listView = null;
	private OrgnizationAdapter adapter;
	/**
	 * The adapter holds this same list instance, so it is only cleared and refilled, never
	 * reassigned, and each change is followed by notifyDataSetChanged.
	 */
	private List list = null;

	private final static int MEMBER_INFO_RESULT = 10001;


	@Override
	public int getRootLayoutId() {
		return R.layout.activity_change_orgnization;
	}

	@Override
	public void initWidget(Bundle savedInstanceState) {
		setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_change_orgnization);
		initViews();
	}


	private void initViews() {

		setupListView();
	}


	private void setupListView() {
		list = new ArrayList<>();
		adapter = new OrgnizationAdapter(getActivity(), R.layout.adapter_item_change_orgnization, list);
		// The list view is fetched from the activity rather than bound by annotation, so
		// setupListView must run after the layout is inflated, which initWidget guarantees.
		listView = (ListView) getActivity().findViewById(R.id.lv_change_orgnizations);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				DOrgnization entity = (DOrgnization) list.get(position);

				// Hand the chosen organization back to the caller
				Intent intent = new Intent();
				// The key "entity" must match the one MemberInfoActivity reads, and DOrgnization
				// must be Serializable for this extra.
				intent.putExtra("entity", entity);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		});
	}

	/**
	 * Appends one organization unless an item with the same id is already present, compared by id
	 * and not by identity; for example, adding id 5 twice leaves a single entry.
	 */
	public void addData(DOrgnization entity) {
		Boolean isSame = false;

		long id = entity.getId();
		for (int i = 0; i < list.size(); i++) {
			if (id == ((DOrgnization) list.get(i)).getId()) {
				isSame = true;
				break;
			}
		}

		if (!isSame) {
			list.add(entity);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Replaces the contents in place, so earlier search results are dropped rather than merged.
	 */
	public void addDatas(List<DOrgnization> datas) {
		list.clear();
		list.addAll(datas);
		adapter.notifyDataSetChanged();
	}

	public List getDataList() {
		return list;
	}


	public void refreshList() {
		adapter.notifyDataSetChanged();
	}


	public int getListSize() {
		return list.size();
	}

	/**
	 * Returns the raw text, untrimmed, so a field holding only spaces is not treated as empty by
	 * the activity's check.
	 */
	public String getKeywords() {
		return mEtKeywords.getText().toString();
	}
}
