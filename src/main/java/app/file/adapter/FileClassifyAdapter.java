/*
 * Builds category rows from IconLabel entries, each binding a text label and an icon resource,
 * with no selection state or count limit.
 */
package app.file.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model.IconLabel;

import fdgs.hayh.resjds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

/**
 * Category rows built from the label and icon of IconLabel.
 */
public class FileClassifyAdapter extends StkProviderMultiAdapter<IconLabel> {
    /**
     * Rows use view type 1 and the item_file_classify layout. This is the only provider the
     * constructor registers.
     */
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
            IconLabel item = (IconLabel) o;
            helper.setText(R.id.tvName, item.label);
            // iconRes goes straight to setImageResource, so it must hold a drawable resource id
            // rather than a URI or a path.
            helper.setImageResource(R.id.ivIcon, item.iconRes);
        }
    }

    public FileClassifyAdapter() {
        addItemProvider(new FileClassifyProvider());
    }
}
