/*
 * List of previously played links, stored as a string list under the preference key "lingKey".
 * Tapping an entry plays that link in SeeVideoActivity under the link-play title. The clear icon
 * empties the shown list and saves an empty list under the same key. When there is nothing to
 * clear, it shows a toast instead.
 */
package flc.ast.fragment1;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.video.databinding.LinkPlayRecBinding;
import app.selector.LinkAdapter;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;

import java.util.ArrayList;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

public class LinkPlayRecActivity extends BaseAc<LinkPlayRecBinding> {
    public LinkAdapter mAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_link_play_rec;
    }

    @Override
    public void initData() {
        mAdapter = new LinkAdapter();
        mDataBinding.rvLink.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvLink.setAdapter(mAdapter);
        // A null stored list leaves the adapter empty rather than failing.
        loadData();
        mAdapter.setOnItemClickListener(this);

    }

    private void loadData() {
        ArrayList<String> stringList = SPUtil.getStringList(mContext, "lingKey");
        if (stringList != null) mAdapter.setList(stringList);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(LinkPlayRecActivity.this, mDataBinding.rlContainer);
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mDataBinding.ivClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClear) {
            if (mAdapter.getValidData().size() == 0) ToastUtils.showShort(R.string.no_data);
            else {
                // Clears the list returned by getValidData and asks the adapter to redraw. The
                // saved list is overwritten with an empty one so the history is still empty on the
                // next load.
                mAdapter.getValidData().clear();
                mAdapter.notifyDataSetChanged();
                SPUtil.putStringList(mContext, "lingKey", new ArrayList<>());
            }
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tapped string is used directly as the video path.
        SeeVideoActivity.seeVideoPath = mAdapter.getItem(position);
        SeeVideoActivity.seeVideoName = getString(R.string.link_play_title);
        startActivity(SeeVideoActivity.class);
    }
}
