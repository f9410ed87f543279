package app.video.databinding;

import android.view.View;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class EncryptionDialogBinding {
    public final TextView a;
    public final TextView b;

    public EncryptionDialogBinding(View root) {
        a = root.findViewById(R.id.tvDelete);
        b = root.findViewById(R.id.tvEncryption);
    }
}
