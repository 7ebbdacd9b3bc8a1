// Stand-in for the photo picker library's folder model: a folder of pictures.
package cn.bingoogolapple.photopicker.a;

import java.util.ArrayList;

public class a {
    /** The folder's name. */
    public String a;
    /** The path of its cover picture. */
    public String b;
    /** The paths of its pictures. */
    public final ArrayList<String> d = new ArrayList<>();

    public a(String name, String coverPath) {
        a = name;
        b = coverPath;
    }

    /** The number of pictures. */
    public int c() {
        return d.size();
    }
}
