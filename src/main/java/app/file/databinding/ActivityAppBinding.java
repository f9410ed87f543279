/*
 * Wraps an inflated layout so its list, its loading panel and its controls are reachable as final
 * fields, each looked up by id once when the object is built.
 */
package app.file.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fdgs.hayh.resjds.R;

public class ActivityAppBinding {
    public final ViewGroup eventContainer;
    public final TextView ivBack;
    public final RelativeLayout rlShare;
    public final RecyclerView rvApp;
    public final TextView tvEdit;
    public final LinearLayout viewLoading;

    /**
     * Each assignment casts the found view to the field's type, so a layout whose id belongs to a
     * different widget class fails here with a ClassCastException.
     */
    public ActivityAppBinding(View root) {
        eventContainer = root.findViewById(R.id.eventContainer);
        ivBack = root.findViewById(R.id.ivBack);
        rlShare = root.findViewById(R.id.rlShare);
        rvApp = root.findViewById(R.id.rvApp);
        tvEdit = root.findViewById(R.id.tvEdit);
        viewLoading = root.findViewById(R.id.viewLoading);
    }
}
