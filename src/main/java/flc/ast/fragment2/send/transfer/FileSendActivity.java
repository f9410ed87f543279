/*
 * Shows the sending-progress screen: it hosts a new FileSendFragment under the sending title with
 * a translucent status bar, and back first calls isSendingData on the send-manager singleton, then
 * closes as usual.
 */
package flc.ast.fragment2.send.transfer;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.stark.file.transfer.core.TransferableSendManager;

import fdgs.hayh.resjds.R;

import stark.common.basic.base.BaseTitleBarFragmentActivity;
import stark.common.basic.utils.StatusBarUtils;

/**
 * 文件传输页面
 */
public class FileSendActivity extends BaseTitleBarFragmentActivity {

    @Override
    public Fragment getFragment() {
        return new FileSendFragment();
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ft_sending);
        StatusBarUtils.setStatusBarTranslate(this);
    }

    @Override
    public void onBackPressed() {
        TransferableSendManager.getInstance().isSendingData();
        super.onBackPressed();
    }
}
