// Device stand-in for the barcodescanner library's camera view: the served library loads
// Android-only native libraries, and there is no camera here. What the camera sees is the picture
// file named by the Java system property camera.picture; startCamera() reads the QR code in it and
// hands a non-empty text to the result handler, on the main thread, as the real view does.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZBarScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResultHandler resultHandler;
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            String text = cn.bingoogolapple.qrcode.zxing.a.a(System.getProperty("camera.picture"));
            if (text != null && text.length() > 0 && resultHandler != null) {
                resultHandler.handleResult(new Result(text));
            }
        }
    };

    public ZBarScannerView(Context context) {
        super(context);
    }

    public ZBarScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        mainHandler.post(scan);
    }

    public void stopCamera() {
        mainHandler.removeCallbacks(scan);
    }

    /** A picture file needs no focusing. */
    public void setAutoFocus(boolean autoFocus) {
    }

    /** Keeps the preview for the next scan; the handler gets the next code the camera reads. */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }
}
