/*
 * Subclasses supply a layout and a view model class, and the base wires the two together before
 * initView runs, so initView can use both getters. The binding and view model stay null until
 * onCreate has run. Because ViewModelProvider is scoped to the activity, the same view model
 * instance comes back after a configuration change.
 */
package com.solvenix.server.ctsgiant.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Page with a data-binding layout and a view model: onCreate sets the layout from getLayoutId,
 * makes the view model of getViewModelClass, then calls initView.
 */
public abstract class BaseActivity<VM extends ViewModel, B extends ViewDataBinding> extends AppCompatActivity {
    private B binding;
    private VM viewModel;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract Class<VM> getViewModelClass();

    protected void initView() {
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Lets LiveData expressions in the layout observe this page's lifecycle and update with
        // it.
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        initView();
    }
}
