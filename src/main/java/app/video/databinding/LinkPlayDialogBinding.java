/*
 * Stores an edit text and two text views from an inflated layout, each found once by id at
 * construction.
 */
package app.video.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class LinkPlayDialogBinding {
    public final EditText etLink;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    public LinkPlayDialogBinding(View root) {
        etLink = root.findViewById(R.id.etLink);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvConfirm = root.findViewById(R.id.tvConfirm);
    }
}
