/*
 * Configures a WebView for the app's pages and ties it to a ProgressView and an error image.
 * setupWebView, run from the constructor, enables JavaScript, zoom and storage. It then installs a
 * chrome client that drives the progress bar, answers JavaScript confirm dialogs and forwards page
 * titles, a view client that switches between the page and the error image, and a download
 * listener. The view client shares state with XiaoBaiApplication: a load error sets isLoggedIn to
 * "false" and keeps the failing URL in token, and a finished page reveals the WebView again only
 * while isLoggedIn is "true".
 */
package com.evlevio.userblankcard_android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.evlevio.userblankcard_android.XiaoBaiApplication;

public class WebViewController {
    private Activity activity;
    protected String backToAppQuery = "type=back_to_app";
    protected WebView webView;
    private ProgressView progressView;
    private ImageView errorView;

    public WebViewController(WebView webView,
                             ProgressView progressView, ImageView errorView, Activity activity) {
        this.webView = webView;
        this.progressView = progressView;
        this.activity = activity;
        this.errorView = errorView;
        setupWebView();
    }
    @SuppressWarnings("deprecation")
    public void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// JS
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebChromeClient(new ProgressChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After onReceivedError has set isLoggedIn to "false", the error image stays up
                // until CardAproveActivity sets it back to "true" and reloads.
                if (XiaoBaiApplication.getInstance().isLoggedIn == "true"){
                    // The 1 ms post defers the swap until this callback has returned;
                    // runOnUiThread then applies the visibility change on the UI thread.
                    Handler handler =new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.setVisibility(View.VISIBLE);
                                    errorView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 1);

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load shows the progress bar and hides the error image; making the
                // WebView visible again is left to onPageFinished.
                progressView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Records the failure on the application object; tapping the error image in
                // CardAproveActivity reloads the URL kept in token.
                XiaoBaiApplication.getInstance().isLoggedIn = "false";
                XiaoBaiApplication.getInstance().token = failingUrl;
                Log.i("lllonReceivedError","加载失败：：："+failingUrl);
                webView.setVisibility(View.INVISIBLE);
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = false;
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    view.loadUrl(url);
                    result = true;
                } else {
                    Uri uri = Uri.parse(url);
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            ((Activity) view.getContext()).startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        result = true;

                    } else {
                        result = super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return result;
            }
        });



        // The WebView does not fetch downloads itself; the URL goes to whatever app handles
        // ACTION_VIEW, and if none exists the ActivityNotFoundException is only printed.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    final class ProgressChromeClient extends WebChromeClient {

        /**
         * Shows the bar on every update and hides it once progress reaches 100; the 0 to 100
         * values from onProgressChanged map directly onto the ProgressView percentage.
         */
        private void updateProgress(int progress) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(progress);
            if (progress == 100) {
                progressView.setVisibility(View.GONE);
            }
        }


        /**
         * Returning true tells the WebView the dialog is handled here; the page's confirm()
         * resolves when the user taps OK (confirm) or Cancel (cancel).
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            new AlertDialog.Builder(activity).setTitle("App Titler")//设置对话框标题

                    .setMessage(message)//设置显示的内容

                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {//添加确定按钮

                        @Override

                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                            result.confirm();
                        }

                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {//添加取消按钮
                @Override

                public void onClick(DialogInterface dialog, int which) {//响应事件
                    result.cancel();
                }

            })

                    .create()

                    .show();//显示此对话框
            return true;
        }

        public void onProgressChanged(WebView view, int newProgress) {// 载入进度改变而触发
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // titleListener is a field of the outer controller; when it is null, titles go only to
            // the default handling.
            if (titleListener != null) {
                titleListener.onTitleChanged(title);
            }
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Read by ProgressChromeClient.onReceivedTitle; null means page titles are not forwarded.
     */
    private OnTitleChangedListener titleListener;

    public interface OnTitleChangedListener {
        void onTitleChanged(String title);
    }

}
