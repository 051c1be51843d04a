/*
 * Inflates the fragment_empty layout and sets up nothing else.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.os.Bundle;
import android.view.View;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

    }

}
