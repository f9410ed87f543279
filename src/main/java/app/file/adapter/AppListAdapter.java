package app.file.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import e.b.a.d.c_2;
import fdgs.hayh.resjds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

/**
 * Binds c_2 fields b, c and g straight to the name, the logo and the check icon.
 */
public class AppListAdapter extends StkProviderMultiAdapter<c_2> {
    /**
     * Shows the check icon only when true; defaults to false.
     */
    public boolean selectable;

    private class AppProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_app;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            c_2 item = (c_2) o;
            helper.setText(R.id.tvName, item.b);
            helper.setImageDrawable(R.id.ivLogo, item.c);
            helper.setVisible(R.id.ivSel, selectable);
            helper.setImageResource(R.id.ivSel, item.g ? R.drawable.xaunzhong1 : R.drawable.weixuanzhong1);
        }
    }

    public AppListAdapter() {
        addItemProvider(new AppProvider());
    }
}
