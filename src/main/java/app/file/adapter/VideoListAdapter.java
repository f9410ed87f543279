/*
 * Lists video files as SelectMediaEntity rows in item_video: a duration label, the file name,
 * last-modified date, size text, a Glide cover loaded from the video path and a check icon
 * following isChecked. selectable is read on every bind to show the check icon and remove the more
 * button, or the reverse.
 */
package app.file.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import fdgs.hayh.resjds.R;

import java.io.File;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.utils.TimeUtil;

public class VideoListAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    /**
     * Defaults to false, so rows start in normal mode with ivMore visible.
     */
    public boolean selectable;

    private class VideoProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            SelectMediaEntity item = (SelectMediaEntity) o;
            // The duration goes through the same date-pattern helper as the file date, with the
            // pattern mm:ss.
            helper.setText(R.id.tvTime, TimeUtil.timeByPattern(item.getDuration(), "mm:ss"));
            helper.setText(R.id.tvName, new File(item.getPath()).getName());
            helper.setText(R.id.tvDate, TimeUtil.timeByPattern(new File(item.getPath()).lastModified(), "yyyy-MM-dd"));
            helper.setText(R.id.tvSize, e.c.a.n.u.e0.e_2.n0(item.getSize()));
            // Glide is given the video file path itself as the source of the cover image.
            Glide.with(context).load(item.getPath()).into((ImageView) helper.getView(R.id.ivCover));
            helper.setVisible(R.id.ivSel, selectable);
            helper.setImageResource(R.id.ivSel, item.isChecked() ? R.drawable.xaunzhong1 : R.drawable.weixuanzhong1);
            // ivSel and ivMore are switched together by one flag, so a row never shows both.
            helper.setGone(R.id.ivMore, selectable);
        }
    }

    public VideoListAdapter() {
        addItemProvider(new VideoProvider());
    }
}
