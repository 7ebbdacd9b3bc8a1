/*
 * The screen SplashActivity opens: it shows the app version and starts ScannerActivity for a
 * result when the scan image is tapped and camera permission is available. The other button opens
 * CardAproveActivity with a fixed order-query address in the "url" extra. A scanned text returned
 * in the "result" extra goes to presenter.handleScanResult. openBusinessActivity passes a title
 * and a phone to TyBusinessActivity.
 */
package com.evlevio.userblankcard_android.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlevio.userblankcard_android.R;
import com.evlevio.userblankcard_android.base.BaseActivity;
import com.evlevio.userblankcard_android.presenter.test.contract.TyBlankCardContract;
import com.evlevio.userblankcard_android.presenter.test.imp.TyBlankCardPresenter;
import com.evlevio.userblankcard_android.utils.AppUtils;
import com.evlevio.userblankcard_android.utils.PermissionUtils;

public class TyBlankCardActivity extends BaseActivity<TyBlankCardPresenter> {
    @Bind(R.id.iv_sao)
    ImageView iv_sao;
    @Bind(R.id.btn_qryOrder)
    Button btn_qryOreder;
    @Bind(R.id.version_number_tv)
    TextView versionNumberTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ty_blankcard;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected Class getPresenterClass() {
        return TyBlankCardContract.Presenter.class;
    }

    @Override
    protected Class getModelClass() {
        return TyBlankCardContract.Model.class;
    }

    public void openBusinessActivity(String title, String phone) {
        Intent intent = new Intent(TyBlankCardActivity.this, TyBusinessActivity.class);
        // TyBusinessActivity.onCreate reads these two extras by the same keys, "title" and
        // "phone".
        intent.putExtra("title", title);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK is read as a scan; ScannerActivity sets RESULT_OK
        // only together with a "result" extra.
        if (resultCode == RESULT_OK) {
            String scanResult = data.getExtras().getString("result");
            presenter.handleScanResult(scanResult);
        }
    }

    @OnClick({
            R.id.iv_sao,
            R.id.btn_qryOrder,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sao:
                // If checkCameraPermission returns false nothing starts here; the scanner can
                // still open from onRequestPermissionsResult when a code-1 request is granted.
                if (PermissionUtils.checkCameraPermission(this)) {
                    startActivityForResult(new Intent(TyBlankCardActivity.this, ScannerActivity.class), 0);

                }
                break;
            case R.id.btn_qryOrder:
                Intent intent = new Intent(TyBlankCardActivity.this, CardAproveActivity.class);
                intent.putExtra("url", "https://www.operator.example/wap/blankCard/orderQueryLogin.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar("天翼小白卡", false, false);
        versionNumberTv.setText("版本号:" + AppUtils.getVersionName(this));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only the first entry is checked; an empty array, as when the request is
                // interrupted, counts as denied and shows the camera-permission toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(TyBlankCardActivity.this, ScannerActivity.class), 0);

                } else {

                    Toast.makeText(TyBlankCardActivity.this, "请打开相机权限", Toast.LENGTH_LONG).show();

                }
                break;
            }
        }
    }
}
