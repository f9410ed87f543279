/*
 * Binds a view group and three text views of an inflated layout to final fields in a single pass
 * of lookups by id.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class Fragment2Binding {
    public final ViewGroup eventContainer;
    public final TextView ivRecord;
    public final TextView tvReceive;
    public final TextView tvSend;

    public Fragment2Binding(View root) {
        eventContainer = root.findViewById(R.id.eventContainer);
        ivRecord = root.findViewById(R.id.ivRecord);
        tvReceive = root.findViewById(R.id.tvReceive);
        tvSend = root.findViewById(R.id.tvSend);
    }
}
