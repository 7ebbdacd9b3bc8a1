package com.evlevio.userblankcard_android.mvp;

/**
 * Doesn't implement View2, so PresenterManager can't bind it.
 */
public class EmptyView{


}
