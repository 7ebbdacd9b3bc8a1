package com.evlevio.userblankcard_android.presenter.test.contract;

import com.evlevio.userblankcard_android.mvp.EmptyBusinessModel;
import com.evlevio.userblankcard_android.mvp.annotation.PresenterBinding;
import com.evlevio.userblankcard_android.presenter.test.imp.TyBusinessPresenter;

public interface TyBusinessContract {
    /**
     * Model is bound to EmptyBusinessModel and Presenter to TyBusinessPresenter; neither interface
     * declares members.
     */
    @PresenterBinding(presenterClass = EmptyBusinessModel.class)
    interface Model extends com.evlevio.userblankcard_android.base.Model {

    }

    @PresenterBinding(presenterClass = TyBusinessPresenter.class)
    interface Presenter {

    }
}
