/*
 * Base fragment that mirrors the activity base. It inflates getLayoutId(), binds views, gets its
 * presenter from PresenterManager and attaches the model before initView and initData. It releases
 * them in onDestroy.
 */
package com.evlevio.userblankcard_android.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evlevio.userblankcard_android.mvp.PresenterManager;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Fragment基类
 *
 */

public abstract class BaseFragment<T extends BasePresenter> extends RxFragment implements BaseView<T> {


    protected View rootView;
    protected T presenter;
    /**
     * Host activity, set in onCreate before the view is created.
     */
    protected Context context = null;
    /**************************************
     *
     * MVP框架创建Presenter以及绑定View
     *
     **************************************/
    private void attachModel() {
        if (getModelClass() == null || presenter == null) {
            return;
        }
        bindModel();
    }
    private <T> T bindModel() {
        return PresenterManager.getInstance().bindModel(getModelClass(), presenter);
    }
    private void createPresenter() {
        if (getPresenterClass() != null) {
            presenter = bindViewToManager();
            presenter.mContext = getActivity();
        }
    }
    private <T> T bindViewToManager() {
        return PresenterManager.getInstance().bindView(getPresenterClass(), this);
    }
    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * 返回presenter class
     */
    protected abstract Class getPresenterClass();
    /**
     * 返回model class
     */
    protected abstract Class getModelClass();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            // Inflating with a null parent means the root's layout_ attributes from XML are not
            // applied.
            rootView = inflater.inflate(getLayoutId(), null);
        } else {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        ButterKnife.bind(this, rootView);
        // Unlike the activity base, the presenter and model are ready before initView runs.
        createPresenter();
        attachModel();
        initView(savedInstanceState);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (presenter != null) {
            // As in the activity base, the cache entry stays while this fragment is still the
            // bound view; detachView below then releases it.
            PresenterManager.getInstance().unbindView(getPresenterClass(), this);
            PresenterManager.getInstance().unbindModel(getModelClass(), presenter);
            presenter.detachView();
        }
    }

    @Override
    public void onStart() {
        // Rebinds view, model and context before super.onStart whenever the presenter reports no
        // bound view.
        if (presenter != null && !presenter.isViewBind()) {
            PresenterManager.getInstance().bindView(getPresenterClass(), this);
            PresenterManager.getInstance().bindModel(getModelClass(), presenter);
            presenter.mContext = getActivity();
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is a second call after onCreateView. PresenterManager returns the same cached
        // presenter and, since the view is unchanged, does not reattach it; only mContext is set
        // again.
        createPresenter();
    }

}
