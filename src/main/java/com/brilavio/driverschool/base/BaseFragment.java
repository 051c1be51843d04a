/*
 * Abstract base fragment. onCreateView inflates getLayoutId(), binds ButterKnife views and then
 * calls initView, so bound fields are ready inside initView. The database helper and loadingDialog
 * are created only after initView returns, so they are still null during it. onAttach casts the
 * host to BaseActivity, so hosting it in any other activity throws ClassCastException. The start
 * helpers build intents with the fixed extra keys "type" and "data", or a caller's bundle.
 */
package com.brilavio.driverschool.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilavio.driverschool.databaseutils.DataBaseUtil;
import com.brilavio.driverschool.view.LoadingDialog;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {

    protected View view;
    /**
     * Set in onAttach; used for the database helper and the loading dialog.
     */
    protected BaseActivity context;
    private Unbinder mUnbind;
    private DataBaseUtil mDataBaseUtil;
    protected LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);//初始化view


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = (BaseActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroy can release the bound views.
        mUnbind = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        mDataBaseUtil = DataBaseUtil.getInstance(context);
        // Created after initView, so initView must not use it.
        loadingDialog = new LoadingDialog(context);
        return view;
    }

    @Override
    public void onDestroy() {
        mUnbind.unbind();
        super.onDestroy();
    }


    /**
     * 职     能：打开没有参数的activity
     *
     * @param clazz
     */
    public void startActivity(Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    /**
     * 职     能：打开没有参数的activity，并返回结果
     *
     * @param clazz
     * @param requestCode
     */
    public void startActivityForResult(Class clazz, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 职     能；打开有int参数的activity
     */
    public void startActivity(int type, Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        // Passed under the key "type"; the target reads it from there.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 职     能：打开有bundle参数的activity并返回结果。
     *
     * @param clazz
     */
    public void startActivityForResult(Bundle bundle, Class clazz, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 职     能：打开有Object参数的activity，需实现serializable。
     *
     * @param clazz
     */
    public void startActivity(Serializable object, Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        // Passed under the key "data", which must be Serializable.
        intent.putExtra("data", object);
        startActivity(intent);
    }

    /**
     * 职     能：打开有bundle参数的activity。
     *
     * @param clazz
     */
    public void startActivity(Bundle bundle, Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    public void dismissLoadingDialog(){
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
