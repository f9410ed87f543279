/*
 * Stand-in for com.stark.file.transfer's receiver QR scan page (the maker's transfer library, not
 * served). The camera is a device: this plain stand-in shows the page's layout and takes the
 * decoded QR text through onScanResult(text), which opens the receive page via goFileReceiveActivity.
 */
package com.stark.file.transfer.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseReceiveScanQrActivity1 extends FragmentActivity {

    public abstract int getLayoutId();

    /** Called with the scanned text ("host:port" of the sender). */
    public abstract void goFileReceiveActivity(String content);

    /** Sets up the views after the layout is in place; subclasses call super first. */
    public void initUI() {
    }

    /** Entry of the scanner: a decoded QR text; blank results are not acted on. */
    public void onScanResult(String content) {
        if (content == null || content.trim().isEmpty()) return;
        goFileReceiveActivity(content.trim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
    }
}
