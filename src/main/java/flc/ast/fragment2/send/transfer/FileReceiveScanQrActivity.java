/*
 * Scanning screen for receiving: the base class does the scanning, and the goFileReceiveActivity
 * hook forwards the given content string to FileReceiveActivity. initUI adds a translucent status
 * bar, a title and a working back button to the base setup.
 */
package flc.ast.fragment2.send.transfer;

import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.stark.file.transfer.base.BaseReceiveScanQrActivity1;

import fdgs.hayh.resjds.R;

import stark.common.basic.utils.StatusBarUtils;

/**
 * 文件接收扫码界面
 */
public class FileReceiveScanQrActivity extends BaseReceiveScanQrActivity1 {

    @Override
    public void goFileReceiveActivity(String content) {
        FileReceiveActivity.start(this, content);
    }

    @Override
    public void initUI() {
        super.initUI();
        StatusBarUtils.setStatusBarTranslate(this, 16);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.receive_file2);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // The left button acts as the back action; right and title clicks do nothing.
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ft_scan_qr_fc;
    }
}
