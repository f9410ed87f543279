/*
 * Shows each search history string as the text of one item_search_his row. The entries and their
 * order come from whatever list the caller sets.
 */
package app.media.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fdgs.hayh.resjds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class SearchHistoryAdapter extends StkProviderMultiAdapter<String> {
    private class SearchHistoryProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_search_his;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            String item = (String) o;
            // The string is set as-is. A null entry shows as empty text in the TextView.
            helper.setText(R.id.tvName, item);
        }
    }

    public SearchHistoryAdapter() {
        addItemProvider(new SearchHistoryProvider());
    }
}
