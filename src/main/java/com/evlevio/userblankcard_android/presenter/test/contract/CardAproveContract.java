package com.evlevio.userblankcard_android.presenter.test.contract;

import com.evlevio.userblankcard_android.mvp.StubDataSource;
import com.evlevio.userblankcard_android.mvp.annotation.PresenterBinding;
import com.evlevio.userblankcard_android.presenter.test.imp.CardAproveInterfaceImpl;

public interface CardAproveContract {
    /**
     * Model is bound to StubDataSource and Presenter to CardAproveInterfaceImpl; neither interface
     * declares members.
     */
    @PresenterBinding(presenterClass = StubDataSource.class)
    interface Model extends com.evlevio.userblankcard_android.base.Model {

    }

    @PresenterBinding(presenterClass = CardAproveInterfaceImpl.class)
    interface Presenter {

    }
}
