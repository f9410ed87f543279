/*
 * Collects eleven views of an inflated layout into final fields, each resolved once by id; three
 * radio buttons, a list and a selection bar are among them.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fdgs.hayh.resjds.R;

public class ReceiveDataBinding {
    public final ViewGroup eventContainer;
    public final TextView ivBack;
    public final RadioButton rb1;
    public final RadioButton rb2;
    public final RadioButton rbAll;
    public final RecyclerView rvMedia;
    public final LinearLayout selectBar;
    public final TextView tvCancel;
    public final TextView tvDelete;
    public final TextView tvSel;
    public final TextView emptyView;

    /**
     * The radio buttons are bound one by one; this class registers no listeners and tracks no
     * checked state, and an id absent from root leaves its field null.
     */
    public ReceiveDataBinding(View root) {
        eventContainer = root.findViewById(R.id.eventContainer);
        ivBack = root.findViewById(R.id.ivBack);
        rb1 = root.findViewById(R.id.rb1);
        rb2 = root.findViewById(R.id.rb2);
        rbAll = root.findViewById(R.id.rbAll);
        rvMedia = root.findViewById(R.id.rvMedia);
        selectBar = root.findViewById(R.id.selectBar);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvDelete = root.findViewById(R.id.tvDelete);
        tvSel = root.findViewById(R.id.tvSel);
        emptyView = root.findViewById(R.id.emptyView);
    }
}
