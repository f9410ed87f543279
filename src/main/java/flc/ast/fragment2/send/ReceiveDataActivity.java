/*
 * Lists received images and videos on two tabs that share one grid, and lets the user open,
 * multi-select and delete them. Each tab has its own model list, adapter and select-all flag.
 * While a tab's list is empty, loadMedia requests storage permission and the resulting scan fills
 * that list and attaches its adapter; later visits reuse the list. tvSel enters and tvCancel
 * leaves a selection mode that covers both adapters at once. In that mode item clicks toggle
 * checks instead of opening files, and delete removes checked items from both tabs along with
 * their files.
 */
package flc.ast.fragment2.send;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import app.contact.adapter.MediaSelectAdapter;

import flc.ast.databinding.ReceiveDataBinding;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.IntentUtil;

public class ReceiveDataActivity extends BaseAc<ReceiveDataBinding> {

    /**
     * Filled by the scan for type 0. Its size decides whether switching to the image tab rescans
     * or reuses it.
     */
    public List<SelectMediaEntity> mImageModel;
    public List<SelectMediaEntity> mVideoModel;
    /**
     * mAdapter1 serves images and mAdapter2 videos; item clicks and select-all tell them apart by
     * reference.
     */
    public MediaSelectAdapter mAdapter1;
    public MediaSelectAdapter mAdapter2;
    /**
     * Each tab keeps its own select-all flag, so switching tabs restores rbAll to that tab's
     * value.
     */
    public boolean isSelImageAll;
    public boolean isSelVideoAll;

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, ((ReceiveDataBinding) mDataBinding).eventContainer);
        ((ReceiveDataBinding) mDataBinding).ivBack.setOnClickListener(view -> finish());
        ((ReceiveDataBinding) mDataBinding).rb1.setOnClickListener(this);
        ((ReceiveDataBinding) mDataBinding).rb2.setOnClickListener(this);
        ((ReceiveDataBinding) mDataBinding).tvSel.setOnClickListener(this);
        ((ReceiveDataBinding) mDataBinding).rbAll.setOnClickListener(this);
        ((ReceiveDataBinding) mDataBinding).tvDelete.setOnClickListener(this);
        ((ReceiveDataBinding) mDataBinding).tvCancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mImageModel = new ArrayList<>();
        mVideoModel = new ArrayList<>();
        ((ReceiveDataBinding) mDataBinding).rvMedia.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter1 = new MediaSelectAdapter();
        mAdapter2 = new MediaSelectAdapter();
        // Both adapters start outside selection mode, so a click opens the file.
        mAdapter1.selectable = false;
        mAdapter2.selectable = false;
        ((ReceiveDataBinding) mDataBinding).rvMedia.setAdapter(mAdapter1);
        loadMedia(0, mAdapter1, mImageModel);
        mAdapter1.setOnItemClickListener(this);
        mAdapter2.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_receive_data;
    }

    @Override
    public void onClickCallback(View view) {
        List<SelectMediaEntity> removeList;
        switch (view.getId()) {
            case R.id.rbAll:
                if (((ReceiveDataBinding) mDataBinding).rb1.isChecked()) {
                    // Each press flips the image tab's flag and copies it to every item of
                    // mAdapter1. A false flag becomes true and checks all images, and the next
                    // press unchecks them all.
                    isSelImageAll = !isSelImageAll;
                    ((ReceiveDataBinding) mDataBinding).rbAll.setChecked(isSelImageAll);
                    List<SelectMediaEntity> dataList = mAdapter1.getData();
                    for (SelectMediaEntity selectMediaEntity : dataList) {
                        selectMediaEntity.setChecked(isSelImageAll);
                    }
                    mAdapter1.notifyDataSetChanged();
                } else if (((ReceiveDataBinding) mDataBinding).rb2.isChecked()) {
                    isSelVideoAll = !isSelVideoAll;
                    ((ReceiveDataBinding) mDataBinding).rbAll.setChecked(isSelVideoAll);
                    List<SelectMediaEntity> dataList = mAdapter2.getData();
                    for (SelectMediaEntity selectMediaEntity : dataList) {
                        selectMediaEntity.setChecked(isSelVideoAll);
                    }
                    mAdapter2.notifyDataSetChanged();
                }
                break;
            case R.id.rb1:
                ((ReceiveDataBinding) mDataBinding).rbAll.setChecked(isSelImageAll);
                // An empty list triggers a scan, so a tab whose folder really is empty rescans on
                // every visit.
                if (mImageModel.size() == 0) {
                    loadMedia(0, mAdapter1, mImageModel);
                } else {
                    // Otherwise the cached list goes to the adapter and the grid is rebound to it.
                    // The empty view is hidden because this list is non-empty.
                    mAdapter1.setList(mImageModel);
                    ((ReceiveDataBinding) mDataBinding).rvMedia.setLayoutManager(new GridLayoutManager(mContext, 3));
                    ((ReceiveDataBinding) mDataBinding).rvMedia.setAdapter(mAdapter1);
                    ((ReceiveDataBinding) mDataBinding).emptyView.setVisibility(mImageModel.size() > 0 ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.rb2:
                ((ReceiveDataBinding) mDataBinding).rbAll.setChecked(isSelVideoAll);
                if (mVideoModel.size() == 0) {
                    // The video tab mirrors the image tab, using type 1, mAdapter2 and
                    // mVideoModel.
                    loadMedia(1, mAdapter2, mVideoModel);
                } else {
                    mAdapter2.setList(mVideoModel);
                    ((ReceiveDataBinding) mDataBinding).rvMedia.setLayoutManager(new GridLayoutManager(mContext, 3));
                    ((ReceiveDataBinding) mDataBinding).rvMedia.setAdapter(mAdapter2);
                    ((ReceiveDataBinding) mDataBinding).emptyView.setVisibility(mVideoModel.size() > 0 ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.tvSel:
                // Selection mode needs data in at least one tab; otherwise a fixed toast is shown
                // and the select bar stays hidden.
                if (mAdapter1.getData().size() > 0 || mAdapter2.getData().size() > 0) {
                    ((ReceiveDataBinding) mDataBinding).selectBar.setVisibility(View.VISIBLE);
                    ((ReceiveDataBinding) mDataBinding).tvCancel.setVisibility(View.VISIBLE);
                    ((ReceiveDataBinding) mDataBinding).tvSel.setVisibility(View.GONE);
                    // Both adapters switch together, so selection applies on whichever tab is
                    // shown.
                    mAdapter1.selectable = true;
                    mAdapter2.selectable = true;
                    mAdapter1.notifyDataSetChanged();
                    mAdapter2.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("暂无照片或视频！");
                }
                break;
            case R.id.tvCancel:
                ((ReceiveDataBinding) mDataBinding).selectBar.setVisibility(View.GONE);
                ((ReceiveDataBinding) mDataBinding).tvCancel.setVisibility(View.GONE);
                ((ReceiveDataBinding) mDataBinding).tvSel.setVisibility(View.VISIBLE);
                // Leaving selection mode restores the normal bar, and clicks open files again. The
                // items' checked flags are not changed here.
                mAdapter1.selectable = false;
                mAdapter2.selectable = false;
                mAdapter1.notifyDataSetChanged();
                mAdapter2.notifyDataSetChanged();
                break;
            case R.id.tvDelete:
                // Each checked item's path goes to FileUtils.delete and the item is removed. i-- makes the
                // next item, shifted into slot i, get checked too. With items 1 and 2 both
                // checked, removing 1 moves old 2 to 1, and i returns to 1.
                removeList = mAdapter1.getData();
                for (int i = 0; i < removeList.size(); i++) {
                    if (removeList.get(i).isChecked()) {
                        FileUtils.delete(removeList.get(i).getPath());
                        mAdapter1.removeAt(i);
                        i--;
                    }
                }
                // Video items are handled the same way, so delete removes checked items from both
                // tabs whichever tab is showing.
                removeList = mAdapter2.getData();
                for (int i = 0; i < removeList.size(); i++) {
                    if (removeList.get(i).isChecked()) {
                        FileUtils.delete(removeList.get(i).getPath());
                        mAdapter2.removeAt(i);
                        i--;
                    }
                }
                break;
        }
    }

    private void loadMedia(int type, MediaSelectAdapter adapter, List<SelectMediaEntity> list) {
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils helper = new PermissionUtils(perms);
        // The listener carries the type, target list and adapter, so the scan fills this tab's
        // model list. Nothing is loaded unless the permission is granted.
        helper.mSimpleCallback = new MediaLoadPermissionListener(this, type, list, adapter);
        helper.request();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The clicked adapter is compared by reference to find which tab the item belongs to.
        if (adapter == mAdapter1) {
            // In selection mode a click flips only this item's checked flag and refreshes just its
            // cell.
            if (mAdapter1.selectable) {
                SelectMediaEntity item = mAdapter1.getItem(position);
                item.setChecked(!item.isChecked());
                mAdapter1.notifyItemChanged(position);
            } else {
                // Outside selection mode the item's path is passed to IntentUtil.openDoc to open
                // the file.
                String path = mAdapter1.getItem(position).getPath();
                IntentUtil.openDoc(mContext, path);
            }
        } else if (adapter == mAdapter2) {
            if (mAdapter2.selectable) {
                SelectMediaEntity item = mAdapter2.getItem(position);
                item.setChecked(!item.isChecked());
                mAdapter2.notifyItemChanged(position);
            } else {
                String path = mAdapter2.getItem(position).getPath();
                IntentUtil.openDoc(mContext, path);
            }
        }
    }
}
