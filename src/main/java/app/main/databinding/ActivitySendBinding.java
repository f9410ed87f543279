/*
 * Collects the views of an inflated layout, four radio buttons, a list and several text views
 * among them, into final fields so callers skip repeated searches by id.
 */
package app.main.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fdgs.hayh.resjds.R;

public class ActivitySendBinding {
    public final ViewGroup container;
    public final TextView ivBack;
    public final RadioButton rb1;
    public final RadioButton rb2;
    public final RadioButton rb3;
    public final RadioButton rbAll;
    public final RecyclerView rvList;
    public final TextView tvSend;
    public final TextView tvSize;
    public final TextView tvTip;

    /**
     * Each radio button is found separately by its own id; nothing here groups them or tracks
     * which one is checked, so that is left to whoever reads these fields.
     */
    public ActivitySendBinding(View root) {
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        rb1 = root.findViewById(R.id.rb1);
        rb2 = root.findViewById(R.id.rb2);
        rb3 = root.findViewById(R.id.rb3);
        rbAll = root.findViewById(R.id.rbAll);
        rvList = root.findViewById(R.id.rvList);
        tvSend = root.findViewById(R.id.tvSend);
        tvSize = root.findViewById(R.id.tvSize);
        tvTip = root.findViewById(R.id.tvTip);
    }
}
