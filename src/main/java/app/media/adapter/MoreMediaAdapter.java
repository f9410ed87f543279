/*
 * Binds each SelectMediaEntity to an item_more row showing the duration as mm:ss, the file name
 * taken from the path and a Glide thumbnail. There is no selection flag or count limit.
 */
package app.media.adapter;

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

public class MoreMediaAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    private class MoreMediaProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_more;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            SelectMediaEntity item = (SelectMediaEntity) o;
            // The duration uses the same pattern helper and mm:ss format as the other media lists,
            // so durations read alike across screens.
            helper.setText(R.id.tvTime, TimeUtil.timeByPattern(item.getDuration(), "mm:ss"));
            // Only the last path segment is shown, so files with the same name in different
            // folders look identical.
            helper.setText(R.id.tvName, new File(item.getPath()).getName());
            Glide.with(context).load(item.getPath()).into((ImageView) helper.getView(R.id.ivCover));
        }
    }

    public MoreMediaAdapter() {
        addItemProvider(new MoreMediaProvider());
    }
}
