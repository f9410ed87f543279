package flc.ast.fragment2.send.transfer;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.stark.file.transfer.FileSendShowQrFragment1;

import fdgs.hayh.resjds.R;

import stark.common.basic.base.BaseTitleBarFragmentActivity;
import stark.common.basic.utils.StatusBarUtils;

/**
 * 文件传输二维码展示页面
 */
public class FileSendShowQrActivity extends BaseTitleBarFragmentActivity {
    @Override
    public Fragment getFragment() {
        // The body comes from the library's FileSendShowQrFragment1; this activity only sets up
        // the title and status bar.
        return new FileSendShowQrFragment1();
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        StatusBarUtils.setStatusBarTranslate(this);
        titleBar.d(R.string.ft_sel_info);
    }
}
