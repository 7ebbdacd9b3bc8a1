// Stand-in for the photo picker library's folder model: a folder of pictures.
package cn.bingoogolapple.photopicker.model;

import java.util.ArrayList;

public class BGAImageFolderModel {
    /** The folder's name. */
    public String name;
    /** The path of its cover picture. */
    public String coverPath;
    private final ArrayList<String> images = new ArrayList<>();

    public BGAImageFolderModel(String name, String coverPath) {
        this.name = name;
        this.coverPath = coverPath;
    }

    public void addLastImage(String path) {
        images.add(path);
    }

    /** The paths of its pictures. */
    public ArrayList<String> getImages() {
        return images;
    }

    /** The number of pictures. */
    public int getCount() {
        return images.size();
    }
}
