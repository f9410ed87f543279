/*
 * Holds four views of an inflated layout, a list among them, resolved by id in the constructor.
 */
package app.media.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fdgs.hayh.resjds.R;

public class EncryptionListBinding {
    public final ViewGroup event5Container;
    public final TextView ivBack;
    public final TextView tvTitle;
    public final RecyclerView rvMore;

    /**
     * A root without one of these ids leaves that field null instead of failing at once.
     */
    public EncryptionListBinding(View root) {
        event5Container = root.findViewById(R.id.event5Container);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        rvMore = root.findViewById(R.id.rvMore);
    }
}
