package cn.bingoogolapple.photopicker.b;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 描述:PopupWindow基类
 */
public abstract class a extends PopupWindow implements View.OnClickListener {
    protected Activity a;
    // view the popup drops down from
    protected View c;
    // decor view of the host activity
    protected View b_3;

    /**
     * Runs a(activity, anchorView), a(), b() and c() in that order. Fields a subclass sets in its
     * own constructor are not yet assigned while these run.
     */
    public a(Activity activity, int resLayoutId, View anchorView, int width, int height) {
        super(View.inflate(activity, resLayoutId, null), width, height, true);
        a(activity, anchorView);
        a();
        b();
        c();
    }

    private void a(Activity activity, View anchorView) {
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
        // Transparent by default; subclasses may replace it in c().
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.c = anchorView;
        this.a = activity;
        this.b_3 = activity.getWindow().peekDecorView();
    }

    // looks up the views of the content
    protected abstract void a();

    // sets the listeners
    protected abstract void b();

    // applies the style
    protected abstract void c();

    @Override
    public void onClick(View v) {

    }

    /**
     * Casts to whatever type the caller expects; a mismatch throws ClassCastException at the call
     * site.
     */
    protected <VT extends View> VT a(int resId) {
        return (VT) getContentView().findViewById(resId);
    }
}
