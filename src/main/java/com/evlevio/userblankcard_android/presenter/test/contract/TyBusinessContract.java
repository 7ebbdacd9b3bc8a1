package com.evlevio.userblankcard_android.presenter.test.contract;

import com.evlevio.userblankcard_android.mvp.EmptyView;
import com.evlevio.userblankcard_android.mvp.annotation.PresenterBinding;
import com.evlevio.userblankcard_android.base.Model;
import com.evlevio.userblankcard_android.presenter.test.imp.TyBusinessPresenter;

public interface TyBusinessContract {
    /**
     * View2 is bound to EmptyView and Presenter to TyBusinessPresenter; neither interface declares
     * members.
     */
    @PresenterBinding(presenterClass = EmptyView.class)
    interface View2 extends Model {

    }

    @PresenterBinding(presenterClass = TyBusinessPresenter.class)
    interface Presenter {

    }
}
