package app.video.databinding;

import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.ImageView;

import fdgs.hayh.resjds.R;

public class SettingBinding {
    public final TextView a;
    public final ImageView b;
    public final ViewGroup c;

    public SettingBinding(View root) {
        a = root.findViewById(R.id.ivSettingBack);
        b = root.findViewById(R.id.ivSwitch);
        c = root.findViewById(R.id.rlContainer);
    }
}
