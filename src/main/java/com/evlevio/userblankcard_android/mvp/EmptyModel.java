package com.evlevio.userblankcard_android.mvp;

import com.evlevio.userblankcard_android.presenter.test.contract.TyBlankCardContract;

/**
 * The main card screen's model; it holds no data.
 */
public class EmptyModel implements TyBlankCardContract.Model {

}
