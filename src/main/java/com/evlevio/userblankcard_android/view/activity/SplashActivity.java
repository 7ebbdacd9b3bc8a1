/*
 * Shows the splash layout for one second, then opens TyBlankCardActivity and finishes itself so
 * Back does not return here.
 */
package com.evlevio.userblankcard_android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.evlevio.userblankcard_android.R;
import com.evlevio.userblankcard_android.base.BaseActivity;

/*启动页*/
public class SplashActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {

        // Handler() takes the looper of the thread running initView, so the Runnable runs on that
        // thread after the 1000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, TyBlankCardActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }
}
