/*
 * Resolves an image view and three text views of an inflated layout by id, once, into final fields
 * that callers read directly.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class ActivityImageDetailBinding {
    public final TextView ivDelete;
    public final ImageView ivImage;
    public final TextView ivShare;
    public final TextView tvTitle;

    public ActivityImageDetailBinding(View root) {
        ivDelete = root.findViewById(R.id.ivDelete);
        ivImage = root.findViewById(R.id.ivImage);
        ivShare = root.findViewById(R.id.ivShare);
        tvTitle = root.findViewById(R.id.tvTitle);
    }
}
