/*
 * Lists MediaInfo entries for archive files in the item_document layout: file name, last-modified
 * date, size text and a fixed archive cover. The selectable flag is read on each bind. When true,
 * the check icon is shown and the more button is gone; when false, the reverse.
 */
package app.file.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fdgs.hayh.resjds.R;

import java.io.File;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.utils.TimeUtil;

public class CompressedFileAdapter extends StkProviderMultiAdapter<MediaInfo> {
    /**
     * Defaults to false. Rows pick up a change only when they are rebound.
     */
    public boolean selectable;

    private class CompressedFileProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_document;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            MediaInfo item = (MediaInfo) o;
            // The File object is built twice from the same path. lastModified gives 0L when the
            // file no longer exists or cannot be read.
            helper.setText(R.id.tvName, new File(item.getPath()).getName());
            helper.setText(R.id.tvDate, TimeUtil.timeByPattern(new File(item.getPath()).lastModified(), "yyyy-MM-dd"));
            helper.setText(R.id.tvSize, e.c.a.n.u.e0.e_2.n0(item.getSize()));
            helper.setImageResource(R.id.ivCover, R.drawable.yasuobao9);
            helper.setVisible(R.id.ivSel, selectable);
            helper.setImageResource(R.id.ivSel, item.isSelected() ? R.drawable.xaunzhong1 : R.drawable.weixuanzhong1);
            // ivMore and ivSel are driven by the same flag in opposite ways, so a row never shows
            // both controls at once.
            helper.setGone(R.id.ivMore, selectable);
        }
    }

    public CompressedFileAdapter() {
        addItemProvider(new CompressedFileProvider());
    }
}
