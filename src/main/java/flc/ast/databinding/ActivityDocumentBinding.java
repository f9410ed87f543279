/*
 * Binds seven views of an inflated layout, including two recycler views, to final fields in one
 * pass at construction.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fdgs.hayh.resjds.R;

public class ActivityDocumentBinding {
    public final ViewGroup container;
    public final TextView ivBack;
    public final RelativeLayout rlDelete;
    public final RecyclerView rvDocument;
    public final RecyclerView rvType;
    public final TextView tvEdit;
    public final TextView tvNoData;

    /**
     * Each lookup is independent, so a missing id leaves only that field null while the rest still
     * resolve.
     */
    public ActivityDocumentBinding(View root) {
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        rlDelete = root.findViewById(R.id.rlDelete);
        rvDocument = root.findViewById(R.id.rvDocument);
        rvType = root.findViewById(R.id.rvType);
        tvEdit = root.findViewById(R.id.tvEdit);
        tvNoData = root.findViewById(R.id.tvNoData);
    }
}
