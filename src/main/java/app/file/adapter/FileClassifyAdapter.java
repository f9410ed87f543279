package app.file.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model.IndexedLabel;

import fdgs.hayh.resjds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

/**
 * Category rows built from the label and index of IndexedLabel.
 */
public class FileClassifyAdapter extends StkProviderMultiAdapter<IndexedLabel> {
    private class FileClassifyProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_file_classify;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            IndexedLabel item = (IndexedLabel) o;
            helper.setText(R.id.tvName, item.label);
            // index is used as a drawable resource id, not as a position, so it must name an
            // image.
            helper.setImageResource(R.id.ivIcon, item.index);
        }
    }

    public FileClassifyAdapter() {
        addItemProvider(new FileClassifyProvider());
    }
}
