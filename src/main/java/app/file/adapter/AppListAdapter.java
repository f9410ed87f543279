/*
 * Lists AppUtils app entries, one row each with a name, an icon and a check icon. The selectable
 * flag is read on every bind to show or hide that icon, so changing it needs a rebind.
 */
package app.file.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fdgs.hayh.resjds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

/**
 * Binds AppUtils.AppInfo fields name, icon and isSystem straight to the name, the logo and the check
 * icon.
 */
public class AppListAdapter extends StkProviderMultiAdapter<AppUtils.AppInfo> {
    /**
     * Defaults to false, so check icons stay hidden until a caller sets this flag and refreshes
     * the list.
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
            AppUtils.AppInfo item = (AppUtils.AppInfo) o;
            helper.setText(R.id.tvName, item.name);
            helper.setImageDrawable(R.id.ivLogo, item.icon);
            // Visibility and image are both set on each bind, so a recycled holder does not carry
            // over another app's check state.
            helper.setVisible(R.id.ivSel, selectable);
            helper.setImageResource(R.id.ivSel, item.isSystem ? R.drawable.xaunzhong1 : R.drawable.weixuanzhong1);
        }
    }

    public AppListAdapter() {
        addItemProvider(new AppProvider());
    }
}
