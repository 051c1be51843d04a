/*
 * Shows FAQ categories in a three-column grid above a list of frequently asked questions. initView
 * creates the grid adapter and its click handler. setData, called from outside with a HotFAQBean,
 * fills the grid with the bean's categories and the list with its questions. setData relies on
 * initView having already created the grid adapter. Tapping a category opens CommonProblemActivity
 * with that category as the "data" extra.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.HotFAQBean;
import com.brilavio.driverschool.maininterface.activity.mine.CommonProblemActivity;
import com.brilavio.driverschool.maininterface.adapter.CommonProblemAdapter;
import com.brilavio.driverschool.maininterface.adapter.IssueClassifyAdapter;
import com.brilavio.driverschool.view.StabilizeExpandableListView;

import java.io.Serializable;

public class IssueFragment extends BaseFragment {

    @BindView(R.id.lv_issue_hot)
    StabilizeExpandableListView lv_issue_hot;
    @BindView(R.id.rv_issue_classify)
    RecyclerView rv_issue_classify;

    /**
     * Created once in initView and reused by every setData call.
     */
    private IssueClassifyAdapter issueClassifyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_issue;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // The null check means the adapter, its listener and the grid layout manager are set up
        // only the first time initView runs on this instance.
        if (issueClassifyAdapter == null) {
            rv_issue_classify.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            issueClassifyAdapter = new IssueClassifyAdapter(getActivity());
            issueClassifyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    // The item is put into the bundle through a Serializable cast, so an item type
                    // that isn't Serializable throws ClassCastException here on tap.
                    bundle.putSerializable("data", (Serializable) issueClassifyAdapter.getItemData(position));
                    startActivity(bundle, CommonProblemActivity.class);
                }
            });
            rv_issue_classify.setAdapter(issueClassifyAdapter);
        }

    }

    public void setData(HotFAQBean bean) {
        // The grid keeps its adapter and only swaps in the new kinds, while the hot list below
        // gets a fresh adapter.
        issueClassifyAdapter.notifyDataSetChanged(bean.getKind());

        // A new adapter on every call means the list shows only the latest bean's questions
        // instead of adding to earlier ones.
        CommonProblemAdapter commonProblemAdapter = new CommonProblemAdapter(getActivity());
        commonProblemAdapter.setList(bean.getList());
        lv_issue_hot.setAdapter(commonProblemAdapter);
    }

}
