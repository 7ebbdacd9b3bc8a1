package com.evlevio.userblankcard_android.presenter.test.contract;

import com.evlevio.userblankcard_android.mvp.annotation.PresenterBinding;
import com.evlevio.userblankcard_android.mvp.repository.MasterListRepository;
import com.evlevio.userblankcard_android.base.Model;
import com.evlevio.userblankcard_android.presenter.test.imp.TestPresenter;

public interface TestContract {
    /**
     * View2 is bound to MasterListRepository and Presenter to TestPresenter; neither interface
     * declares members.
     */
    @PresenterBinding(presenterClass = MasterListRepository.class)
    interface View2 extends Model {

    }

    @PresenterBinding(presenterClass = TestPresenter.class)
    interface Presenter {

    }
}
