package com.evlevio.userblankcard_android.base;

/**
 * it will be managed by PresenterManager
 * ,then you can attach or detach view to presenter easy
 * @param <P>
 */

public interface BaseView<P> {
}
