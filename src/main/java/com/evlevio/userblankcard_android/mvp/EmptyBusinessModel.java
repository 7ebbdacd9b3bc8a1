package com.evlevio.userblankcard_android.mvp;

import com.evlevio.userblankcard_android.presenter.test.contract.TyBusinessContract;

/**
 * The business screen's model; it holds no data.
 */
public class EmptyBusinessModel implements TyBusinessContract.Model {


}
