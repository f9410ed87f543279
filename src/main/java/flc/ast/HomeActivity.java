/*
 * Switches among three pages that share one container, driven by the bottom radio group. initData
 * attaches the pages, or recovers them by tag after a recreation, and leaves only the first one
 * visible. The listener set in initView maps the checked button to an index for showPage, which
 * shows that page and hides the rest.
 */
package flc.ast;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fdgs.hayh.resjds.R;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment1.Fragment1;
import flc.ast.fragment2.Fragment2;
import flc.ast.fragment3.Fragment3;

/**
 * 首页: hosts the video, transfer and file pages behind the bottom RadioGroup.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {
    /**
     * Indexed 0 to 2 in radio order; initData fills it and showPage reads it.
     */
    public Fragment[] mFragments = new Fragment[3];

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvSetting.setOnClickListener(this);
        // rbHome2 gives 1 and rbHome3 gives 2; any other id, including -1 when the group is
        // cleared, gives 0.
        mDataBinding.rgHome.setOnCheckedChangeListener((group, checkedId) ->
                showPage(checkedId == R.id.rbHome2 ? 1 : (checkedId == R.id.rbHome3 ? 2 : 0)));
    }

    @Override
    public void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment[] pages = {new Fragment1(), new Fragment2(), new Fragment3()};
        for (int i = 0; i < pages.length; i++) {
            // After a recreation the manager already holds the pages; they are reused.
            mFragments[i] = fm.findFragmentByTag("page" + i);
            if (mFragments[i] == null) {
                mFragments[i] = pages[i];
                transaction.add(R.id.flContainer, mFragments[i], "page" + i);
            }
            if (i > 0) transaction.hide(mFragments[i]);
        }
        // commitNow applies the transaction before it returns, so the pages are attached by the
        // time initData ends.
        transaction.commitNow();
    }

    private void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) transaction.show(mFragments[i]);
            else transaction.hide(mFragments[i]);
        }
        // Each switch runs one transaction that shows the chosen page and hides the other two.
        transaction.commitNow();
    }

    public void setRgShow(boolean isShow) {
        mDataBinding.rgHome.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvSetting) {
            startActivity(SettingActivity.class);
        }
    }
}
