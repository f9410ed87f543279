/*
 * Holds two text views, a view group and a recycler view of an inflated layout, all looked up by
 * id in the constructor.
 */
package app.video.databinding;

import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fdgs.hayh.resjds.R;

public class LinkPlayRecBinding {
    public final TextView ivBack;
    public final TextView ivClear;
    public final ViewGroup rlContainer;
    public final RecyclerView rvLink;

    /**
     * An id absent from root leaves its field null.
     */
    public LinkPlayRecBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        ivClear = root.findViewById(R.id.ivClear);
        rlContainer = root.findViewById(R.id.rlContainer);
        rvLink = root.findViewById(R.id.rvLink);
    }
}
