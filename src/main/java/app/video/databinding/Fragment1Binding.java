/*
 * Gathers fifteen views of one inflated layout, two recycler views and four view groups among
 * them, into final fields so callers reach each one by field instead of by id.
 */
package app.video.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fdgs.hayh.resjds.R;

/**
 * The four container fields are typed as plain ViewGroup, so any layout class under those ids
 * fits; narrowing a field's type would make its implicit cast stricter.
 */
public class Fragment1Binding {
    public final TextView ivLink;
    public final TextView ivMore;
    public final ViewGroup rlContainer;
    public final ViewGroup rlFragment;
    public final ViewGroup rlMore;
    public final ViewGroup rlRecent;
    public final RecyclerView rvLocal;
    public final RecyclerView rvRecent;
    public final TextView tvEncryption;
    public final TextView tvFilter;
    public final TextView tvLinkRec;
    public final TextView tvLocalMore;
    public final TextView tvNone;
    public final TextView tvPlayMore;
    public final TextView tvSearch;

    /**
     * The lookups run once, so views added to the tree or replaced in it later are not reflected
     * in these fields.
     */
    public Fragment1Binding(View root) {
        ivLink = root.findViewById(R.id.ivLink);
        ivMore = root.findViewById(R.id.ivMore);
        rlContainer = root.findViewById(R.id.rlContainer);
        rlFragment = root.findViewById(R.id.rlFragment);
        rlMore = root.findViewById(R.id.rlMore);
        rlRecent = root.findViewById(R.id.rlRecent);
        rvLocal = root.findViewById(R.id.rvLocal);
        rvRecent = root.findViewById(R.id.rvRecent);
        tvEncryption = root.findViewById(R.id.tvEncryption);
        tvFilter = root.findViewById(R.id.tvFilter);
        tvLinkRec = root.findViewById(R.id.tvLinkRec);
        tvLocalMore = root.findViewById(R.id.tvLocalMore);
        tvNone = root.findViewById(R.id.tvNone);
        tvPlayMore = root.findViewById(R.id.tvPlayMore);
        tvSearch = root.findViewById(R.id.tvSearch);
    }
}
