/*
 * Shows picked media in a grid. Each SelectMediaEntity gets a Glide-loaded thumbnail, a check icon
 * that follows isChecked and, for videos only, a duration label. The public selectable flag is
 * read on each bind, so callers change it and then refresh the rows. The constructor passes 3 to
 * the base class and registers a StkEmptyProvider before the media provider.
 */
package app.contact.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.constants.MediaType;
import com.stark.picselect.entity.SelectMediaEntity;

import fdgs.hayh.resjds.R;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.utils.TimeUtil;

public class MediaSelectAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    /**
     * Starts true, unlike the file list adapters. A change shows only on rows that are rebound
     * after it.
     */
    public boolean selectable = true;

    private class MediaSelectProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_media;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            SelectMediaEntity item = (SelectMediaEntity) o;
            Glide.with(context)
                    .load(item.getPath())
                    .into((ImageView) helper.getView(R.id.ivImage));
            // Both the image and the visibility of ivSel are set on every bind, so a recycled
            // holder never keeps the previous row's state.
            helper.setImageResource(R.id.ivSel, item.isChecked() ? R.drawable.xaunzhong1 : R.drawable.weixuanzhong1);
            helper.setVisible(R.id.ivSel, selectable);
            boolean isVideo = item.getType() == MediaType.Type.VIDEO;
            // For photos the label is hidden and its text is left untouched. A reused holder may
            // keep a video's old text, but that text stays invisible.
            helper.setVisible(R.id.tvTime, isVideo);
            if (isVideo) {
                helper.setText(R.id.tvTime, TimeUtil.getHHmmss(item.getDuration()));
            }
        }
    }

    public MediaSelectAdapter() {
        super(3);
        addItemProvider(new StkEmptyProvider<>(120));
        addItemProvider(new MediaSelectProvider());
    }
}
