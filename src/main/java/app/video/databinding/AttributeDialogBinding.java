/*
 * Finds four text views of an inflated layout by id and keeps them in final fields; a missing id
 * leaves its field null.
 */
package app.video.databinding;

import android.view.View;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class AttributeDialogBinding {
    public final TextView ivClose;
    public final TextView tvPath;
    public final TextView tvSize;
    public final TextView tvTime;

    public AttributeDialogBinding(View root) {
        ivClose = root.findViewById(R.id.ivClose);
        tvPath = root.findViewById(R.id.tvPath);
        tvSize = root.findViewById(R.id.tvSize);
        tvTime = root.findViewById(R.id.tvTime);
    }
}
