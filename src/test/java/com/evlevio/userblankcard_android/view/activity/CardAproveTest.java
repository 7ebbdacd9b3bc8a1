/*
 * Each test opens CardAproveActivity through open(), with fixed extras and an optional url, and
 * reaches its WebView through a Robolectric shadow. The tests call the web and chrome clients and
 * the download listener directly, and call the CtclientJS bridge object as page JavaScript would.
 * The camera is stubbed through the camera.picture system property, which camera() sets and
 * noCamera() clears after each test. Many of the activity's reactions are posted to the main
 * looper, so the tests call idle() before asserting. Results are compared with the javascript:
 * URLs that upload() builds, since a script callback shows up as the last loaded URL.
 */
package com.evlevio.userblankcard_android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlevio.userblankcard_android.R;
import com.evlevio.userblankcard_android.presenter.test.imp.CardAproveInterfaceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

/** The approval web page, its web view behaviour and the CtclientJS bridge. */
@RunWith(RobolectricTestRunner.class)
public class CardAproveTest {
    private static final String PAGE = "https://www.carrier.example/wap/blankCard/blankCard_person/smallWhiteV2_verification_person.html";

    private ActivityController<CardAproveActivity> controller;

    @After
    public void noCamera() {
        // Clearing the property after every test stops a picture set by one test from reaching the
        // next.
        System.clearProperty("camera.picture");
    }

    private CardAproveActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardAproveActivity.class)
                .putExtra("title", "4").putExtra("iccid", "8986031234567890123").putExtra("phoneNum", "13800138000");
        // The url extra is added only when a url is given; with none, the activity builds the
        // approval page URL itself, as loadsApprovalUrlOrGivenUrl checks.
        controller = Robolectric.buildActivity(CardAproveActivity.class, url == null ? intent : intent.putExtra("url", url)).setup();
        return controller.get();
    }

    private static ShadowWebView web(CardAproveActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    /** The object the page's JavaScript calls as CtclientJS. */
    private static CardAproveInterfaceImpl bridge(CardAproveActivity activity) {
        return (CardAproveInterfaceImpl) web(activity).getJavascriptInterface("CtclientJS");
    }

    /** Sets the camera's picture, larger than one Base64 line so that line breaks are escaped. */
    private static byte[] camera() throws Exception {
        // The picture is 120 bytes, which give 160 Base64 characters; Base64.DEFAULT wraps these
        // at 76 characters, so the encoded text contains line breaks.
        byte[] picture = new byte[120];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) (i * 7);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        // The test then passes the file's path on by setting the property. Clearing it later in a
        // test makes the next capture fail, which idCardAndFacePicturesAreUploaded checks as
        // status 1 with empty data.
        System.setProperty("camera.picture", file.getPath());
        return picture;
    }

    private static String upload(int n, String status, byte[] data) {
        // Line breaks become the two characters backslash-n, so the JSON sits on one line inside
        // the script. With null data the field is empty: upload(3, "1", null) gives
        // javascript:uploadPic3 ('{"status":"1","data":""}').
        String base64 = data == null ? "" : Base64.encodeToString(data, Base64.DEFAULT).replace("\n", "\\n");
        return "javascript:uploadPic" + n + " ('{\"status\":\"" + status + "\",\"data\":\"" + base64 + "\"}')";
    }

    private static void idle() {
        // Runs all tasks already posted to the main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsApprovalUrlOrGivenUrl() {
        CardAproveActivity activity = open(null);
        // The expected query is, in order: iccid and agentCode from the iccid and phoneNum extras,
        // type from the title extra "4", and the fixed clientType=2 and version=1.
        assertEquals(PAGE + "?iccid=8986031234567890123&clientType=2&type=4&version=1&agentCode=13800138000", web(activity).getLastLoadedUrl());
        assertEquals("天翼小白卡", ((TextView) activity.findViewById(R.id.xiaobai_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_close).getVisibility());
        assertSame(activity, bridge(activity).getView());

        // When a url is given it is loaded as is, and the title shown follows from that URL
        // instead of the default one.
        activity = open("https://www.operator.example/wap/blankCard/orderQueryLogin.html");
        assertEquals("https://www.operator.example/wap/blankCard/orderQueryLogin.html", web(activity).getLastLoadedUrl());
        assertEquals("快速订单查询", ((TextView) activity.findViewById(R.id.xiaobai_title)).getText().toString());
    }

    @Test
    public void backGoesBackInHistoryThenFinishes() {
        CardAproveActivity activity = open(null);
        // With history available, both the back button and the hardware back key must step back in
        // the page, which makes two goBack calls, and the activity must stay open.
        web(activity).setCanGoBack(true);
        activity.findViewById(R.id.btn_back).performClick();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, web(activity).getGoBackInvocations());
        assertTrue(!activity.isFinishing());
        web(activity).setCanGoBack(false);
        activity.findViewById(R.id.btn_back).performClick();
        // Without history, back finishes the activity; the close button finishes it whatever the
        // history.
        assertTrue(activity.isFinishing());

        activity = open(null);
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewShowsProgressErrorsAndReloads() {
        CardAproveActivity activity = open(null);
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        View progress = activity.findViewById(R.id.commwebkit_webview_pr);
        View error = activity.findViewById(R.id.imageView);

        web(activity).getWebViewClient().onPageStarted(webView, PAGE, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Starting a page shows the progress bar and hides the error image; a progress of 100
        // hides the bar again.
        assertEquals(View.GONE, error.getVisibility());
        web(activity).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        web(activity).getWebViewClient().onReceivedError(webView, -2, "offline", PAGE);
        // After a load error the WebView becomes INVISIBLE, not GONE, and the error image shows.
        assertEquals(View.INVISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        // Loading about:blank first means that PAGE as the last URL can only come from the reload
        // triggered by tapping the error image.
        webView.loadUrl("about:blank");
        error.performClick();
        assertEquals(PAGE, web(activity).getLastLoadedUrl());
        web(activity).getWebViewClient().onPageFinished(webView, PAGE);
        // The WebView is shown again after a delay, so the clock is advanced 10 ms before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        web(activity).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        // A non-http scheme is handed to the system: the URL is consumed (true) and an intent with
        // that URL as its data is started.
        assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://pay?id=1"));
        assertEquals("weixin://pay?id=1", shadowOf(activity).getNextStartedActivity().getDataString());
        web(activity).getDownloadListener().onDownloadStart("https://www.carrier.example/app.apk", "", "", "", 1);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.carrier.example/app.apk", download.getDataString());
        // From here on, starting an intent that no activity can handle throws
        // ActivityNotFoundException; the second download must absorb that without finishing the
        // page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        web(activity).getDownloadListener().onDownloadStart("https://www.carrier.example/app.apk", "", "", "", 1);
        assertTrue("no app for the download: the page stays", !activity.isFinishing());

        final boolean[] confirmed = new boolean[1];
        // The ok result records the boolean it is confirmed with, so confirmed[0] shows that the
        // positive button passed true.
        JsResult ok = new JsResult(r -> confirmed[0] = r.getResult());
        JsResult cancel = new JsResult(r -> { });
        for (JsResult result : new JsResult[]{ok, cancel}) {
            assertTrue(web(activity).getWebChromeClient().onJsConfirm(webView, PAGE, "sure?", result));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("App Titler", shadowOf(dialog).getTitle().toString());
            // Each dialog is answered with the opposite button: positive for ok, negative for
            // cancel.
            dialog.getButton(result == ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
        }
        assertTrue(confirmed[0]);
        // The negative button must cancel its result, and the positive button must not.
        assertTrue(!shadowOf(ok).wasCancelled() && shadowOf(cancel).wasCancelled());
    }

    @Test
    public void bridgeGoesHomeSetsTitleAndAlerts() {
        CardAproveActivity activity = open(null);
        CardAproveInterfaceImpl page = bridge(activity);
        page.goHome();
        // goHome must start TyBlankCardActivity.
        assertEquals(TyBlankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page.setTitleName("实名认证");
        // The title change is posted to the UI thread, so it only appears after idle(); the toast
        // from alertError is checked without idle().
        idle();
        assertEquals("实名认证", ((TextView) activity.findViewById(R.id.xiaobai_title)).getText().toString());
        page.alertError("身份证已过期");
        assertEquals("身份证已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idCardAndFacePicturesAreUploaded() throws Exception {
        byte[] picture = camera();
        // The storage permission is granted up front, so each getPic call goes straight to the
        // camera instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CardAproveActivity activity = open(null);
        CardAproveInterfaceImpl page = bridge(activity);
        // Each getPic call answers asynchronously through its own uploadPicN callback; getPic3
        // also takes a JSON argument with a title and a message.
        page.getPic1("");
        idle();
        assertEquals(upload(1, "0", picture), web(activity).getLastLoadedUrl());
        page.getPic2("");
        idle();
        assertEquals(upload(2, "0", picture), web(activity).getLastLoadedUrl());
        page.getPic3("{\"title\":\"请眨眼\",\"message\":\"活体检测\"}");
        idle();
        assertEquals(upload(3, "0", picture), web(activity).getLastLoadedUrl());

        System.clearProperty("camera.picture");
        page.getPic3("{\"title\":\"请眨眼\",\"message\":\"活体检测\"}");
        idle();
        assertEquals(upload(3, "1", null), web(activity).getLastLoadedUrl());
        ((WebView) activity.findViewById(R.id.webview)).loadUrl("about:blank");
        // Loading about:blank first means that if the SDK failure loaded any script, the last URL
        // would no longer be about:blank.
        activity.onSDKUsingFail("cancelled", "2000");
        assertEquals("about:blank", web(activity).getLastLoadedUrl());
    }

    @Test
    public void idCardFrontAsksForStoragePermission() throws Exception {
        byte[] picture = camera();
        CardAproveActivity activity = open(null);
        bridge(activity).getPic1("");
        idle();
        // Without the permission, getPic1 asks for it with request code 2 instead of taking a
        // picture.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial only shows a toast; a later grant with the same code goes on to take and upload
        // the front-side picture.
        activity.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开sdcard读写权限", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(upload(1, "0", picture), web(activity).getLastLoadedUrl());
    }

    @Test
    public void resumeLoadsPendingUrlOnce() {
        CardAproveActivity activity = open(null);
        // The URL waiting in interfaceState is loaded on the next resume.
        activity.interfaceState.value = "https://www.carrier.example/next.html";
        controller.pause().resume();
        assertEquals("https://www.carrier.example/next.html", web(activity).getLastLoadedUrl());
        ((WebView) activity.findViewById(R.id.webview)).loadUrl("about:blank");
        // A second resume must not load the URL again, so the value is used up once loaded;
        // about:blank stays the last URL.
        controller.pause().resume();
        assertEquals("about:blank", web(activity).getLastLoadedUrl());
    }
}
