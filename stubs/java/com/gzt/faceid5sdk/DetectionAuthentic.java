// Device stand-in for the face / ID-card capture SDK (a closed SDK with a camera): the picture the
// camera takes is the file named by the Java system property camera.picture. Each capture hands
// its bytes to the listener on the main thread, or reports onSDKUsingFail when there is no picture.
package com.gzt.faceid5sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.gzt.faceid5sdk.listener.ResultListener;
import com.oliveapp.libimagecapture.datatype.DetectedRect;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DetectionAuthentic {
    /** Code of onSDKUsingFail when the camera gives no picture. */
    public static final String NO_PICTURE = "1001";

    private final ResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DetectionAuthentic(ResultListener listener) {
        this.listener = listener;
    }

    public static DetectionAuthentic getInstance(Activity activity, ResultListener listener) {
        return new DetectionAuthentic(listener);
    }

    /** side 1 is the back of the card (no rect); any other side is the front. */
    public void autenticateToCaptureIdCard(Activity activity, final int side) {
        capture(new Capture() {
            @Override
            public void deliver(byte[] picture) {
                listener.onIDCardImageCaptured(picture, side == 1 ? null : new DetectedRect());
            }
        });
    }

    public void autenticateToCaptureAction(Activity activity) {
        capture(new Capture() {
            @Override
            public void deliver(byte[] picture) {
                listener.onFaceImageCaptured(picture);
            }
        });
    }

    private interface Capture {
        void deliver(byte[] picture);
    }

    private static byte[] read(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private void capture(final Capture capture) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String path = System.getProperty("camera.picture");
                byte[] picture = path == null ? null : read(path);
                if (picture == null) {
                    listener.onSDKUsingFail("no camera picture", NO_PICTURE);
                } else {
                    capture.deliver(picture);
                }
            }
        });
    }
}
