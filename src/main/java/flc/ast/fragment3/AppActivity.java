/*
 * Lists installed apps in a four-column grid and lets the user pick some and share their names as
 * text. initData builds the list through RxUtil's doBackground and hands it to accept, which fills
 * the adapter and hides the loading view. The edit button toggles the adapter's selectable mode
 * and shows the share button; while selectable, item taps flip each app's isSystem flag, and the
 * share button joins the names of the flagged apps.
 */
package flc.ast.fragment3;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.file.databinding.ActivityAppBinding;
import app.file.adapter.AppListAdapter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;

/**
 * 应用页面
 */
public class AppActivity extends BaseAc<ActivityAppBinding> {

    /**
     * Holds the AppInfo items; its selectable flag decides whether taps toggle selection.
     */
    public AppListAdapter mAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_app;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.eventContainer);
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mDataBinding.tvEdit.setOnClickListener(this);
        mDataBinding.rlShare.setOnClickListener(this);
        mAdapter = new AppListAdapter();
        mDataBinding.rvApp.setLayoutManager(new GridLayoutManager(mContext, 4));
        mDataBinding.rvApp.setAdapter(mAdapter);
        // Item clicks reach onItemClickCallback through this activity.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        RxUtil.create(this, new RxUtil.Callback() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                List<AppUtils.AppInfo> list = new ArrayList<>();
                PackageManager packageManager = Utils.getApp().getPackageManager();
                List<PackageInfo> packageInfoList;
                if (packageManager != null) {
                    packageInfoList = packageManager.getInstalledPackages(0);
                    for (PackageInfo packageInfo : packageInfoList) {
                        AppUtils.AppInfo appInfo = null;
                        if (packageInfo == null) continue;
                        String versionName = packageInfo.versionName;
                        int versionCode = packageInfo.versionCode;
                        String packageName = packageInfo.packageName;
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        // Packages with no ApplicationInfo still get an entry, with an empty name
                        // and path and no icon.
                        if (applicationInfo == null) {
                            appInfo = new AppUtils.AppInfo(packageName, "", null, "", versionName, versionCode, false);
                        } else {
                            String name = applicationInfo.loadLabel(packageManager).toString();
                            Drawable icon = applicationInfo.loadIcon(packageManager);
                            String path = applicationInfo.sourceDir;
                            // FLAG_SYSTEM is one bit in flags, tested by masking; the value is
                            // overwritten below.
                            boolean isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                            appInfo = new AppUtils.AppInfo(packageName, name, icon, path, versionName, versionCode,
                                    isSystemApp);
                        }
                        if (appInfo == null) continue;
                        list.add(appInfo);
                    }
                }
                // the flag field is reused as the selection state
                for (int i = 0; i < list.size(); i++) {
                    // Every entry starts unselected, system apps included.
                    list.get(i).isSystem = false;
                }
                // The whole list is emitted once, after all packages have been read.
                emitter.onNext(list);
            }

            @Override
            public void accept(Object result) {
                List<AppUtils.AppInfo> list = (List<AppUtils.AppInfo>) result;
                // setList replaces any earlier list.
                mAdapter.setList(list);
                mDataBinding.viewLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Outside edit mode, taps do nothing.
        if (mAdapter.selectable) {
            mAdapter.getValidData().get(position).isSystem = !mAdapter.getValidData().get(position).isSystem;
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tvEdit) {
            // Turning edit mode off keeps each app's flag, so earlier picks remain when it is
            // turned on again.
            mAdapter.selectable = !mAdapter.selectable;
            // A full refresh so every cell redraws for the new mode.
            mAdapter.notifyDataSetChanged();
            mDataBinding.tvEdit.setText(mAdapter.selectable ? R.string.cancel_edit : R.string.edit);
            mDataBinding.rlShare.setVisibility(mAdapter.selectable ? View.VISIBLE : View.GONE);
        } else if (id == R.id.rlShare) {
            String text = "";
            // Names go one per line, each ending in "\n": picking two apps gives "A\nB\n". With
            // none picked, the shared text is empty.
            for (int i = 0; i < mAdapter.getValidData().size(); i++) {
                if (mAdapter.getValidData().get(i).isSystem) {
                    text = text + mAdapter.getItem(i).name + "\n";
                }
            }
            IntentUtil.shareText(mContext, text);
        }
    }
}
