/*
 * Keeps three text views of an inflated layout, each found by id when the binding is constructed.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class FileMoreDialogBinding {
    public final TextView tvAttribute;
    public final TextView tvDelete;
    public final TextView tvRename;

    public FileMoreDialogBinding(View root) {
        tvAttribute = root.findViewById(R.id.tvAttribute);
        tvDelete = root.findViewById(R.id.tvDelete);
        tvRename = root.findViewById(R.id.tvRename);
    }
}
