// Stand-in for the photo picker library's picker screen (not served in a form this app can use):
// lists the pictures on external storage, one folder per directory, switches folders through the
// folder popup (cn/bingoogolapple/photopicker/pw/BGAPhotoFolderPw.java) and returns the picture tapped.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.photopicker.R;
import cn.bingoogolapple.photopicker.model.BGAImageFolderModel;
import cn.bingoogolapple.photopicker.pw.BGAPhotoFolderPw;
import cn.bingoogolapple.photopicker.util.e;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class BGAPhotoPickerActivity extends Activity implements BGAOnRVItemClickListener, View.OnClickListener,
        BGAPhotoFolderPw.Delegate {
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final int COLUMNS = 3;

    private final ArrayList<BGAImageFolderModel> folders = new ArrayList<>();
    private TextView titleView;
    private PhotoAdapter adapter;
    private BGAPhotoFolderPw folderPopup;

    /** The Intent that opens the picker. */
    public static Intent newIntent(Context context, File takePhotoDir, int maxChooseCount, ArrayList<String> selectedPhotos, boolean takePhoto) {
        // All four arguments are ignored and the Intent carries no extras; the library's newIntent
        // puts the folder, maximum count and selected photos into the Intent for the picker to
        // read.
        return new Intent(context, BGAPhotoPickerActivity.class);
    }

    /** The paths of the pictures chosen, from the picker's result. */
    public static ArrayList<String> getSelectedImages(Intent data) {
        return data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bga_pp_activity_photo_picker);
        titleView = (TextView) findViewById(R.id.tv_photo_picker_title);
        titleView.setOnClickListener(this);
        RecyclerView content = (RecyclerView) findViewById(R.id.rv_photo_picker_content);
        content.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        adapter = new PhotoAdapter(content);
        adapter.setOnRVItemClickListener(this);
        content.setAdapter(adapter);

        TreeMap<String, BGAImageFolderModel> byDirectory = new TreeMap<>();
        // Pictures are found by walking external storage and matching file extensions, whereas the
        // library reads them from the media store.
        findPictures(Environment.getExternalStorageDirectory(), byDirectory);
        folders.addAll(byDirectory.values());
        onSelectedFolder(0);
    }

    private static void findPictures(File dir, Map<String, BGAImageFolderModel> byDirectory) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findPictures(file, byDirectory);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                BGAImageFolderModel folder = byDirectory.get(dir.getPath());
                if (folder == null) {
                    folder = new BGAImageFolderModel(dir.getName(), file.getPath());
                    byDirectory.put(dir.getPath(), folder);
                }
                folder.addLastImage(file.getPath());
            }
        }
    }

    /** Shows the folder at position. */
    @Override
    public void onSelectedFolder(int position) {
        if (position < folders.size()) {
            titleView.setText(folders.get(position).name);
            adapter.setData(folders.get(position).getImages());
        }
    }

    /** The folder popup closed. */
    @Override
    public void executeDismissAnim() {
    }

    /** The title opens the folder popup. */
    @Override
    public void onClick(View v) {
        if (folderPopup == null) {
            folderPopup = new BGAPhotoFolderPw(this, titleView, this);
            folderPopup.setData(folders);
        }
        folderPopup.show();
    }

    /** A picture was tapped: it is the result. */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        ArrayList<String> selected = new ArrayList<>();
        selected.add(adapter.getItem(position));
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected));
        finish();
    }

    private static class PhotoAdapter extends BGARecyclerViewAdapter<String> {
        private final int size = e.a() / COLUMNS;

        PhotoAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.bga_pp_item_photo_picker);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, String path) {
            cn.bingoogolapple.photopicker.imageloader.b.a(helper.getImageView(R.id.iv_item_photo_picker_photo), R.mipmap.bga_pp_ic_holder_light, path, size);
        }
    }
}
