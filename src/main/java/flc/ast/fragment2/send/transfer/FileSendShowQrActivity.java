package flc.ast.fragment2.send.transfer;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;

import fdgs.hayh.resjds.R;

import stark.common.basic.base.BaseTitleBarFragmentActivity;
import stark.common.basic.utils.StatusBarUtils;

/**
 * 文件传输二维码展示页面
 */
public class FileSendShowQrActivity extends BaseTitleBarFragmentActivity {
    @Override
    public Fragment getFragment() {
        // The body is the project's FileSendShowQrFragment; this activity only sets up the title
        // and status bar.
        return new FileSendShowQrFragment();
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        StatusBarUtils.setStatusBarTranslate(this);
        titleBar.setTitle(R.string.ft_sel_info);
    }
}
