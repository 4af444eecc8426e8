package com.ralravan.ming.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId as the root view, then calls initView with it and initData.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    public abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * Finds a view inside the root view, cast to the type the caller assigns it to.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T get(int id) {
        return (T) rootView.findViewById(id);
    }
}
