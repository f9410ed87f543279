/*
 * Binds the list layout that VideoActivity inflates: that activity sets its title through tvTitle,
 * shows or hides rlDelete with edit mode and fills rvList from its adapter.
 */
package app.file.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fdgs.hayh.resjds.R;

public class PhotoAcBinding {
    public final ViewGroup eventContainer;
    public final TextView ivBack;
    public final RelativeLayout rlDelete;
    public final RecyclerView rvList;
    public final TextView tvEdit;
    public final TextView tvTitle;

    /**
     * All six lookups run once here, and the fields stay fixed after that.
     */
    public PhotoAcBinding(View root) {
        eventContainer = root.findViewById(R.id.eventContainer);
        ivBack = root.findViewById(R.id.ivBack);
        rlDelete = root.findViewById(R.id.rlDelete);
        rvList = root.findViewById(R.id.rvList);
        tvEdit = root.findViewById(R.id.tvEdit);
        tvTitle = root.findViewById(R.id.tvTitle);
    }
}
