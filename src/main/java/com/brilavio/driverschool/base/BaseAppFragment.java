package com.brilavio.driverschool.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brilavio.driverschool.view.LoadingDialog;

/**
 * Base of the main tab fragments. Unlike BaseFragment, subclasses inflate and bind their views in
 * their own onCreateView; the base only keeps the host activity and a loading dialog for it.
 */
public class BaseAppFragment extends Fragment {

    /**
     * The host, which must be a BaseActivity. Set in onAttach.
     */
    protected BaseActivity activity;
    protected LoadingDialog loadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
        loadingDialog = new LoadingDialog(this.activity);
    }

    /**
     * Called by subclasses from their onCreateView once their views are bound. The base has no
     * views of its own to set up.
     */
    protected void initView(View rootView, Bundle savedInstanceState) {
    }
}
