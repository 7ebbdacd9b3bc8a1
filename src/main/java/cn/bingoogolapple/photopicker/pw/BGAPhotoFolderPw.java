package cn.bingoogolapple.photopicker.pw;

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
import cn.bingoogolapple.photopicker.model.BGAImageFolderModel;
import cn.bingoogolapple.photopicker.util.e;

import java.util.ArrayList;

/**
 * Folder picker popup that fills the window. show() slides its list down from above, and dismiss()
 * slides it back up.
 */
public class BGAPhotoFolderPw extends BGABasePopupWindow implements BGAOnRVItemClickListener {

    private RecyclerView mContentRv;
    private LinearLayout mRootLl;
    private FolderAdapter mFolderAdapter;
    private Delegate mDelegate;
    // index of the selected folder
    private int mCurrentPosition;

    public BGAPhotoFolderPw(Activity activity, View anchorView, Delegate listener) {
        super(activity, R.layout.bga_pp_pw_photo_folder, anchorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Set only after the base constructor has run initView(), setListener() and processLogic(),
        // so those steps must not use the listener.
        this.mDelegate = listener;
    }

    @Override
    protected void initView() {
        mRootLl = getViewById(R.id.ll_photo_folder_root);
        mContentRv = getViewById(R.id.rv_photo_folder_content);
    }

    public void setData(ArrayList<BGAImageFolderModel> folders) {
        mFolderAdapter.setData(folders);
    }

    @Override
    protected void setListener() {
        mRootLl.setOnClickListener(this);
        mFolderAdapter = new FolderAdapter(mContentRv);
        mFolderAdapter.setOnRVItemClickListener(this);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Only a change of folder is reported. mCurrentPosition starts at 0, so picking the first
        // folder before any other only dismisses.
        if (mDelegate != null && mCurrentPosition != position) {
            mDelegate.onSelectedFolder(position);
        }

        mCurrentPosition = position;

        dismiss();
    }

    @Override
    protected void processLogic() {
        setAnimationStyle(android.R.style.Animation);
        setBackgroundDrawable(new ColorDrawable(0x90000000));
        mContentRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mContentRv.setAdapter(mFolderAdapter);
    }

    public void show() {
        showAsDropDown(mAnchorView);
        // Jump the list up by the decor view's height, then slide it to 0 over 300 ms while the
        // root fades in.
        ViewCompat.animate(mContentRv).translationY(-mWindowRootView.getHeight()).setDuration(0).start();
        ViewCompat.animate(mContentRv).translationY(0f).setDuration(300).start();
        ViewCompat.animate(mRootLl).alpha(0f).setDuration(0).start();
        ViewCompat.animate(mRootLl).alpha(1f).setDuration(300).start();
    }

    @Override
    public void dismiss() {
        ViewCompat.animate(mContentRv).translationY(-mWindowRootView.getHeight()).setDuration(300).start();
        ViewCompat.animate(mRootLl).alpha(1f).setDuration(0).start();
        ViewCompat.animate(mRootLl).alpha(0f).setDuration(300).start();

        // The listener is told at once, 300 ms before the window really closes.
        if (mDelegate != null) {
            mDelegate.executeDismissAnim();
        }

        // 动画结束后再关闭
        mContentRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay matches the 300 ms slide-out. BGAPhotoFolderPw.super skips this override, so the call
                // doesn't recurse.
                BGAPhotoFolderPw.super.dismiss();
            }
        }, 300);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_photo_folder_root) {
            dismiss();
        }
    }

    public interface Delegate {
        // called with the index of the newly selected folder
        void onSelectedFolder(int position);

        // called when the popup is dismissed
        void executeDismissAnim();
    }

    private class FolderAdapter extends BGARecyclerViewAdapter<BGAImageFolderModel> {
        /**
         * One tenth of e.a(), with integer division, passed to the image loader for every row.
         */
        private int mImageWidth = e.a() / 10;

        public FolderAdapter(RecyclerView contentView) {
            super(contentView, R.layout.bga_pp_item_photo_folder);
            mData = new ArrayList<>();
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, BGAImageFolderModel model) {
            helper.setText(R.id.tv_item_photo_folder_name, model.name);
            helper.setText(R.id.tv_item_photo_folder_count, String.valueOf(model.getCount()));
            cn.bingoogolapple.photopicker.imageloader.b.a(helper.getImageView(R.id.iv_item_photo_folder_photo), R.mipmap.bga_pp_ic_holder_light, model.coverPath, mImageWidth);
        }
    }
}
