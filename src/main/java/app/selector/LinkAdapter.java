/*
 * Shows each link string as the text of one item_link row, one row per string, with no selection
 * state.
 */
package app.selector;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fdgs.hayh.resjds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class LinkAdapter extends StkProviderMultiAdapter<String> {
    private class LinkProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_link;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            String item = (String) o;
            // The whole string is shown unchanged in tvLink.
            helper.setText(R.id.tvLink, item);
        }
    }

    public LinkAdapter() {
        addItemProvider(new LinkProvider());
    }
}
