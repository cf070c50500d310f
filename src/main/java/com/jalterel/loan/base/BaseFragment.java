/*
 * Base for fragments. onCreateView inflates the layout id that the subclass returns from setLayout
 * and binds the annotated views with ButterKnife. It then calls initView, initData and initEvents
 * in that order, so data loading and listener setup can rely on the bound views. onDestroyView
 * releases the binding. mContext is set in onAttach and is used by the toast and activity-start
 * helpers.
 */
package com.jalterel.loan.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalterel.loan.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类Fragment
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder mUnbinder;

    protected abstract int setLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initEvents();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        initEvents();
        return view;
    }

    public void showToast(String msg) {
        ToastUtils.show(mContext, msg);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is assigned only in onCreateView, so this call relies on that method having
        // run.
        mUnbinder.unbind();
    }
}
