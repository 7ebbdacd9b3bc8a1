package com.evlevio.userblankcard_android.base;

/**
 * define Interface to extend for data
 *
 */

public interface Model {

}
