// Stand-in for the BGAQRCode library's scanning view: only its result delegate interface, which
// ScannerActivity implements, is used here.
package cn.bingoogolapple.qrcode.core;

public abstract class QRCodeView {

    public interface a {
        /** A QR code was read; result is its text. */
        void a(String result);
    }
}
