// Stand-in for the BGAAdapter library's item click listener (needed by the photo picker's folder popup).
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface h {
    void b(ViewGroup parent, View itemView, int position);
}
