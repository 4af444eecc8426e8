package com.ralravan.ming.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralravan.ming.base.mvp.view.BaseViews;

/**
 * Sets the layout of getLayoutId, then calls initView and initData. The BaseViews outcomes do
 * nothing here; a screen overrides the ones it needs.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements BaseViews<Object> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Finds a view of the content layout, cast to the type the caller assigns it to.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T get(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void success(int requestCode, String body) {
    }

    @Override
    public void successBean(int requestCode, Object body) {
    }

    @Override
    public void fail(int requestCode, String error) {
    }
}
