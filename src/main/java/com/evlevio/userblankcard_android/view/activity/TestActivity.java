/*
 * A test screen in which the home button calls presenter.loadData(). The public showData and
 * showToast let other code show a list in the edit field or a long toast.
 */
package com.evlevio.userblankcard_android.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlevio.userblankcard_android.R;
import com.evlevio.userblankcard_android.base.BaseActivity;
import com.evlevio.userblankcard_android.presenter.test.contract.TestContract;
import com.evlevio.userblankcard_android.presenter.test.imp.TestPresenter;

import java.util.List;

public class TestActivity extends BaseActivity<TestPresenter> {
    @Bind(R.id.ed_data)
    EditText edData;
    @Bind(R.id.btn_home)
    Button btnHome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected Class getPresenterClass() {
        return TestContract.Presenter.class;
    }

    @Override
    protected Class getModelClass() {
        return TestContract.Model.class;
    }

    public  void showToast(String msg){
        // msg must not be null, because toString is called on it.
        Toast.makeText(getApplicationContext(),msg.toString(),Toast.LENGTH_LONG).show();
    }

    public void showData(List<Object> data) {
        // Shows the list's toString form; for an ArrayList holding "a" and "b" the field reads [a,
        // b]. A null list throws.
        edData.setText(data.toString());
    }

    @OnClick(R.id.btn_home)
    public void home() {
        presenter.loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches edData, btnHome and the home() click handler to this activity's views.
        ButterKnife.bind(this);
    }
}
