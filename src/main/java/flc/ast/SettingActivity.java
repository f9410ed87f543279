/*
 * Settings screen whose one option is the personalized-recommendation switch. initView reads the
 * stored setting into hasSwitch and mirrors it in the switch icon's selected state. Each tap on
 * the switch flips hasSwitch, updates the icon, shows a short toast and writes the new value back.
 * The back icon closes the screen.
 */
package flc.ast;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.more.MoreUiUtil;

import app.video.databinding.SettingBinding;

import fdgs.hayh.resjds.R;

import stark.common.basic.event.EventStatProxy;

/**
 * 设置页面
 */
public class SettingActivity extends BaseAc<SettingBinding> {
    /**
     * Local copy of the stored setting, kept in step with the icon's selected state so each tap
     * can flip it without reading the store again.
     */
    public boolean hasSwitch;

    @Override
    public int onCreate() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.rlContainer);
        hasSwitch = MoreUiUtil.isPersonalRecommendOpened();
        mDataBinding.ivSwitch.setSelected(hasSwitch);
        mDataBinding.ivSettingBack.setOnClickListener(this);
        mDataBinding.ivSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivSettingBack:
                finish();
                break;
            case R.id.ivSwitch:
                // Flip first so the icon, the toast text and the saved value all use the new
                // state.
                hasSwitch = !hasSwitch;
                mDataBinding.ivSwitch.setSelected(hasSwitch);
                ToastUtils.showShort(hasSwitch ? R.string.more_pr_opened : R.string.more_pr_closed);
                MoreUiUtil.setPersonalRecommendOpened(hasSwitch);
                break;
        }
    }
}
