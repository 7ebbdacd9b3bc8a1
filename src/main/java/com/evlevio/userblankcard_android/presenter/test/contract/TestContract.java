package com.evlevio.userblankcard_android.presenter.test.contract;

import com.evlevio.userblankcard_android.mvp.annotation.PresenterBinding;
import com.evlevio.userblankcard_android.mvp.repository.MasterListRepository;
import com.evlevio.userblankcard_android.presenter.test.imp.TestPresenter;

public interface TestContract {
    /**
     * Model is bound to MasterListRepository and Presenter to TestPresenter; neither interface
     * declares members.
     */
    @PresenterBinding(presenterClass = MasterListRepository.class)
    interface Model extends com.evlevio.userblankcard_android.base.Model {

    }

    @PresenterBinding(presenterClass = TestPresenter.class)
    interface Presenter {

    }
}
