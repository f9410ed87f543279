/*
 * Looks up an image view and two text views of an inflated layout by id once, at construction, and
 * keeps them in final fields.
 */
package app.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class FileSendShowQrBinding {
    public final ImageView ivQrCode;
    public final TextView tvFileSize;
    public final TextView tvOpenTip;

    public FileSendShowQrBinding(View root) {
        ivQrCode = root.findViewById(R.id.ivQrCode);
        tvFileSize = root.findViewById(R.id.tvFileSize);
        tvOpenTip = root.findViewById(R.id.tvOpenTip);
    }
}
