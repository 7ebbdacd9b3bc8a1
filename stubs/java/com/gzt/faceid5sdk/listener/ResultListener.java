// Stand-in for the face SDK's result callbacks (device stand-in; see DetectionAuthentic).
package com.gzt.faceid5sdk.listener;

import com.oliveapp.libimagecapture.datatype.DetectedRect;

public interface ResultListener {
    void onFaceImageCaptured(byte[] data);

    void onIDCardAutoCaptured(byte[] data);

    /** rect is null for the back of the card. */
    void onIDCardImageCaptured(byte[] data, DetectedRect rect);

    void onSDKUsingFail(String message, String errorCode);
}
