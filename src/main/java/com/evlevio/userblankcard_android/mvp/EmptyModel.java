package com.evlevio.userblankcard_android.mvp;

/**
 * Implements no interface, so it can't be cast to Model in bindModel.
 */
public class EmptyModel{

}
