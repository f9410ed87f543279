// Stand-in for the maker's framework spacer provider (stark.common.basic.adaptermutil, not served):
// a blank row heightDp high that StkProviderMultiAdapter shows after the data.
package stark.common.basic.adaptermutil;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StkEmptyProvider<T> extends BaseItemProvider<T> {
    private final int mHeightDp;

    public StkEmptyProvider(int heightDp) {
        mHeightDp = heightDp;
    }

    /** Reserved type of the spacer; data rows never use it. */
    @Override
    public int getItemViewType() {
        return -1;
    }

    /** No layout: the blank row is built in code by onCreateViewHolder. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View space = new View(parent.getContext());
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mHeightDp,
                parent.getResources().getDisplayMetrics()));
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new BaseViewHolder(space);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
        // A blank row: nothing to bind.
    }
}
