/*
 * Keeps a view group, a text view and the platform VideoView of an inflated layout, each looked up
 * once by id.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.VideoView;

import fdgs.hayh.resjds.R;

public class VideoPlayBinding {
    public final ViewGroup eventContainer;
    public final TextView ivBack;
    public final VideoView videoView;

    public VideoPlayBinding(View root) {
        eventContainer = root.findViewById(R.id.eventContainer);
        ivBack = root.findViewById(R.id.ivBack);
        videoView = root.findViewById(R.id.videoView);
    }
}
