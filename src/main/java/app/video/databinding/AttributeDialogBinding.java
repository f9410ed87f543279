package app.video.databinding;

import android.view.View;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class AttributeDialogBinding {
    public final TextView a;
    public final TextView b;
    public final TextView c;
    public final TextView d;

    public AttributeDialogBinding(View root) {
        a = root.findViewById(R.id.ivClose);
        b = root.findViewById(R.id.tvPath);
        c = root.findViewById(R.id.tvSize);
        d = root.findViewById(R.id.tvTime);
    }
}
