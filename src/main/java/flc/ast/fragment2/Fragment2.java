/*
 * Tab screen with three entry points. The record icon opens ReceiveDataActivity, and the send
 * button opens SendActivity. The receive button first requests permissions and opens
 * FileReceiveScanQrActivity only when every requested permission is granted. All three clicks go
 * through onClickCallback, which initView registers.
 */
package flc.ast.fragment2;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.databinding.Fragment2Binding;

import fdgs.hayh.resjds.R;

import flc.ast.fragment2.send.ReceiveDataActivity;
import flc.ast.fragment2.send.SendActivity;
import flc.ast.fragment2.send.transfer.FileReceiveScanQrActivity;

import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class Fragment2 extends BaseNoModelFragment<Fragment2Binding> {
    @Override
    public int onCreate() {
        return R.layout.fragment_2;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(getActivity(), ((Fragment2Binding) mDataBinding).eventContainer);
        ((Fragment2Binding) mDataBinding).tvSend.setOnClickListener(this);
        ((Fragment2Binding) mDataBinding).tvReceive.setOnClickListener(this);
        ((Fragment2Binding) mDataBinding).ivRecord.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivRecord:
                startActivity(new Intent(getActivity(), ReceiveDataActivity.class));
                break;
            case R.id.tvReceive:
                clickReceive();
                break;
            case R.id.tvSend:
                startActivity(new Intent(getActivity(), SendActivity.class));
                break;
        }
    }

    private void clickReceive() {
        // The contacts-write and camera permissions are requested together, and a single callback
        // receives the combined outcome.
        String[] perms = new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA};
        PermissionUtils helper = new PermissionUtils(perms);
        helper.mSingleCallback = new PermissionUtils.SingleCallback() {
            @Override
            public void callback(boolean isAllGranted, List<String> grantedList, List<String> deniedList, List<String> rationaleList) {
                // isAllGranted is false if even one of the two is denied. In that case a toast is
                // shown and nothing opens.
                if (isAllGranted) {
                    startActivity(new Intent(getActivity(), FileReceiveScanQrActivity.class));
                } else {
                    ToastUtils.showShort(R.string.permission_no_granted);
                }
            }
        };
        // Nothing is asked until request runs; the callback is assigned first so it is in place
        // when the result arrives.
        helper.request();
    }

    @Override
    public int getPageType() {
        return 2;
    }

}
