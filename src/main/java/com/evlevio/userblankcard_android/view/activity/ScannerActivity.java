/*
 * Runs a camera scanner screen that returns a scanned or image-derived text to its caller in the
 * "result" extra and then closes. The ZBar view is started with this activity as its handler in
 * onResume and stopped in onPause, so scans only arrive while the screen is in front. The album
 * button starts a photo picker with request code 666. The picked path is stored in imagePath and
 * handed to DecodeImageTask off the main thread, and that task's text leaves through the same
 * "result" extra. Storage permission is checked through EasyPermissions on every onStart.
 */
package com.evlevio.userblankcard_android.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.evlevio.userblankcard_android.R;
import com.evlevio.userblankcard_android.base.BaseActivity;

import java.util.List;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScannerActivity extends BaseActivity implements QRCodeView.a, ZBarScannerView.ResultHandler, EasyPermissions.PermissionCallbacks {
    private static final String LOG_TAG = ScannerActivity.class.getSimpleName();

    @Bind(R.id.scan_view)
    ZBarScannerView mScannerView;
    @Bind(R.id.xiaobai_photo_album)
    TextView xiaobaiPhotoAlbum;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void handleResult(Result result) {

        // An empty scan shows a toast but still reaches finish below without setResult, so the
        // caller receives the platform default RESULT_CANCELED.
        if (result.getContents().equals("")) {
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", result.getContents());
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }
        // Any failure here is only printed, so finish still runs.
        try {
            mScannerView.resumeCameraPreview(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        xiaobaiPhotoAlbum.setVisibility(View.GONE);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 matches the photo picker request in onClick; other codes and cancelled picks are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 666) {
            // Only the first selected path is used, and the task reads it from this field rather
            // than taking it as a parameter.
            imagePath = BGAPhotoPickerActivity.getSelectedImages(data).get(0);
            new DecodeImageTask().execute();
        }
    }

    /**
     * Written on the main thread before DecodeImageTask starts, then read by that task's
     * background step.
     */
    private String imagePath;

    @OnClick({
            R.id.btn_back,
            R.id.xiaobai_photo_album
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                xiaobaiPhotoAlbum.setVisibility(View.GONE);
                finish();
                break;
            case R.id.xiaobai_photo_album:
                startActivityForResult(BGAPhotoPickerActivity.newIntent(this, null, 1, null, false), 666);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanner;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar("天翼小白卡", true, false);
        // The album button is visible while scanning; handleResult and the back button hide it
        // before finishing.
        xiaobaiPhotoAlbum.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Repeats each time the screen returns to the foreground, and requests only when the
        // permission is missing.
        requestStoragePermission();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the handler each time, because the camera is restarted here after every
        // pause.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
        mScannerView.setAutoFocus(true);
    }

    /**
     * Logs the text, shows it in a toast and vibrates for 200 ms; it neither sets a result nor
     * finishes.
     */
    @Override
    public void a(String result) {
        Log.i(LOG_TAG, "result:" + result);
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        vibrate();
    }

    /**
     * With request code 1, EasyPermissions calls this method again once the permission is granted;
     * the string is the rationale it shows when asking.
     */
    @AfterPermissionGranted(1)
    private void requestStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相册权限", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets EasyPermissions dispatch to the callbacks below and to the
        // @AfterPermissionGranted(1) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * The library call on imagePath runs on a background thread, and its String is handled on the
     * main thread in onPostExecute.
     */
    private class DecodeImageTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return decodeQrCode(params);
        }

        protected String decodeQrCode(Void... params) {
            return cn.bingoogolapple.qrcode.zxing.a.a(imagePath);
        }

        @Override
        protected void onPostExecute(String result) {
            handleDecodedResult(result);
        }

        protected void handleDecodedResult(String result) {
            // An empty or null result keeps the screen open so another image can be picked;
            // otherwise the text is returned the same way as a camera scan.
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(ScannerActivity.this, "未识别此图片", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                try {
                    mScannerView.resumeCameraPreview(ScannerActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        }
    }
}
