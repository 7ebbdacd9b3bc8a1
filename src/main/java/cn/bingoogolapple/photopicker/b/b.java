package cn.bingoogolapple.photopicker.b;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.photopicker.R;
import cn.bingoogolapple.photopicker.util.e;

import java.util.ArrayList;

/**
 * Folder picker popup that fills the window. d() slides its list down from above, and dismiss()
 * slides it back up.
 */
public class b extends cn.bingoogolapple.photopicker.b.a implements BGAOnRVItemClickListener {

    private RecyclerView e_3;
    private LinearLayout d;
    private b_2 f;
    private a g;
    // index of the selected folder
    private int h;

    public b(Activity activity, View anchorView, a listener) {
        super(activity, R.layout.bga_pp_pw_photo_folder, anchorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Set only after the base constructor has run a(), b() and c(), so those steps must not
        // use the listener.
        this.g = listener;
    }

    @Override
    protected void a() {
        d = a(R.id.ll_photo_folder_root);
        e_3 = a(R.id.rv_photo_folder_content);
    }

    public void a(ArrayList<cn.bingoogolapple.photopicker.a.a> folders) {
        f.setData(folders);
    }

    @Override
    protected void b() {
        d.setOnClickListener(this);
        f = new b_2(e_3);
        f.setOnRVItemClickListener(this);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Only a change of folder is reported. h starts at 0, so picking the first folder before
        // any other only dismisses.
        if (g != null && h != position) {
            g.a(position);
        }

        h = position;

        dismiss();
    }

    @Override
    protected void c() {
        setAnimationStyle(android.R.style.Animation);
        setBackgroundDrawable(new ColorDrawable(0x90000000));
        e_3.setLayoutManager(new LinearLayoutManager(a));
        e_3.setAdapter(f);
    }

    public void d() {
        showAsDropDown(c);
        // Jump the list up by the decor view's height, then slide it to 0 over 300 ms while the
        // root fades in.
        ViewCompat.animate(e_3).translationY(-b_3.getHeight()).setDuration(0).start();
        ViewCompat.animate(e_3).translationY(0f).setDuration(300).start();
        ViewCompat.animate(d).alpha(0f).setDuration(0).start();
        ViewCompat.animate(d).alpha(1f).setDuration(300).start();
    }

    @Override
    public void dismiss() {
        ViewCompat.animate(e_3).translationY(-b_3.getHeight()).setDuration(300).start();
        ViewCompat.animate(d).alpha(1f).setDuration(0).start();
        ViewCompat.animate(d).alpha(0f).setDuration(300).start();

        // The listener is told at once, 300 ms before the window really closes.
        if (g != null) {
            g.a();
        }

        // 动画结束后再关闭
        e_3.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay matches the 300 ms slide-out. b.super skips this override, so the call
                // doesn't recurse.
                b.super.dismiss();
            }
        }, 300);
    }

    public int e() {
        return h;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_photo_folder_root) {
            dismiss();
        }
    }

    public interface a {
        // called with the index of the newly selected folder
        void a(int position);

        // called when the popup is dismissed
        void a();
    }

    private class b_2 extends BGARecyclerViewAdapter<cn.bingoogolapple.photopicker.a.a> {
        /**
         * One tenth of e.a(), with integer division, passed to the image loader for every row.
         */
        private int m = e.a() / 10;

        public b_2(RecyclerView contentView) {
            super(contentView, R.layout.bga_pp_item_photo_folder);
            mData = new ArrayList<>();
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, cn.bingoogolapple.photopicker.a.a model) {
            helper.setText(R.id.tv_item_photo_folder_name, model.a);
            helper.setText(R.id.tv_item_photo_folder_count, String.valueOf(model.c()));
            cn.bingoogolapple.photopicker.imageloader.b.a(helper.getImageView(R.id.iv_item_photo_folder_photo), R.mipmap.bga_pp_ic_holder_light, model.b, m);
        }
    }
}
