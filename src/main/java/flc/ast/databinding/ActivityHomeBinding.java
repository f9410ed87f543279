/*
 * Holds the two views HomeActivity uses: the text view that opens settings and the radio group
 * whose checked id picks the page.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class ActivityHomeBinding {
    public final TextView tvSetting;
    public final RadioGroup rgHome;

    public ActivityHomeBinding(View root) {
        tvSetting = root.findViewById(R.id.tvSetting);
        rgHome = root.findViewById(R.id.rgHome);
    }
}
