// Stand-in for the maker's framework adapter (stark.common.basic.adaptermutil, not served):
// BRVAH's BaseProviderMultiAdapter with one data row type; StkEmptyProvider rows become footer spacers.
package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.ArrayList;
import java.util.List;

public class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {
    private final List<StkEmptyProvider<T>> mEmptyProviders = new ArrayList<>();
    private boolean mHasItemType;
    private int mItemType;
    private boolean mSpacersAdded;

    public StkProviderMultiAdapter() {
    }

    /**
     * In a grid, each data row takes 1/spanCount of the width; spacers always take the full width.
     */
    public StkProviderMultiAdapter(int spanCount) {
        setGridSpanSizeLookup((manager, viewType, position) -> Math.max(1, manager.getSpanCount() / Math.max(1, spanCount)));
    }

    /**
     * Data providers are registered with BRVAH; the first one gives the view type of every data row.
     * StkEmptyProviders are kept apart and shown after the data, outside getData().
     */
    @Override
    public void addItemProvider(@NonNull BaseItemProvider<T> provider) {
        if (provider instanceof StkEmptyProvider) {
            mEmptyProviders.add((StkEmptyProvider<T>) provider);
            return;
        }
        if (!mHasItemType) {
            mHasItemType = true;
            mItemType = provider.getItemViewType();
        }
        super.addItemProvider(provider);
    }

    @Override
    protected int getItemType(@NonNull List<? extends T> data, int position) {
        return mItemType;
    }

    /**
     * BRVAH's addData(T) notifies position size instead of size - 1, which would land on the
     * spacer footer; inserting at the end by index notifies the row's own position.
     */
    @Override
    public void addData(@NonNull T data) {
        addData(getData().size(), data);
    }

    public List<T> getValidData() {
        return getData();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (!mSpacersAdded) {
            mSpacersAdded = true;
            for (StkEmptyProvider<T> provider : mEmptyProviders) {
                addFooterView(provider.onCreateViewHolder(recyclerView, provider.getItemViewType()).itemView);
            }
        }
    }
}
