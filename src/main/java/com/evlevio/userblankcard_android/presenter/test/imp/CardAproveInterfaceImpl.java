/*
 * Bridges a WebView page and CardAproveActivity: the page calls the @JavascriptInterface methods
 * to set the title, go home, start ID card captures or show errors, and the upload methods call
 * the page's uploadPic1 to uploadPic3 functions with a string. setContext supplies the activity
 * and WebView that these methods dereference, so it must run before the page can call in.
 */
package com.evlevio.userblankcard_android.presenter.test.imp;

import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.evlevio.userblankcard_android.mvp.BaseResponse;
import com.evlevio.userblankcard_android.mvp.StubDataSource;
import com.evlevio.userblankcard_android.base.BasePresenter;
import com.evlevio.userblankcard_android.net.subscriber.ResponseSubscriber;
import com.evlevio.userblankcard_android.net.exception.ResponeThrowable;
import com.evlevio.userblankcard_android.presenter.test.contract.CardAproveContract;
import com.evlevio.userblankcard_android.view.activity.CardAproveActivity;
import com.google.gson.Gson;

public class CardAproveInterfaceImpl
        extends BasePresenter<CardAproveActivity, StubDataSource>
        implements ActivityCompat.OnRequestPermissionsResultCallback, CardAproveContract.Presenter {

    private Holder mOutput;
    private CardAproveActivity mContext;
    private WebView mWebView;

    public static class Holder {
        public String value = null;
    }

    /**
     * 初始化
     *
     * @param context 上下文引用
     */
    public void setContext(CardAproveActivity context, WebView webView, Holder o) {
        mContext = context;
        mOutput = o;
        mWebView = webView;
    }

    //点击了首页
    @JavascriptInterface
    public void goHome() {
        // 注意调用的JS方法名要对应上
        mContext.goHome();
    }

    //设置标题名字
    @JavascriptInterface
    public void setTitleName(String name) {
        // 注意调用的JS方法名要对应上
        mContext.setTitleOnUiThread(name);
    }

    //拍摄页面
    @JavascriptInterface
    public void getPic1(String str) {
        // Bridge methods run on a WebView background thread, so any view work must reach the UI
        // thread, as setTitleName does through setTitleOnUiThread.
        Log.i("lzfgetpic1", ":" + str);
        mContext.captureIdCardFront();
    }

    //拍摄反面
    @JavascriptInterface
    public void getPic2(String str) {
        Log.i("lzfgetpic2", ":" + str);
        mContext.captureIdCardBack();
    }

    //拍摄其他张
    @JavascriptInterface
    public void getPic3(String str) {
        Log.i("lzfgetpic", ":" + str);
        // Unlike getPic1 and getPic2, this method forwards the page's string to the activity.
        mContext.handleJsonResult(str);
    }

    //弹出错误
    @JavascriptInterface
    public void alertError(String str) {
        Toast.makeText(mContext, "" + str, Toast.LENGTH_LONG).show();
    }

    /**
     * Subscribes to the model's loadData with the activity and registers the subscription through
     * the base presenter's addSubscribe.
     */
    public void sendAproveByteToService(int faceType, byte[] frontData) {
        // On failure the view receives ex.message; on success it calls doNothing.
        // super.onError runs first, so the base handling is kept.
        addSubscribe(mModel.loadData(mContext).subscribe(new ResponseSubscriber<String>() {
            @Override
            protected void onError(ResponeThrowable ex) {
                super.onError(ex);
                mView.onWebResult(ex.message);
            }

            @Override
            public void onSuccess(String users) {
                mView.doNothing();
            }
        }));
    }

    public void upLoadCardByte1(String url) {
        Log.i("upLoadCardByte1", ":" + url);
        // Example: the url a'b produces javascript:uploadPic1 ('a\'b'); WebView.loadUrl belongs on
        // the UI thread, so call these upload methods from it.
        mWebView.loadUrl("javascript:uploadPic1 (" + "'" + escapeJs(url) + "'" + ")");
    }

    public void upLoadCardByte2(String url) {
        Log.i("upLoadCardByte2", ":" + url);
        mWebView.loadUrl("javascript:uploadPic2 (" + "'" + escapeJs(url) + "'" + ")");
    }

    public void upLoadCardByte3(String url) {
        mWebView.loadUrl("javascript:uploadPic3 (" + "'" + escapeJs(url) + "'" + ")");
    }

    // Keeps the value inside the single-quoted JavaScript argument
    private static String escapeJs(String value) {
        // A null value returns null, which the upload methods then concatenate as the text null
        // inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; example: it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * The returned text is whatever BaseResponse.toString produces from the status and data set
     * here.
     */
    public String changeToJson(String decodeCode, String jsonMessage) {
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setStatus(decodeCode);
        baseResponse.setData(jsonMessage);
        String toJsonStr = baseResponse.toString();
        Log.i("changeToJson", "4:" + toJsonStr);
        return toJsonStr;
    }

    public BaseResponse changeToString(String toJsonStr) {
        BaseResponse baseResponse = null;
        // Gson fills the BaseResponse fields by JSON name; the log line reads title and message,
        // so the input must parse to a non-null object.
        Gson gson = new Gson();
        baseResponse = gson.fromJson(toJsonStr, BaseResponse.class);
        Log.d("changeToStr", ":" + baseResponse.getTitle() + "---" + baseResponse.getMessage());
        return baseResponse;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
