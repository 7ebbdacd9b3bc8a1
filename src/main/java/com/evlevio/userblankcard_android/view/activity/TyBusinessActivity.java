/*
 * Collects an ICCID, by camera scan or by typing, for the business type chosen on the previous
 * screen, and keeps it in TyBusinessPresenter. onCreate hands the presenter the "title" and
 * "phone" extras. A scan returns through onActivityResult into presenter.handleScanResult, and
 * typing is watched only after the field is first focused. When the text reaches full length, the
 * presenter stores it and gets showInfo with the stored ICCID, type code and phone. setIccid,
 * showTitle and openCardApproveActivity are the public ways to update the screen.
 */
package com.evlevio.userblankcard_android.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlevio.userblankcard_android.R;
import com.evlevio.userblankcard_android.base.BaseActivity;
import com.evlevio.userblankcard_android.presenter.test.contract.TyBusinessContract;
import com.evlevio.userblankcard_android.presenter.test.imp.TyBusinessPresenter;
import com.evlevio.userblankcard_android.utils.PermissionUtils;

public class TyBusinessActivity extends BaseActivity<TyBusinessPresenter> {


    @Bind(R.id.et_iccid)
    EditText et_iccid;
    @Bind(R.id.bt_saotiao)
    ImageView bt_saotiao;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ty_business;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected Class getPresenterClass() {
        return TyBusinessContract.Presenter.class;
    }

    @Override
    protected Class getModelClass() {
        return TyBusinessContract.Model.class;
    }

    public void setIccid(String result) {
        // Once the watcher is attached, setting a 19-character value here causes the same
        // presenter calls as typing it.
        et_iccid.setText(result);
    }

    public void openCardApproveActivity(String iccidNum, String title, String phoneNum) {
        Intent intent = new Intent(TyBusinessActivity.this, CardAproveActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("iccid", iccidNum);
        intent.putExtra("phoneNum", phoneNum);
        startActivity(intent);
        // Clearing fires the watcher with empty text, which it ignores, so the screen is empty
        // when the user comes back.
        et_iccid.setText("");
    }

    public void showTitle(String title) {
        tv_title.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ScannerActivity is started for a result here, and it returns RESULT_OK only with a
        // "result" extra.
        if (resultCode == RESULT_OK) {
            String scanResult = data.getExtras().getString("result");
            presenter.handleScanResult(scanResult);
        }

    }

    @OnClick({
            R.id.bt_saotiao,
            R.id.btn_back,
    })
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_saotiao:
                // If the check fails nothing starts here; a granted code-1 request later opens the
                // scanner from onRequestPermissionsResult.
                if (PermissionUtils.checkCameraPermission(this)) {
                    startActivityForResult(new Intent(TyBusinessActivity.this, ScannerActivity.class), 0);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Activities are created on the main thread, so Handler() attaches to the main looper and
     * handleMessage can touch et_iccid.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Text set before this point, such as a scan that arrived before the first
                    // focus, does not reach the watcher.
                    et_iccid.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            // a complete ICCID has 19 characters
                            if (!TextUtils.isEmpty(s)) {
                                String iccm = s.toString();
                                // Typing the 19th character calls the presenter, a 20th does not,
                                // and deleting back to 19 calls it again with the shorter text.
                                if (iccm.length() == 19) {
                                    presenter.setIccid(iccm);
                                    // showInfo gets values read back from the presenter, so
                                    // setIccid must run first for the new ICCID to be included.
                                    presenter.showInfo(presenter.getIccid(), presenter.getTypeCode(), presenter.getPhone());
                                }
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    break;

                default:
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar("天翼小白卡", true, false);
        Intent intent = getIntent();
        // getExtras() must be non-null; this screen relies on the extras put by
        // TyBlankCardActivity.openBusinessActivity.
        String intentTitle = intent.getExtras().getString("title");
        String intrentPhone = intent.getExtras().getString("phone");
        // The presenter has the business type and phone before any scanned or typed ICCID can
        // reach it.
        presenter.setBusinessType(intentTitle);
        presenter.setPhone(intrentPhone);

        // The first time the field gains focus, a new thread posts message 1. The handler then
        // adds the text watcher on the UI thread; later focus changes add no more.
        et_iccid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setOnFocusChangeListener(null);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Message message = Message.obtain();
                            message.what = 1;
                            uiHandler.sendMessage(message);
                        }
                    }.start();
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty grantResults, as when the request is interrupted, counts as denied and
                // shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(TyBusinessActivity.this, ScannerActivity.class), 0);
                } else {
                    Toast.makeText(TyBusinessActivity.this, "请允许相机使用二维码扫描仪", Toast.LENGTH_LONG).show();


                }
                break;
            }
        }
    }
}
