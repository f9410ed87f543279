/*
 * Resolves a text view, an image view and a view group of an inflated layout by id once and keeps
 * them in final fields.
 */
package app.video.databinding;

import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.ImageView;

import fdgs.hayh.resjds.R;

public class SettingBinding {
    public final TextView ivSettingBack;
    public final ImageView ivSwitch;
    public final ViewGroup rlContainer;

    public SettingBinding(View root) {
        ivSettingBack = root.findViewById(R.id.ivSettingBack);
        ivSwitch = root.findViewById(R.id.ivSwitch);
        rlContainer = root.findViewById(R.id.rlContainer);
    }
}
