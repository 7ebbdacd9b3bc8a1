/*
 * Base activity for MVP screens. After the layout is set and views are bound, it gets a shared
 * presenter from PresenterManager keyed by getPresenterClass(), attaches the model keyed by
 * getModelClass(), then calls initData(). The presenter and model live in the manager's cache
 * rather than in the activity, so onStart rebinds them when the presenter has no bound view and
 * onDestroy releases them. initTitleBar wires an optional top bar whose buttons finish the
 * activity by default.
 */
package com.evlevio.userblankcard_android.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlevio.userblankcard_android.R;
import com.evlevio.userblankcard_android.mvp.PresenterManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements BaseView<P> {

    /**
     * Null when getPresenterClass() returns null or getLayoutId() returns 0. It is assigned only
     * after initView runs, so use it from initData onward.
     */
    protected P presenter;

    /**
     * 顶部栏
     */
    private TextView titleView;
    private ImageView backButton;
    private ImageView closeButton;

    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;

    /**************************************
     *
     * MVP框架创建Presenter以及绑定View
     *
     **************************************/

    private void attachModel() {
        // Skipped without a presenter, because bindModel attaches the model to that presenter.
        if (getModelClass() == null || presenter == null) {
            return;
        }
        bindModel();
    }

    private <T> T bindModel() {
        return PresenterManager.getInstance().bindModel(getModelClass(), presenter);
    }

    private void createPresenter() {
        if (getPresenterClass() != null) {
            presenter = bindViewToManager();
            // The context is given here and again in onStart, because the cached presenter may
            // have served another view in between.
            presenter.mContext = this;
        }
    }

    private <T> T bindViewToManager() {
        return PresenterManager.getInstance().bindView(getPresenterClass(), this);
    }

    /**************************************
     *
     * 初始化布局
     *
     **************************************/

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * The layout must contain xiaobai_title, btn_back and btn_close. A null title is shown as the
     * text null because of the string concatenation.
     */
    protected void initTitleBar(String title, boolean showBack, boolean showClose){
        titleView = (TextView)findViewById(R.id.xiaobai_title);
        backButton = (ImageView) findViewById(R.id.btn_back);
        closeButton = (ImageView) findViewById(R.id.btn_close);

        titleView.setText(title + "");
        backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(showClose ? View.VISIBLE: View.GONE);

        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回
                onBackClick();
            }
        };
        closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭
                onCloseClick();
            }
        };

        // 监听
        backButton.setOnClickListener(backClickListener);
        closeButton.setOnClickListener(closeClickListener);
    }

    protected abstract void initData();

    /**************************************
     *
     * 以下为必要方法
     *
     **************************************/

    /**
     * 返回presenter class
     */
    protected abstract Class getPresenterClass();

    /**
     * 返回model class
     */
    protected abstract Class getModelClass();

    /**
     * 点击back键
     */
    protected void onBackClick(){
        // This is the default for both buttons; subclasses override onBackClick or onCloseClick to
        // change it.
        finish();
    }

    /**
     * 点击close键
     */
    protected void onCloseClick(){
        finish();
    }

    /**************************************
     *
     * Activity默认方法
     *
     **************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a layout id of 0 the whole setup is skipped, which leaves presenter null and
        // initData uncalled.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            initView(savedInstanceState);
            createPresenter();
            attachModel();
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (presenter != null) {
            // unbindView drops the cache entry only when the presenter is bound to a different
            // view. Otherwise the explicit detachView below releases this activity.
            PresenterManager.getInstance().unbindView(getPresenterClass(), this);
            PresenterManager.getInstance().unbindModel(getModelClass(), presenter);
            presenter.detachView();
        }
    }

    @Override
    protected void onStart() {
        // Runs before super.onStart, so the presenter has its view, model and context again before
        // the started callbacks run.
        if (presenter != null && !presenter.isViewBind()) {
            PresenterManager.getInstance().bindView(getPresenterClass(), this);
            PresenterManager.getInstance().bindModel(getModelClass(), presenter);
            presenter.mContext = this;
        }
        super.onStart();
    }
}
