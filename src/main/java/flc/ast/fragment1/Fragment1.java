/*
 * Home tab with two grids: recently played entries restored from saved preferences, and device
 * videos from a media query. Entries whose file no longer exists are dropped from both. Device
 * videos load only when storage permission is already granted; otherwise the empty-state text
 * becomes a tap target that requests it. The top bar opens a link-play dialog and a dropdown with
 * search, filter, link history and a password-fragment overlay. Any return with request code 101
 * reloads both grids.
 */
package flc.ast.fragment1;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.stark.picselect.entity.SelectMediaEntity;

import e.picker.media.model.type.MediaKind;
import e.picker.media.query.MediaQuery;

import app.video.databinding.Fragment1Binding;
import app.media.adapter.LimitedMediaAdapter;

import fdgs.hayh.resjds.R;

import flc.ast.HomeActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

public class Fragment1 extends BaseNoModelFragment<Fragment1Binding> {
    /**
     * Recently played grid, filled from the saved SelectMediaEntity list by loadRecentlyData.
     */
    public LimitedMediaAdapter mPlayRecAdapter;
    /**
     * Device video grid, filled by loadData; its size decides whether the dropdown may open.
     */
    public LimitedMediaAdapter mAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_1;
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public void initData() {
        mPlayRecAdapter = new LimitedMediaAdapter(2);
        mDataBinding.rvRecent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvRecent.setAdapter(mPlayRecAdapter);
        mPlayRecAdapter.setOnItemClickListener(this);
        loadRecentlyData();

        mAdapter = new LimitedMediaAdapter(6);
        mDataBinding.rvLocal.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvLocal.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        //无被拒绝的权限且所有请求的权限均已授予时才算已授权
        Pair<List<String>, List<String>> pair =
                PermissionUtils.getRequestAndDeniedPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Starts false, so a non-empty denied list skips the loop and leaves it false.
        boolean granted = false;
        if (pair.second.isEmpty()) {
            granted = true;
            for (String permission : pair.first) {
                if (!PermissionUtils.isGranted(permission)) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            loadData();
        } else {
            // Without permission the grid stays empty and tvNone's click leads to initRvData.
            mDataBinding.tvNone.setText(R.string.click_get_permission);
        }


    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlContainer);

        mDataBinding.ivLink.setOnClickListener(this);
        mDataBinding.ivMore.setOnClickListener(this);
        mDataBinding.tvSearch.setOnClickListener(this);
        mDataBinding.tvFilter.setOnClickListener(this);
        mDataBinding.tvEncryption.setOnClickListener(this);
        mDataBinding.tvLinkRec.setOnClickListener(this);
        mDataBinding.tvPlayMore.setOnClickListener(this);
        mDataBinding.tvLocalMore.setOnClickListener(this);
        mDataBinding.tvNone.setOnClickListener(this);
        mDataBinding.rlMore.setOnClickListener(this);

    }

    private void loadRecentlyData() {
        Log.e(TAG, "loadRecentlyData: ");
        // The anonymous TypeToken subclass keeps the generic List<SelectMediaEntity> type so Gson
        // can rebuild the list.
        Type type = new TypeToken<List<SelectMediaEntity>>() {
        }.getType();
        List<SelectMediaEntity> objectList = SPUtil.getObject(mContext, type);
        if (objectList != null) {
            // Removing at i shifts later items down, so i steps back to recheck that index. For
            // example, in [a, missing b, c], b is removed at 1 and c is then checked at 1.
            for (int i = 0; i < objectList.size(); i++) {
                if (!FileUtils.isFileExists(objectList.get(i).getPath())) {
                    objectList.remove(i);
                    i -= 1;
                }
            }
            // An empty or absent list hides the whole recent section instead of showing an empty
            // grid.
            if (objectList.size() > 0) {
                mPlayRecAdapter.setList(objectList);
                mDataBinding.rlRecent.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.rlRecent.setVisibility(View.GONE);
            }
        } else {
            mDataBinding.rlRecent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivLink:
                LinkPlayDialog linkPlayDialog = new LinkPlayDialog(mContext);
                linkPlayDialog.setListener(new LinkPlayDialog.LinkPlayListener() {
                    @Override
                    public void onConfirm(String path) {
                        if (!TextUtils.isEmpty(path)) {
                            // The link and its title are handed to SeeVideoActivity through static
                            // fields set just before it starts.
                            SeeVideoActivity.seeVideoPath = path;
                            SeeVideoActivity.seeVideoName = getString(R.string.link_play_title);
                            startActivity(SeeVideoActivity.class);
                        }
                    }
                });
                linkPlayDialog.show();
                break;
            case R.id.ivMore:
                // The dropdown toggles only when the local grid has items; otherwise a toast is
                // shown.
                if (mAdapter.getValidData().size() == 0) ToastUtils.showShort(R.string.no_local_video);
                else mDataBinding.rlMore.setVisibility(mDataBinding.rlMore.getVisibility()
                        == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.rlMore:
                mDataBinding.rlMore.setVisibility(View.GONE);
                break;
            case R.id.tvEncryption:
                // The host activity must be a HomeActivity or the cast throws ClassCastException.
                // The overlay appears by adding the fragment to rlFragment, calling
                // setRgShow(false) on the host and making rlFragment visible.
                getChildFragmentManager().beginTransaction().add(R.id.rlFragment, new PasswordFragment()).commit();
                ((HomeActivity) (getActivity())).setRgShow(false);
                setFrgShow(true);
                mDataBinding.rlMore.setVisibility(View.GONE);
                break;
            case R.id.tvFilter:
                startActivity(VideoFilterActivity.class);
                mDataBinding.rlMore.setVisibility(View.GONE);
                break;
            case R.id.tvSearch:
                startActivity(SearchActivity.class);
                mDataBinding.rlMore.setVisibility(View.GONE);
                break;
            case R.id.tvLinkRec:
                startActivity(LinkPlayRecActivity.class);
                mDataBinding.rlMore.setVisibility(View.GONE);
                break;
            case R.id.tvNone:
                // Reached from the empty-state text; asks for storage permission and loads videos
                // if it is granted.
                initRvData();
                break;
            case R.id.tvPlayMore:
                MoreActivity.open(this, getString(R.string.recently_play));
                break;
            case R.id.tvLocalMore:
                MoreActivity.open(this, getString(R.string.local_video));
                break;
        }
    }

    private void initRvData() {
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionUtils permissionHelper = new PermissionUtils(permissions);
        permissionHelper.mSimpleCallback = new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // On grant, the hint switches from the permission prompt to the no-video message,
                // which loadData hides again if it finds videos.
                mDataBinding.tvNone.setText(R.string.no_local_video);
                loadData();
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort(R.string.no_permission);
            }
        };
        permissionHelper.request();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Both grids share this callback, and the adapter reference decides which list the
        // position indexes.
        if (adapter == mAdapter){
            VideoPlayActivity.open(this, mAdapter.getItem(position));
        }else {
            VideoPlayActivity.open(this, mPlayRecAdapter.getItem(position));
        }

    }

    private void loadData() {
        List<SelectMediaEntity> localMedia = MediaQuery.queryMedia(mContext, MediaKind.VIDEO);
        //过滤无效数据

        for (int i = 0; i < localMedia.size(); i++) {
            if (!FileUtils.isFileExists(localMedia.get(i).getPath())) {
                localMedia.remove(i);
                i -= 1;
            }
        }

        //按最后编辑时间逆序排列
        Collections.sort(localMedia, new Comparator<SelectMediaEntity>() {
            @Override
            public int compare(SelectMediaEntity o1, SelectMediaEntity o2) {
                // o2 and o1 are swapped here, which gives newest first. For example, o1 at 200 and
                // o2 at 100 give diff -100 and return -1, so o1 comes first. Returning only the
                // sign avoids overflow from casting the long difference to int.
                File file1 = new File(o2.getPath());
                File file2 = new File(o1.getPath());

                long diff = file1.lastModified() - file2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        mAdapter.setList(localMedia);
        // tvNone shows only when no valid video remains.
        mDataBinding.tvNone.setVisibility(localMedia.size() > 0 ? View.GONE : View.VISIBLE);

    }



    public void setFrgShow(boolean isShow) {
        mDataBinding.rlFragment.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the tab also closes the dropdown, so it is not open when the tab is shown again.
        if (hidden) {
            mDataBinding.rlMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return with request code 101 reloads both grids.
        if (requestCode == 101) {
            loadRecentlyData();
            loadData();
        }
    }
}
