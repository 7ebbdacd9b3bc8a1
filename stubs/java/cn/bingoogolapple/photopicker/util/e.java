// Stand-in for the photo picker library's screen helper.
package cn.bingoogolapple.photopicker.util;

import android.content.res.Resources;

public class e {
    /** The screen's width in pixels. */
    public static int a() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
