/*
 * Shows media thumbnails with an mm:ss duration but reports at most maxCount rows. The cap is
 * applied only in getItemCount, so extra items stay in the data list and are simply never bound.
 */
package app.media.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import fdgs.hayh.resjds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.utils.TimeUtil;

public class LimitedMediaAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    /**
     * The default of 4 is replaced by the constructor argument before the provider is registered.
     */
    public int maxCount = 4;

    private class LocalMediaProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_local;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            SelectMediaEntity item = (SelectMediaEntity) o;
            helper.setText(R.id.tvTime, TimeUtil.timeByPattern(item.getDuration(), "mm:ss"));
            Glide.with(context).load(item.getPath()).into((ImageView) helper.getView(R.id.ivCover));
        }
    }

    public LimitedMediaAdapter(int limitCount) {
        maxCount = limitCount;
        addItemProvider(new LocalMediaProvider());
    }

    // 最多显示 maxCount 项
    @Override
    public int getItemCount() {
        // Below the cap the base count is returned unchanged. For example, with maxCount 4, three
        // valid items give super.getItemCount() while ten give 4. A maxCount of 0 or less yields
        // that value as the count.
        if (getValidData().size() < maxCount) {
            return super.getItemCount();
        } else {
            return maxCount;
        }
    }
}
