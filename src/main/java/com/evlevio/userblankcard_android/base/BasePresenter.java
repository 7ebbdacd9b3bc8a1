package com.evlevio.userblankcard_android.base;

import android.content.Context;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类: holds the bound view and model, shared through PresenterManager.
 */
public abstract class BasePresenter<V extends BaseView, M extends Model> {

    protected V mView;
    protected M mModel;
    /**
     * Set by BaseActivity / BaseFragment each time a screen binds this presenter.
     */
    protected Context mContext;

    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void attachView(V view) {
        mView = view;
    }

    /**
     * Also unsubscribes the requests started for the view.
     */
    public void detachView() {
        mView = null;
        mSubscriptions.clear();
    }

    public V getView() {
        return mView;
    }

    public boolean isViewBind() {
        return mView != null;
    }

    public void attachModel(M model) {
        mModel = model;
    }

    public void detachModel() {
        mModel = null;
    }

    public M getModel() {
        return mModel;
    }

    protected void addSubscribe(Subscription subscription) {
        mSubscriptions.add(subscription);
    }
}
