/*
 * Builds the storage page: it shows how much external storage is used as text, as a percentage and
 * as a ring in CircleView, above a three-column grid of six file categories. Tapping a category
 * asks for write-storage permission and opens that category's activity once the permission is
 * granted; the apps entry opens without asking.
 */
package flc.ast.fragment3;

import android.Manifest;
import android.app.Activity;
import android.os.StatFs;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.file.adapter.FileClassifyAdapter;
import app.model.IconLabel;

import flc.ast.databinding.FragmentFragment3Binding;

import fdgs.hayh.resjds.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;

public class Fragment3 extends BaseNoModelFragment<FragmentFragment3Binding> {


    public FileClassifyAdapter mAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_3;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.container);

        StatFs externalMemory = StorageUtil.getExternalMemory();
        String totalMemorySize = StorageUtil.getTotalMemorySize(mContext, externalMemory);
        String availableMemorySize = StorageUtil.getAvailableMemorySize(mContext, externalMemory);
        // Both sizes must read as a number followed by " GB"; any other form makes Double.valueOf
        // throw. The values are cut down to whole gigabytes before subtracting, so a total of
        // "64.00 GB" and "20.50 GB" available give 64 and 20, which is 44 GB used.
        int totalMem = Double.valueOf(totalMemorySize.replace(" GB", "")).intValue();
        int userMem = totalMem - Double.valueOf(availableMemorySize.replace(" GB", "")).intValue();

        mDataBinding.tvMemory.setText(String.format("%dGB/%dGB", userMem, totalMem));
        // Integer arithmetic rounds down: with 44 of 64 GB used, the text shows 4400/64 = 68% and
        // the ring sweeps 15840/64 = 247 degrees. Multiplying before dividing stops both results
        // from dropping to 0.
        mDataBinding.tvPercent.setText(userMem * 100 / totalMem + "%");
        mDataBinding.circleView.setDbValue(360 * userMem / totalMem);
    }

    @Override
    public void initData() {
        mAdapter = new FileClassifyAdapter();
        mDataBinding.rvClassify.setLayoutManager(new GridLayoutManager(mContext, 3));
        mDataBinding.rvClassify.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // The order of these items fixes the positions 0 to 5 that onItemClickCallback maps to
        // activities.
        mAdapter.addData(new IconLabel(R.drawable.tupian1, getString(R.string.photo)));
        mAdapter.addData(new IconLabel(R.drawable.shipin1, getString(R.string.video)));
        mAdapter.addData(new IconLabel(R.drawable.yinpin1, getString(R.string.audio)));
        mAdapter.addData(new IconLabel(R.drawable.yingyong1, getString(R.string.application)));
        mAdapter.addData(new IconLabel(R.drawable.wendang1, getString(R.string.document)));
        mAdapter.addData(new IconLabel(R.drawable.yasuobao1, getString(R.string.compress_pack)));
    }

    /**
     * The target activity opens only after the permission is granted; if it is denied, the user
     * stays on this page with no message.
     */
    private void startToAc(Class<? extends Activity> clz) {
        PermissionUtils permissionHelper = new PermissionUtils(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        // 授权后打开对应页面
        permissionHelper.mSimpleCallback = new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                startActivity(clz);
            }

            @Override
            public void onDenied() {

            }
        };
        // 申请存储权限
        permissionHelper.request();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (position == 0) {
            startToAc(PhotoAcActivity.class);
        } else if (position == 1) {
            startToAc(VideoActivity.class);
        } else if (position == 2) {
            startToAc(AudioActivity.class);
        } else if (position == 3) {
            startActivity(AppActivity.class);
        } else if (position == 4) {
            startToAc(DocumentActivity.class);
        } else if (position == 5) {
            startToAc(ZipActivity.class);
        }
    }

    @Override
    public int getPageType() {
        return 3;
    }
}
