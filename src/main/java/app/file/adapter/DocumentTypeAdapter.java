/*
 * Shows a strip of type labels in which only the row whose adapter position equals selectedIndex
 * shows the viewSel marker.
 */
package app.file.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fdgs.hayh.resjds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class DocumentTypeAdapter extends StkProviderMultiAdapter<String> {
    /**
     * Defaults to 0, so the first row is marked until a caller sets this. Moving the marker needs
     * both the old and the new rows to be rebound.
     */
    public int selectedIndex;

    private class DocumentTypeProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_document_type;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            String item = (String) o;
            helper.setText(R.id.tvType, item);
            // The comparison uses getAbsoluteAdapterPosition, so any header rows shift the count.
            // A selectedIndex that matches no row marks none.
            helper.setVisible(R.id.viewSel, selectedIndex == helper.getAbsoluteAdapterPosition());
        }
    }

    public DocumentTypeAdapter() {
        addItemProvider(new DocumentTypeProvider());
    }
}
