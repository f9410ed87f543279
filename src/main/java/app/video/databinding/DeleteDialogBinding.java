package app.video.databinding;

import android.view.View;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class DeleteDialogBinding {
    public final TextView a;
    public final TextView b;
    public final TextView c;

    public DeleteDialogBinding(View root) {
        a = root.findViewById(R.id.tvCancel);
        b = root.findViewById(R.id.tvConfirm);
        c = root.findViewById(R.id.tvTitle);
    }
}
