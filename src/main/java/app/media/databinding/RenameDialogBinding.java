/*
 * Keeps one edit text and two text views of an inflated layout, each found by id once in the
 * constructor.
 */
package app.media.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class RenameDialogBinding {
    public final EditText etName;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    public RenameDialogBinding(View root) {
        etName = root.findViewById(R.id.etName);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvConfirm = root.findViewById(R.id.tvConfirm);
    }
}
