package com.svkj.basemvvm.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Stand-in for the MVVM library's base activity (the library is not served): binds the layout,
 * hands the view model to the binding, then calls initView and loadData.
 */
public abstract class MvvmActivity extends AppCompatActivity {
    public ViewDataBinding binding;
    public BaseViewModel viewModel;

    public abstract int getLayoutId();

    public abstract int getBindingVariable();

    public abstract BaseViewModel initViewModel();

    public abstract void initView();

    public abstract void loadData();

    public <T extends ViewModel> T provideViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = initViewModel();
        binding.setVariable(getBindingVariable(), viewModel);
        initView();
        loadData();
    }
}
