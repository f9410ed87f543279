/*
 * Holds the single StandardGSYVideoPlayer view of an inflated layout, found by id at construction.
 */
package flc.ast.databinding;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import fdgs.hayh.resjds.R;

public class SeeVideoBinding {
    public final StandardGSYVideoPlayer videoPlayer;

    public SeeVideoBinding(View root) {
        videoPlayer = root.findViewById(R.id.videoPlayer);
    }
}
