/*
 * Resolves a view group and three text views of an inflated layout by id into final fields, once,
 * when the binding is built.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class VideoFilterBinding {
    public final ViewGroup eventContainer;
    public final TextView ivBack;
    public final TextView tvSwi1;
    public final TextView tvSwi2;

    public VideoFilterBinding(View root) {
        eventContainer = root.findViewById(R.id.eventContainer);
        ivBack = root.findViewById(R.id.ivBack);
        tvSwi1 = root.findViewById(R.id.tvSwi1);
        tvSwi2 = root.findViewById(R.id.tvSwi2);
    }
}
