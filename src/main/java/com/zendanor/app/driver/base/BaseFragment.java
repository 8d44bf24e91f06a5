package com.zendanor.app.driver.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates GetLayoutId(), binds it with ButterKnife and hands it to LayoutInitView. LoadData runs
 * each time the fragment is visible with its view created (lazy loading in a ViewPager). isInit is
 * true while the view exists; isLoad turns true after the first LoadData, so inside that first call
 * it is still false.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context context;
    protected boolean isInit = false;
    protected boolean isLoad = false;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(GetLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        LayoutInitView(view);
        isInit = true;
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (isInit && getUserVisibleHint()) {
            LoadData();
            isLoad = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
        mUnbinder.unbind();
    }

    protected abstract
    @LayoutRes
    int GetLayoutId();

    protected abstract void LayoutInitView(View view);

    protected abstract void LoadData();
}
