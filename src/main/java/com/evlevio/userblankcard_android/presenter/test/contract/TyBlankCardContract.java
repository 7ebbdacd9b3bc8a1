package com.evlevio.userblankcard_android.presenter.test.contract;

import com.evlevio.userblankcard_android.mvp.EmptyModel;
import com.evlevio.userblankcard_android.mvp.annotation.PresenterBinding;
import com.evlevio.userblankcard_android.base.Model;
import com.evlevio.userblankcard_android.presenter.test.imp.TyBlankCardPresenter;

public interface TyBlankCardContract {
    /**
     * View2 is bound to EmptyModel and Presenter to TyBlankCardPresenter; neither interface
     * declares members.
     */
    @PresenterBinding(presenterClass = EmptyModel.class)
    interface View2 extends Model {

    }

    @PresenterBinding(presenterClass = TyBlankCardPresenter.class)
    interface Presenter {

    }
}
