/*
 * Resolves nine views of an inflated layout, two recycler views among them, into final fields at
 * construction, so callers use typed references rather than searching by id.
 */
package app.media.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fdgs.hayh.resjds.R;

public class SearchActivityBinding {
    public final TextView ivBack;
    public final EditText etSearch;
    public final TextView tvSearch;
    public final ViewGroup event5Container;
    public final LinearLayout llHistory;
    public final TextView ivClear;
    public final RecyclerView rvHistory;
    public final TextView tvNoData;
    public final RecyclerView rvResult;

    /**
     * This class sets no adapters, listeners or visibility; it only stores what each lookup
     * returns, which is null for an id that is absent.
     */
    public SearchActivityBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        etSearch = root.findViewById(R.id.etSearch);
        tvSearch = root.findViewById(R.id.tvSearch);
        event5Container = root.findViewById(R.id.event5Container);
        llHistory = root.findViewById(R.id.llHistory);
        ivClear = root.findViewById(R.id.ivClear);
        rvHistory = root.findViewById(R.id.rvHistory);
        tvNoData = root.findViewById(R.id.tvNoData);
        rvResult = root.findViewById(R.id.rvResult);
    }
}
