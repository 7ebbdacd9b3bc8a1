// Stand-in for the BGAAdapter library's view helper of one item: fills the item's views by id.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class j {
    private final View itemView;

    public j(View itemView) {
        this.itemView = itemView;
    }

    /** Sets the text of the TextView with this id. */
    public j a(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    /** The ImageView with this id. */
    public ImageView d(int viewId) {
        return (ImageView) itemView.findViewById(viewId);
    }
}
