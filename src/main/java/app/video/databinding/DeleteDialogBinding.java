/*
 * Holds three text views of an inflated layout, each resolved once by id when the binding is
 * built.
 */
package app.video.databinding;

import android.view.View;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class DeleteDialogBinding {
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvTitle;

    public DeleteDialogBinding(View root) {
        tvCancel = root.findViewById(R.id.tvCancel);
        tvConfirm = root.findViewById(R.id.tvConfirm);
        tvTitle = root.findViewById(R.id.tvTitle);
    }
}
