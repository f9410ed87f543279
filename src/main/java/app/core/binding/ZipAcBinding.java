/*
 * Gives typed access to the views of one inflated layout: the constructor resolves each field once
 * by id, and the fields never change afterwards, so callers read them directly instead of
 * searching again.
 */
package app.core.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fdgs.hayh.resjds.R;

public class ZipAcBinding {
    public final ViewGroup container;
    public final TextView ivBack;
    public final RelativeLayout rlDelete;
    public final RecyclerView rvList;
    public final TextView tvEdit;
    public final TextView emptyView;

    /**
     * A field ends up null when root and its descendants hold no view with that id.
     */
    public ZipAcBinding(View root) {
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        rlDelete = root.findViewById(R.id.rlDelete);
        rvList = root.findViewById(R.id.rvList);
        tvEdit = root.findViewById(R.id.tvEdit);
        emptyView = root.findViewById(R.id.emptyView);
    }
}
