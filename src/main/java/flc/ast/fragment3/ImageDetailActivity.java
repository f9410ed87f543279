/*
 * Shows one image file full screen, taking its path from the "path" extra. Glide loads the image,
 * the title shows the file name, and tapping the title closes the page. The share button passes
 * the path to IntentUtil.shareImage. Delete removes the file, sets RESULT_OK and finishes, so a
 * caller that used open with request code 1001 can tell that a deletion happened.
 */
package flc.ast.fragment3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;

import flc.ast.databinding.ActivityImageDetailBinding;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;

import java.io.File;

import stark.common.basic.utils.IntentUtil;

public class ImageDetailActivity extends BaseAc<ActivityImageDetailBinding> {

    /**
     * Starts the page for a result, so after a delete the caller receives RESULT_OK in
     * onActivityResult under request code 1001.
     */
    public static void open(Activity act, String path) {
        Intent intent = new Intent(act, ImageDetailActivity.class);
        intent.putExtra("path", path);
        act.startActivityForResult(intent, 1001);
    }

    public String mPath;

    @Override
    public int onCreate() {
        return R.layout.activity_image_detail;
    }

    @Override
    public void initView() {
        mDataBinding.tvTitle.setOnClickListener(view -> finish());
        mPath = getIntent().getStringExtra("path");
        mDataBinding.tvTitle.setText(new File(mPath).getName());
        // 加载图片
        Glide.with(mContext).load(mPath).into(mDataBinding.ivImage);
        mDataBinding.ivShare.setOnClickListener(this);
        mDataBinding.ivDelete.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ivShare) {
            IntentUtil.shareImage(mContext, "", mPath);
        } else if (viewId == R.id.ivDelete) {
            // On Android R and later the file is deleted only with all-files access. Otherwise the
            // settings page for granting access opens, this tap deletes nothing, and the page
            // stays open.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    FileUtils.delete(mPath);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivityForResult(intent, 100);
                    } catch (Exception e) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        startActivityForResult(intent, 100);
                    }
                }
            } else {
                FileUtils.delete(mPath);
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
