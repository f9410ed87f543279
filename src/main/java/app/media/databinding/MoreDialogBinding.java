/*
 * Resolves four text views of an inflated layout by id, once, into final fields.
 */
package app.media.databinding;

import android.view.View;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class MoreDialogBinding {
    public final TextView tvRename;
    public final TextView tvDelete;
    public final TextView tvEncryption;
    public final TextView tvAttribute;

    /**
     * The lookups do not depend on one another, so their order does not matter.
     */
    public MoreDialogBinding(View root) {
        tvRename = root.findViewById(R.id.tvRename);
        tvDelete = root.findViewById(R.id.tvDelete);
        tvEncryption = root.findViewById(R.id.tvEncryption);
        tvAttribute = root.findViewById(R.id.tvAttribute);
    }
}
