package cn.bingoogolapple.photopicker.pw;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 描述:PopupWindow基类
 */
public abstract class BGABasePopupWindow extends PopupWindow implements View.OnClickListener {
    protected Activity mActivity;
    // view the popup drops down from
    protected View mAnchorView;
    // decor view of the host activity
    protected View mWindowRootView;

    /**
     * Runs init(activity, anchorView), initView(), setListener() and processLogic() in that order.
     * Fields a subclass sets in its own constructor are not yet assigned while these run.
     */
    public BGABasePopupWindow(Activity activity, int resLayoutId, View anchorView, int width, int height) {
        super(View.inflate(activity, resLayoutId, null), width, height, true);
        init(activity, anchorView);
        initView();
        setListener();
        processLogic();
    }

    private void init(Activity activity, View anchorView) {
        getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    result = true;
                }
                return result;
            }
        });
        // Transparent by default; subclasses may replace it in processLogic().
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.mAnchorView = anchorView;
        this.mActivity = activity;
        this.mWindowRootView = activity.getWindow().peekDecorView();
    }

    // looks up the views of the content
    protected abstract void initView();

    // sets the listeners
    protected abstract void setListener();

    // applies the style
    protected abstract void processLogic();

    @Override
    public void onClick(View v) {

    }

    /**
     * Casts to whatever type the caller expects; a mismatch throws ClassCastException at the call
     * site.
     */
    protected <VT extends View> VT getViewById(int resId) {
        return (VT) getContentView().findViewById(resId);
    }
}
