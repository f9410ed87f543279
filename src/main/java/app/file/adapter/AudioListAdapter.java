/*
 * Lists AudioBean entries with the file name, last-modified date, size text and a fixed audio
 * cover in the item_photo layout. selectable switches rows between select mode, where the check
 * icon is shown and the more button is gone, and normal mode, which is the reverse.
 */
package app.file.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fdgs.hayh.resjds.R;

import java.io.File;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.TimeUtil;

public class AudioListAdapter extends StkProviderMultiAdapter<AudioBean> {
    public boolean selectable;

    private class AudioProvider extends BaseItemProvider {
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
            AudioBean item = (AudioBean) o;
            // The name is the last path segment. File.lastModified on the next line returns 0L
            // when the file is missing or unreadable.
            helper.setText(R.id.tvName, new File(item.getPath()).getName());
            helper.setText(R.id.tvDate, TimeUtil.timeByPattern(new File(item.getPath()).lastModified(), "yyyy-MM-dd"));
            helper.setText(R.id.tvSize, e.c.a.n.u.e0.e_2.n0(item.getSize()));
            helper.setImageResource(R.id.ivCover, R.drawable.yinpin9);
            helper.setVisible(R.id.ivSel, selectable);
            // The check image follows isSelected even while ivSel is hidden, so it is already
            // correct when selection mode is switched on.
            helper.setImageResource(R.id.ivSel, item.isSelected() ? R.drawable.xaunzhong1 : R.drawable.weixuanzhong1);
            // Passing selectable to setGone removes ivMore in selection mode and shows it
            // otherwise, the opposite of ivSel.
            helper.setGone(R.id.ivMore, selectable);
        }
    }

    public AudioListAdapter() {
        addItemProvider(new AudioProvider());
    }
}
