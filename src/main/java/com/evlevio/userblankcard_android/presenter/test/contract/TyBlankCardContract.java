package com.evlevio.userblankcard_android.presenter.test.contract;

import com.evlevio.userblankcard_android.mvp.EmptyModel;
import com.evlevio.userblankcard_android.mvp.annotation.PresenterBinding;
import com.evlevio.userblankcard_android.presenter.test.imp.TyBlankCardPresenter;

public interface TyBlankCardContract {
    /**
     * Model is bound to EmptyModel and Presenter to TyBlankCardPresenter; neither interface
     * declares members.
     */
    @PresenterBinding(presenterClass = EmptyModel.class)
    interface Model extends com.evlevio.userblankcard_android.base.Model {

    }

    @PresenterBinding(presenterClass = TyBlankCardPresenter.class)
    interface Presenter {

    }
}
