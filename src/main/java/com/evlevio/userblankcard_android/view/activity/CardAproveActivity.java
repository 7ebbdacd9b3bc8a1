/*
 * Hosts a web page for card verification and bridges it to a native ID card and face capture
 * library. initData reads title, iccid, url and phoneNum from the launch intent, then wires the
 * WebView through WebViewController and exposes the presenter to page scripts as CtclientJS. It
 * then loads either the url extra or a verification URL built from the extras and the app's
 * version code. Capture results arrive through the ResultListener callbacks, are Base64-encoded
 * and turned into JSON by the presenter, and are then uploaded. The interfaceState holder lets the
 * presenter queue a URL that the next onResume loads once.
 */
package com.evlevio.userblankcard_android.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.evlevio.userblankcard_android.R;
import com.evlevio.userblankcard_android.XiaoBaiApplication;
import com.evlevio.userblankcard_android.mvp.BaseResponse;
import com.evlevio.userblankcard_android.base.BaseActivity;
import com.evlevio.userblankcard_android.presenter.test.contract.CardAproveContract;
import com.evlevio.userblankcard_android.presenter.test.imp.CardAproveInterfaceImpl;
import com.evlevio.userblankcard_android.utils.ProgressView;
import com.evlevio.userblankcard_android.utils.PermissionUtils;
import com.evlevio.userblankcard_android.utils.StringUtils;
import com.evlevio.userblankcard_android.utils.WebViewController;
import com.google.gson.Gson;
import com.gzt.faceid5sdk.DetectionAuthentic;
import com.gzt.faceid5sdk.listener.ResultListener;
import com.oliveapp.libimagecapture.datatype.DetectedRect;

public class CardAproveActivity extends BaseActivity<CardAproveInterfaceImpl> implements View.OnClickListener, ResultListener {

    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.commwebkit_webview_pr)
    ProgressView mProgressView;
    @Bind(R.id.imageView)
    ImageView imageView;

    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this object, so an older
     * instance's teardown never clears a newer one.
     */
    public static CardAproveActivity instance; // 静态变量
    private DetectionAuthentic detection;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar("天翼小白卡", true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mains;
    }

    /**
     * Passed to the presenter in initData; any URL left in value is loaded and cleared on the next
     * onResume.
     */
    protected CardAproveInterfaceImpl.Holder interfaceState = new CardAproveInterfaceImpl.Holder();

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The launching intent must carry extras or getExtras() is null; a missing iccid or
        // phoneNum key becomes the text "null" when concatenated into the URL.
        String title = intent.getExtras().getString("title");
        String iccid = intent.getExtras().getString("iccid");
        String url = intent.getExtras().getString("url");
        String phoneNum = intent.getExtras().getString("phoneNum");
        String version = getVersionCode();
        mProgressView.setProgressDrawable(getResources().getDrawable(R.drawable.commwebkit_webview_progressbar));

        // Gives the presenter the activity, the WebView and the shared holder before the page can
        // call into it.
        presenter.setContext(this, mWebview, interfaceState);

        // The constructor installs its clients on mWebview, so the controller does not need to be
        // kept in a field.
        WebViewController controller = new WebViewController(mWebview, mProgressView, imageView, this);
        // Registered before loadUrl so page scripts find the CtclientJS object on the first load.
        mWebview.addJavascriptInterface(presenter, "CtclientJS");
        String resultURL = "https://www.carrier.example/wap/blankCard/blankCard_person/smallWhiteV2_verification_person.html?iccid=" + iccid +
                "&clientType=2&type=" + title + "&version=" + version + "&agentCode=" + phoneNum;

        // A url extra takes precedence and also replaces the title; otherwise the built
        // verification URL is loaded.
        Log.i("url1",resultURL);if (url==null){
            mWebview.loadUrl(resultURL);
        }else {
            initTitleBar("快速订单查询", true, true);
            mWebview.loadUrl(url);
        }


        imageView.setOnClickListener(this);

    }

    @Override
    protected Class getPresenterClass() {
        return CardAproveContract.Presenter.class;
    }

    @Override
    protected Class getModelClass() {
        return CardAproveContract.Model.class;
    }

    @Override
    protected void onBackClick() {
        // The title-bar back button walks the WebView history first and closes the activity only
        // when there is nothing to go back to.
        if ((mWebview == null) || (!mWebview.canGoBack())) {
            finish();
            return;
        }
        mWebview.goBack();
    }

    @Override
    protected void onCloseClick() {
        finish();
    }



    public void goHome() {
        startActivity(new Intent(this, TyBlankCardActivity.class));
    }

    /**
     * Returns versionCode as text, e.g. 12 becomes "12"; on any exception it returns "", leaving
     * version= empty in the built URL.
     */
    public String getVersionCode() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            String packageName = getPackageName();
            packInfo = packageManager.getPackageInfo(packageName, 0);

            String version = packInfo.versionCode + "";
            return version;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public void doNothing() {
    }

    public void captureIdCardFront() {
        // Capture starts only if the storage grant is already held; otherwise PermissionUtils
        // requests it with code 2, and onRequestPermissionsResult starts the capture once the user
        // grants it.
        if (PermissionUtils.checkStoragePermission(this)){
            detection = DetectionAuthentic.getInstance(this, this);
            detection.autenticateToCaptureIdCard(this,0);
        }
    }
    public void captureIdCardBack(){
        // The library instance gets this activity as both context and ResultListener, so results
        // come back through the callbacks below.
        detection = DetectionAuthentic.getInstance(this, this);
        detection.autenticateToCaptureIdCard(this,1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                // Retries the URL that WebViewController.onReceivedError saved in token and sets
                // isLoggedIn to "true", so the next finished page swaps the WebView back in.
                mWebview.loadUrl(XiaoBaiApplication.getInstance().token);
                XiaoBaiApplication.getInstance().isLoggedIn = "true";
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
    /**
     * Shared by the capture callbacks: "0" after an image arrives, "1" when the library reports
     * failure; it is the first argument to changeToJson.
     */
    private String resultCode = "";
    @Override
    public void onFaceImageCaptured(byte[] data) {
        resultCode = "0";
        // 自拍成功
        String imgString = Base64.encodeToString(data, Base64.DEFAULT);
        String param = presenter.changeToJson(resultCode, imgString);
        presenter.upLoadCardByte3(param);
    }

    @Override
    public void onIDCardAutoCaptured(byte[] data) {
        resultCode = "0";
        String imgString = Base64.encodeToString(data, Base64.DEFAULT);
        String param = presenter.changeToJson(resultCode, imgString);
    }
    @Override
    public void onIDCardImageCaptured(byte[] data, DetectedRect rect) {
        resultCode = "0";
        String imgString = Base64.encodeToString(data, Base64.DEFAULT);
        String param = presenter.changeToJson(resultCode, imgString);
        // A null rect sends the image to upLoadCardByte2 and a non-null one to upLoadCardByte1;
        // the log labels call these the back and front sides.
        if (rect == null){
            presenter.upLoadCardByte2(param);
            Log.i("upLoadCardByte1","反面:" + param);
        }else {
            presenter.upLoadCardByte1(param);
            Log.i("upLoadCardByte1","正面:" + param);
        }

    }
    @Override
    public void onSDKUsingFail(String message, String errorCode) {
        // Error code "2000" is only logged; any other code reports resultCode "1" with an empty
        // image through upLoadCardByte3.
        if ("2000".equals(errorCode)){
            Log.i("errorMessage",":"+message);
        }else {
            resultCode = "1";
            String param = presenter.changeToJson(resultCode, "");
           presenter.upLoadCardByte3(param);
            Log.i("errorMessage",":"+message);
        }
    }
    /**
     * 监听Back动作，WebView可后退时后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key walks WebView history like onBackClick, but with no history it
        // falls to the default handling instead of calling finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && (mWebview != null) && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    detection = DetectionAuthentic.getInstance(this, this);
                    detection.autenticateToCaptureIdCard(this,272);
                } else {
                    Toast.makeText(this, "请打开sdcard读写权限", Toast.LENGTH_LONG).show();
                }break;
            default:
                break;

        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // A URL queued in interfaceState is loaded once, then cleared so later resumes do not
        // reload it.
        if (!StringUtils.isEmpty(interfaceState.value)) {
            mWebview.loadUrl(interfaceState.value);
            interfaceState.value = null;
        }

    }

    public void onWebResult(String url) {

    }

    public void setTitleOnUiThread(final String title) {
        // initTitleBar updates views, so the change is posted to the UI thread, which makes this
        // method callable from any thread.
        runOnUiThread(new Runnable() {
            public void run() {
                initTitleBar(title, true, true);
            }
        });
    }

    public void startDetection(String title, String message) {
        // Starts the library's action capture with this activity as listener.
        detection = DetectionAuthentic.getInstance(this, this);
        detection.autenticateToCaptureAction(this);
    }

    public void handleJsonResult(String result) {
        Gson gson = new Gson();
        // Gson returns null for a null or empty result string, and the getTitle call below would
        // then throw.
        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
        startDetection(baseResponse.getTitle(), baseResponse.getMessage());
    }

}
