package app.file.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fdgs.hayh.resjds.R;

import java.io.File;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.utils.TimeUtil;

public class DocumentListAdapter extends StkProviderMultiAdapter<MediaInfo> {
    public boolean selectable;

    private class DocumentProvider extends BaseItemProvider {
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
            // The name is the last path segment of getPath().
            helper.setText(R.id.tvName, new File(item.getPath()).getName());
            helper.setText(R.id.tvDate, TimeUtil.timeByPattern(new File(item.getPath()).lastModified(), "yyyy-MM-dd"));
            helper.setText(R.id.tvSize, e.c.a.n.u.e0.e_2.n0(item.getSize()));
            // Checked in order and the first substring match wins: "application/msword" gives
            // word, "application/pdf" gives pdf, the Excel and PowerPoint types (old and OOXML)
            // give excle and ppt, and anything unmatched such as "text/plain" gives txt. Matching
            // is case-sensitive and a null MIME type throws.
            helper.setImageResource(R.id.ivCover, item.getMimeType().contains("word") ? R.drawable.word :
                    (item.getMimeType().contains("excel") || item.getMimeType().contains("sheet") ? R.drawable.excle :
                            (item.getMimeType().contains("powerpoint") || item.getMimeType().contains("presentation") ? R.drawable.ppt :
                                    (item.getMimeType().contains("pdf") ? R.drawable.pdf : R.drawable.txt))));
            // Selection mode shows the check icon and removes the more button; otherwise the
            // reverse.
            helper.setVisible(R.id.ivSel, selectable);
            helper.setImageResource(R.id.ivSel, item.isSelected() ? R.drawable.xaunzhong1 : R.drawable.weixuanzhong1);
            helper.setGone(R.id.ivMore, selectable);
        }
    }

    public DocumentListAdapter() {
        addItemProvider(new DocumentProvider());
    }
}
