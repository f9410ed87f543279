/*
 * Binds five views of an inflated layout, one of them the app's CircleView, to final fields at
 * construction.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.fragment3.CircleView;

import fdgs.hayh.resjds.R;

public class FragmentFragment3Binding {
    public final ViewGroup container;
    public final CircleView circleView;
    public final RecyclerView rvClassify;
    public final TextView tvMemory;
    public final TextView tvPercent;

    /**
     * Assigning circleView casts the found view to CircleView, so the layout must use that class
     * under that id or construction throws.
     */
    public FragmentFragment3Binding(View root) {
        container = root.findViewById(R.id.container);
        circleView = root.findViewById(R.id.circleView);
        rvClassify = root.findViewById(R.id.rvClassify);
        tvMemory = root.findViewById(R.id.tvMemory);
        tvPercent = root.findViewById(R.id.tvPercent);
    }
}
