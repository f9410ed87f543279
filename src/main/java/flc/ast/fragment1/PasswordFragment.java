/*
 * Guards the private list with a password kept in SPUtil under "galleryPsw". initData shows the
 * setup panel when no password is stored and the input panel otherwise, and the forget link swaps
 * to a reset panel. tvConfirm checks which panel is visible to decide whether to set, check or
 * reset the password. A successful setup or check opens EncryptionListActivity, and setup, check
 * and reset each hide this fragment in Fragment1 and call setRgShow(true) on HomeActivity. A
 * security question chosen with ivRefresh is stored, and its answer is saved with the question
 * text as the key.
 */
package flc.ast.fragment1;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import app.media.databinding.PasswordFragmentBinding;

import fdgs.hayh.resjds.R;

import flc.ast.HomeActivity;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.SPUtil;

public class PasswordFragment extends BaseNoModelFragment<PasswordFragmentBinding> {

    /**
     * Index into mQueArr for the question shown as the answer field's hint; ivRefresh cycles it.
     */
    public int mQuePos = 0;
    /**
     * Security questions offered during setup; the first one is also the default for questionKey.
     */
    public String[] mQueArr = new String[]{
            "你最喜欢什么运动？",
            "你最喜欢的人是谁？",
            "你初恋叫什么名字？"
    };

    @Override
    public int onCreate() {
        return R.layout.fragment_password;
    }

    @Override
    public void initView() {
        // Leaving the page hides this fragment in Fragment1 and calls setRgShow(true); both casts
        // assume those hosts.
        mDataBinding.ivBack.setOnClickListener(v -> {
            ((Fragment1) getParentFragment()).setFrgShow(false);
            ((HomeActivity) getActivity()).setRgShow(true);
        });
        mDataBinding.tvConfirm.setOnClickListener(this);
        mDataBinding.tvForgetPsw.setOnClickListener(this);
        mDataBinding.tvSubmit.setOnClickListener(this);
        mDataBinding.ivRefresh.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // An empty stored password, or none at all, means setup is needed.
        if (SPUtil.getString(mContext, "galleryPsw", "").isEmpty()) {
            mDataBinding.llSetting.setVisibility(View.VISIBLE);
            mDataBinding.tvTitle.setText(R.string.setting_psw);
        } else {
            mDataBinding.llInput.setVisibility(View.VISIBLE);
            mDataBinding.tvTitle.setText(R.string.input_psw);
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.tvForgetPsw) {
            mDataBinding.llInput.setVisibility(View.GONE);
            mDataBinding.llForget.setVisibility(View.VISIBLE);
            mDataBinding.tvTitle.setText(R.string.forget_psw);
            // The saved question is shown as the hint; the default matches the first entry of
            // mQueArr.
            mDataBinding.etForgetAnswer.setHint(SPUtil.getString(mContext, "questionKey", "你最喜欢什么运动？"));
            mDataBinding.etForgetAnswer.setText("");
        } else if (id == R.id.ivRefresh) {
            // Wraps to 0 after the last question, so with three questions the index goes 0, 1, 2,
            // 0.
            if (++mQuePos >= mQueArr.length) {
                mQuePos = 0;
            }
            mDataBinding.etAnswer.setHint(mQueArr[mQuePos]);
            mDataBinding.etAnswer.setText("");
        } else if (id == R.id.tvConfirm) {
            // The visible panel decides the action, and the reset panel is the fallback when
            // neither setup nor input is visible.
            if (mDataBinding.llSetting.getVisibility() == View.VISIBLE) {
                String psw1 = mDataBinding.etPsw.getText().toString();
                String psw2 = mDataBinding.etConfirmPsw.getText().toString();
                if (psw1.isEmpty() || psw2.isEmpty()) {
                    ToastUtils.showShort(R.string.pls_input_psw);
                } else if (psw1.length() < 6 || psw2.length() < 6) {
                    ToastUtils.showShort(R.string.pls_input_6_psw);
                } else {
                    String sec = mDataBinding.etAnswer.getText().toString();
                    if (sec.isEmpty()) {
                        ToastUtils.showShort(R.string.pls_input_sec_answer);
                    } else if (psw1.equals(psw2)) {
                        // The hint text is the chosen question; it is saved first so the next line
                        // can read it back as the key for the answer.
                        SPUtil.putString(mContext, "questionKey", mDataBinding.etAnswer.getHint().toString());
                        SPUtil.putString(mContext, SPUtil.getString(mContext, "questionKey", "你最喜欢什么运动？"), sec);
                        SPUtil.putString(mContext, "galleryPsw", psw1);
                        ToastUtils.showShort(R.string.setting_success);
                        EncryptionListActivity.open(this);
                        ((Fragment1) getParentFragment()).setFrgShow(false);
                        ((HomeActivity) getActivity()).setRgShow(true);
                    } else {
                        ToastUtils.showShort(R.string.twice_psw_no_same);
                    }
                }
            } else if (mDataBinding.llInput.getVisibility() == View.VISIBLE) {
                String psw1 = mDataBinding.etInputPsw.getText().toString();
                // Input shorter than 6 characters is rejected before comparing, so it never counts
                // as a wrong password.
                if (psw1.length() < 6) {
                    ToastUtils.showShort(R.string.pls_input_6_psw);
                } else {
                    if (psw1.equals(SPUtil.getString(mContext, "galleryPsw", ""))) {
                        EncryptionListActivity.open(this);
                        ((Fragment1) getParentFragment()).setFrgShow(false);
                        ((HomeActivity) getActivity()).setRgShow(true);
                    } else {
                        ToastUtils.showShort(R.string.psw_error_try_again);
                    }
                }
            } else {
                // The answer was stored under the question text, so that text is the lookup key.
                String key = SPUtil.getString(mContext, "questionKey", "你最喜欢什么运动？");
                String sec = mDataBinding.etForgetAnswer.getText().toString();
                String psw1 = mDataBinding.etNewPsw.getText().toString();
                String psw2 = mDataBinding.etConfirmNewPsw.getText().toString();
                if (sec.isEmpty() || psw1.isEmpty() || psw2.isEmpty()) {
                    ToastUtils.showShort(R.string.pls_input_psw_and_sec_answer);
                } else if (psw1.length() < 6 || psw2.length() < 6) {
                    ToastUtils.showShort(R.string.pls_input_6_psw);
                } else {
                    // The answer must match exactly; an unset answer reads back as "", and empty
                    // answers were already rejected.
                    if (sec.equals(SPUtil.getString(mContext, key, ""))) {
                        if (psw1.equals(psw2)) {
                            // Only the password changes; the question and answer stay as first
                            // set, and no list is opened here.
                            SPUtil.putString(mContext, "galleryPsw", psw1);
                            ToastUtils.showShort(R.string.setting_success);
                            mDataBinding.etForgetAnswer.setText("");
                            mDataBinding.etNewPsw.setText("");
                            mDataBinding.etConfirmNewPsw.setText("");
                            ((Fragment1) getParentFragment()).setFrgShow(false);
                            ((HomeActivity) getActivity()).setRgShow(true);
                        } else {
                            ToastUtils.showShort(R.string.twice_psw_no_same);
                        }
                    } else {
                        ToastUtils.showShort(R.string.sec_answer_error);
                    }
                }
            }
        }
    }
}
