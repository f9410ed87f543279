/*
 * Lists photo files as SelectMediaEntity rows: the file name and last-modified date are taken from
 * the path, along with size text, a Glide thumbnail loaded from the same path and a check icon
 * following isChecked. The public selectable flag switches between select mode (check shown, more
 * button gone) and normal mode on each bind.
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

public class PhotoListAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    /**
     * Defaults to false. Callers set it and refresh the list to enter selection mode.
     */
    public boolean selectable;

    private class PhotoProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_photo;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            SelectMediaEntity item = (SelectMediaEntity) o;
            helper.setText(R.id.tvName, new File(item.getPath()).getName());
            // lastModified reads the file on disk for every bind and returns 0L if the file has
            // since gone.
            helper.setText(R.id.tvDate, TimeUtil.timeByPattern(new File(item.getPath()).lastModified(), "yyyy-MM-dd"));
            helper.setText(R.id.tvSize, e.c.a.n.u.e0.e_2.n0(item.getSize()));
            // Glide loads the local path straight into ivCover, so the thumbnail comes from the
            // full file.
            Glide.with(context).load(item.getPath()).into((ImageView) helper.getView(R.id.ivCover));
            helper.setVisible(R.id.ivSel, selectable);
            helper.setImageResource(R.id.ivSel, item.isChecked() ? R.drawable.xaunzhong1 : R.drawable.weixuanzhong1);
            // The more button is removed while selecting and shown again once selectable is false
            // and the row is rebound.
            helper.setGone(R.id.ivMore, selectable);
        }
    }

    public PhotoListAdapter() {
        addItemProvider(new PhotoProvider());
    }
}
