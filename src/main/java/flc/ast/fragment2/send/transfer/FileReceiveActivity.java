/*
 * Hosts the file-receive screen: start() puts a content string in the intent extra "content", and
 * getFragment() reads it back and passes it to FileReceiveFragment through
 * BaseReceiveFragment.newInstance. The title bar shows the receive title, and the status bar is
 * made translucent before the base onCreate runs.
 */
package flc.ast.fragment2.send.transfer;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.stark.file.transfer.base.BaseReceiveFragment;

import fdgs.hayh.resjds.R;

import stark.common.basic.base.BaseTitleBarFragmentActivity;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.StatusBarUtils;

/**
 * 文件接收页面
 */
public class FileReceiveActivity extends BaseTitleBarFragmentActivity {

    public static void start(Context context, String string) {
        Intent intent = IntentUtil.getIntent(context, FileReceiveActivity.class);
        // The key "content" must match the one read in getFragment.
        intent.putExtra("content", string);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        String content = "";
        Intent intent = getIntent();
        // content keeps its initial value only when there is no intent; if the extra is absent,
        // getStringExtra gives null, which is passed on.
        if (intent != null) {
            content = intent.getStringExtra("content");
        }
        return BaseReceiveFragment.newInstance(FileReceiveFragment.class, content);
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ft_file_receive);
    }

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);
        return super.onCreate();
    }
}
