package app.video.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class LinkPlayDialogBinding {
    public final EditText a;
    public final TextView b;
    public final TextView c;

    public LinkPlayDialogBinding(View root) {
        a = root.findViewById(R.id.etLink);
        b = root.findViewById(R.id.tvCancel);
        c = root.findViewById(R.id.tvConfirm);
    }
}
