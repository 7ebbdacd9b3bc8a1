// Stand-in for the barcodescanner library's scan result (device stand-in; see ZBarScannerView).
package me.dm7.barcodescanner.zbar;

public class Result {
    private final String contents;

    public Result(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
