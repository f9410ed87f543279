/*
 * Shows ContactModel rows with a name, a phone number and a background colour that follows each
 * model's selection flag. The constructor registers a StkEmptyProvider first and then
 * ContactProvider, which binds rows of view type 1.
 */
package app.contact.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fdgs.hayh.resjds.R;

import flc.ast.fragment2.send.model.ContactModel;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class ContactAdapter extends StkProviderMultiAdapter<ContactModel> {
    private class ContactProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            // In the BaseItemProvider scheme, providers are matched to rows by this view type, so
            // it must not clash with another provider registered on the same adapter.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_contact;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object o) {
            ContactModel item = (ContactModel) o;
            helper.setText(R.id.tvName, item.getName());
            helper.setText(R.id.tvPhone, item.getPhone());
            // The colour is chosen from isSel on every bind, so toggling a model's flag shows only
            // once that row is rebound, for example after a notify call.
            helper.setBackgroundColor(R.id.rlBg, item.isSel() ? 0x80009DFF : 0x20FFFFFF);
        }
    }

    public ContactAdapter() {
        addItemProvider(new StkEmptyProvider<>(78));
        addItemProvider(new ContactProvider());
    }
}
