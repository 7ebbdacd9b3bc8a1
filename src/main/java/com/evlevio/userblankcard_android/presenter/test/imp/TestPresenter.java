/*
 * Loads the master list from MasterListRepository for TestActivity, then shows the list on success
 * or a toast with the error message on failure.
 */
package com.evlevio.userblankcard_android.presenter.test.imp;

import com.evlevio.userblankcard_android.mvp.repository.MasterListRepository;
import com.evlevio.userblankcard_android.base.BasePresenter;
import com.evlevio.userblankcard_android.net.subscriber.ResponseSubscriber;
import com.evlevio.userblankcard_android.net.exception.ResponeThrowable;
import com.evlevio.userblankcard_android.presenter.test.contract.TestContract;
import com.evlevio.userblankcard_android.view.activity.TestActivity;

import java.util.List;

public class TestPresenter extends BasePresenter<TestActivity, MasterListRepository>
        implements TestContract.Presenter {
    public void loadData() {
        // mContext and mModel come from BasePresenter, and the subscription is registered through
        // addSubscribe.
        addSubscribe(mModel.fetchMasterList(mContext)
                .subscribe(new ResponseSubscriber<List<Object>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        // super.onError runs before the toast, so the base subscriber's handling
                        // is kept.
                        super.onError(ex);
                        mView.showToast(ex.message);
                    }

                    @Override
                    public void onSuccess(List<Object> users) {
                        mView.showData(users);
                    }
                }));
    }
}
