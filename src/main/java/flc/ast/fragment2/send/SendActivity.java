/*
 * Send screen with three tabs: photos, videos and contacts. Each tab loads its data lazily behind
 * a permission request, and items are toggled one by one or with the shared select-all button.
 * Every selection change rebuilds the full transfer list from all three tabs and stores it in the
 * TransferableSendManager singleton. The size label reads its total from there. The send button
 * opens the QR screen only when that rebuild found something selected.
 */
package flc.ast.fragment2.send;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.TfContactInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;
import com.stark.picselect.entity.SelectMediaEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.main.databinding.ActivitySendBinding;
import app.contact.adapter.ContactAdapter;
import app.contact.adapter.MediaSelectAdapter;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;
import flc.ast.fragment2.send.model.ContactModel;
import flc.ast.fragment2.send.transfer.FileSendShowQrActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.ContactUtil;
import stark.common.basic.utils.RxUtil;

/**
 * 发送页面
 */
public class SendActivity extends BaseAc<ActivitySendBinding> {

    /**
     * Filled by MediaLoadTask. An empty list counts as not yet loaded, so tab clicks query again,
     * even when the device has no media.
     */
    public List<SelectMediaEntity> mImageModel = new ArrayList<>();
    public List<SelectMediaEntity> mVideoModel = new ArrayList<>();
    /**
     * Built from mContactInfos in the same order, so index i of one list matches index i of the
     * other; setTransferData depends on this.
     */
    public List<ContactModel> mContactModels = new ArrayList<>();
    public List<ContactInfo> mContactInfos = new ArrayList<>();
    /**
     * mAdapter1 holds photos (type 0), mAdapter2 videos (type 1) and mAdapter3 contacts.
     */
    public MediaSelectAdapter mAdapter1, mAdapter2;
    public ContactAdapter mAdapter3;
    /**
     * Per-tab select-all state, kept apart from rbAll so switching tabs can restore the button to
     * that tab's own value.
     */
    public boolean isSelImageAll, isSelVideoAll, isSelContactAll;

    @Override
    public int onCreate() {
        return R.layout.activity_send;
    }

    @Override
    public void initData() {
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter1 = new MediaSelectAdapter();
        mAdapter2 = new MediaSelectAdapter();
        mAdapter3 = new ContactAdapter();
        // The photo tab is shown first and its data is requested right away, which triggers the
        // storage permission prompt.
        mDataBinding.rvList.setAdapter(mAdapter1);
        loadMedia(0, mAdapter1);
        // All three adapters report to this activity; onItemClickCallback tells them apart by
        // identity.
        mAdapter1.setOnItemClickListener(this);
        mAdapter2.setOnItemClickListener(this);
        mAdapter3.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);

        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mDataBinding.rb1.setOnClickListener(this);
        mDataBinding.rb2.setOnClickListener(this);
        mDataBinding.rb3.setOnClickListener(this);
        mDataBinding.rbAll.setOnClickListener(this);
        mDataBinding.tvSend.setOnClickListener(this);
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (adapter == mAdapter1) {
            SelectMediaEntity item = mAdapter1.getItem(position);
            item.setChecked(!item.isChecked());
            mAdapter1.notifyItemChanged(position);
        } else if (adapter == mAdapter2) {
            SelectMediaEntity item = mAdapter2.getItem(position);
            item.setChecked(!item.isChecked());
            mAdapter2.notifyItemChanged(position);
        } else {
            ContactModel item = mAdapter3.getItem(position);
            item.setSel(!item.isSel());
            mAdapter3.notifyItemChanged(position);
        }
        refreshTvSize();
    }

    /**
     * Calls setTransferData on every change, so the manager always holds the current selection.
     * When nothing is selected, that call also shows its toast and the send button gets a dimmed,
     * translucent look.
     */
    private void refreshTvSize() {
        // setTransferData returns true when nothing is selected
        if (setTransferData()) {
            mDataBinding.tvSize.setText("已选中0B");
            mDataBinding.tvSend.setTextColor(0x50ffffff);
            mDataBinding.tvSend.setBackgroundColor(0x33fff7f7);
        } else {
            mDataBinding.tvSend.setTextColor(0xffffffff);
            mDataBinding.tvSend.setBackgroundResource(R.drawable.btn_bg);
            // byte2FitMemorySize keeps one decimal place and picks the unit from the total of
            // everything currently stored in the manager.
            String size = ConvertUtils.byte2FitMemorySize(TransferableSendManager.getInstance().getTransferableTotalSize(), 1);
            mDataBinding.tvSize.setText(String.format("已选中共%s", size));
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rb1:
                // The select-all button is shared, so it shows the state saved for the tab being
                // opened.
                mDataBinding.rbAll.setChecked(isSelImageAll);
                if (mImageModel.size() == 0) {
                    loadMedia(0, mAdapter1);
                } else {
                    mDataBinding.tvTip.setVisibility(View.GONE);
                    mAdapter1.setList(mImageModel);
                    // The grid is rebuilt because the contacts tab may have left a
                    // LinearLayoutManager in place.
                    mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
                    mDataBinding.rvList.setAdapter(mAdapter1);
                }
                break;
            case R.id.rb2:
                mDataBinding.rbAll.setChecked(isSelVideoAll);
                if (mVideoModel.size() == 0) {
                    loadMedia(1, mAdapter2);
                } else {
                    mDataBinding.tvTip.setVisibility(View.GONE);
                    mAdapter2.setList(mVideoModel);
                    mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
                    mDataBinding.rvList.setAdapter(mAdapter2);
                }
                break;
            case R.id.rb3:
                mDataBinding.rbAll.setChecked(isSelContactAll);
                if (mContactModels.size() == 0) {
                    loadContact();
                } else {
                    mDataBinding.tvTip.setVisibility(View.GONE);
                    mAdapter3.setList(mContactModels);
                    // Contacts use a single-column list, unlike the three-column grid used for
                    // media.
                    mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
                    mDataBinding.rvList.setAdapter(mAdapter3);
                }
                break;
            // The tab is chosen from the radio buttons; when neither media tab is checked, the
            // contacts branch runs.
            case R.id.rbAll:
                if (mDataBinding.rb1.isChecked()) {
                    // The saved flag is toggled and pushed to rbAll rather than read from rbAll,
                    // so each tab's state stays separate.
                    isSelImageAll = !isSelImageAll;
                    mDataBinding.rbAll.setChecked(isSelImageAll);
                    // Only items already in the adapter are changed; a list loaded later starts
                    // with its own flags.
                    for (SelectMediaEntity datum : mAdapter1.getData()) {
                        datum.setChecked(isSelImageAll);
                    }
                    mAdapter1.notifyDataSetChanged();
                } else if (mDataBinding.rb2.isChecked()) {
                    isSelVideoAll = !isSelVideoAll;
                    mDataBinding.rbAll.setChecked(isSelVideoAll);
                    for (SelectMediaEntity datum : mAdapter2.getData()) {
                        datum.setChecked(isSelVideoAll);
                    }
                    mAdapter2.notifyDataSetChanged();
                } else {
                    isSelContactAll = !isSelContactAll;
                    mDataBinding.rbAll.setChecked(isSelContactAll);
                    for (ContactModel model : mAdapter3.getData()) {
                        model.setSel(isSelContactAll);
                    }
                    mAdapter3.notifyDataSetChanged();
                }
                refreshTvSize();
                break;
            case R.id.tvSend:
                // A false result means the manager now holds the selection; a true result has
                // already shown the select-something toast.
                if (!setTransferData()) {
                    startActivity(new Intent(this, FileSendShowQrActivity.class));
                }
                break;
        }
    }

    /**
     * Rebuilds the transfer list from scratch: checked photos, then checked videos, then one
     * TfContactInfo that bundles every selected contact. For example, two photos, one video and
     * three contacts give four transferables. Returns true with a toast when the list is empty,
     * and in that case leaves the manager untouched. Otherwise it replaces the manager's list and
     * returns false.
     */
    private boolean setTransferData() {
        List<Transferable> transferables = convert(mImageModel);
        transferables.addAll(convert(mVideoModel));
        if (mContactModels.size() > 0) {
            List<ContactInfo> temp = new ArrayList<>();
            for (int i = 0; i < mContactModels.size(); i++) {
                if (mContactModels.get(i).isSel()) {
                    // The same index is used in mContactInfos, relying on the one-to-one order set
                    // up in loadContact.
                    temp.add(mContactInfos.get(i));
                }
            }
            if (temp.size() > 0) {
                transferables.add(new TfContactInfo(temp));
            }
        }
        if (transferables.size() == 0) {
            ToastUtils.showShort(R.string.pls_select_translate_data);
            return true;
        }
        TransferableSendManager.getInstance().setTransferables(transferables);
        return false;
    }

    /**
     * Always returns a new, modifiable list, even for null or empty input, because setTransferData
     * calls addAll on it.
     */
    private List<Transferable> convert(List<SelectMediaEntity> temp) {
        List<Transferable> items = new ArrayList<>();
        if (temp == null || temp.size() == 0) return items;
        for (SelectMediaEntity model : temp) {
            if (model.isChecked()) {
                String name = model.getMediaName();
                // VIDEO stays as the result for any ordinal the switch does not cover.
                FileType fileType = FileType.VIDEO;
                // media type order: video, image, audio
                switch (model.getType().ordinal()) {
                    case 0:
                        fileType = FileType.VIDEO;
                        break;
                    case 1:
                        fileType = FileType.IMAGE;
                        break;
                    case 2:
                        fileType = FileType.AUDIO;
                        break;
                }
                // Each checked entity becomes a FileInfo with its display name, content URI,
                // mapped file type and byte size; unchecked ones are skipped.
                items.add(new FileInfo(name, model.getUri(), fileType, model.getSize()));
            }
        }
        return items;
    }

    /**
     * Requests contact read permission. When granted, it queries all contacts behind a loading
     * dialog and builds one selectable ContactModel per contact.
     */
    private void loadContact() {
        PermissionUtils permissionHelper = new PermissionUtils(new String[]{Manifest.permission.READ_CONTACTS});
        permissionHelper.mSimpleCallback = new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                showDialog(R.string.loading);
                RxUtil.create(new RxUtil.Callback() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void doBackground(ObservableEmitter emitter) {
                        List<ContactInfo> list = ContactUtil.getAllContact();
                        emitter.onNext(list);
                    }

                    @Override
                    public void accept(Object o) {
                        List<ContactInfo> contactInfos = (List<ContactInfo>) o;
                        dismissDialog();
                        // Both lists are replaced together so their indexes stay aligned.
                        mContactInfos = contactInfos;
                        mContactModels = new ArrayList<>();
                        for (ContactInfo contactInfo : contactInfos) {
                            ContactModel model = new ContactModel();
                            model.setName(contactInfo.getName());
                            model.setPhone(contactInfo.getPhone());
                            mContactModels.add(model);
                        }
                        if (mContactModels.size() > 0) {
                            mDataBinding.tvTip.setVisibility(View.GONE);
                        } else {
                            mDataBinding.tvTip.setVisibility(View.VISIBLE);
                            // With no contacts, mContactModels stays empty, so the next click on
                            // the contacts tab queries again.
                            mDataBinding.tvTip.setText(R.string.no_contact);
                        }
                        mAdapter3.setList(mContactModels);
                        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
                        mDataBinding.rvList.setAdapter(mAdapter3);
                    }
                });
            }

            @Override
            public void onDenied() {
                // The contacts adapter is attached even on denial, so the list no longer shows the
                // previous tab's items under the permission tip.
                mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
                mDataBinding.rvList.setAdapter(mAdapter3);
                mDataBinding.tvTip.setVisibility(View.VISIBLE);
                mDataBinding.tvTip.setText(R.string.desc2);
                ToastUtils.showShort(R.string.no_permission);
            }
        };
        permissionHelper.request();
    }

    /**
     * Media loading asks for WRITE_EXTERNAL_STORAGE. The MediaPermissionCallback then handles both
     * the grant and the denial, and on grant it fills the given adapter.
     */
    private void loadMedia(int type, MediaSelectAdapter adapter) {
        PermissionUtils permissionHelper = new PermissionUtils(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        permissionHelper.mSimpleCallback = new MediaPermissionCallback(this, type, adapter);
        permissionHelper.request();
    }

}
