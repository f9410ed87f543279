/*
 * Resolves two text views of an inflated layout by id into final fields.
 */
package app.video.databinding;

import android.view.View;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class EncryptionDialogBinding {
    public final TextView tvDelete;
    public final TextView tvEncryption;

    public EncryptionDialogBinding(View root) {
        tvDelete = root.findViewById(R.id.tvDelete);
        tvEncryption = root.findViewById(R.id.tvEncryption);
    }
}
