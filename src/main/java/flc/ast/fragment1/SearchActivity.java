/*
 * Searches videos by a substring of their file path and keeps a history of searches that found
 * something. A search starts from the search button or a history tap: it requests storage write
 * permission, and once that is granted it queries all videos, keeps existing files whose path
 * contains the typed text, sorts them newest first and shows them. Emptying the field brings back
 * the history row and clears the results; ivClear wipes the history in the adapter and in SPUtil
 * under "searchHis". Tapping a result opens VideoPlayActivity.
 */
package flc.ast.fragment1;

import android.Manifest;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.picselect.entity.SelectMediaEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import e.picker.media.model.type.MediaKind;
import e.picker.media.query.MediaQuery;

import app.media.databinding.SearchActivityBinding;

import app.media.adapter.LimitedMediaAdapter;
import app.media.adapter.SearchHistoryAdapter;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

public class SearchActivity extends BaseAc<SearchActivityBinding> {
    public LimitedMediaAdapter mAdapter;
    /**
     * Each search asks for permission again; loadData runs only from onGranted, and a denial shows
     * a toast and leaves the results unchanged.
     */
    private void initRvData() {
        String[] permission = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
        PermissionUtils helper = new PermissionUtils(permission);
        helper.mSimpleCallback = new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                loadData();
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort(R.string.no_permission);
            }
        };
        helper.request();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        mAdapter = new LimitedMediaAdapter(Integer.MAX_VALUE);
        mDataBinding.rvResult.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvResult.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mSearchHisAdapter = new SearchHistoryAdapter();
        mDataBinding.rvHistory.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mDataBinding.rvHistory.setAdapter(mSearchHisAdapter);
        // Both adapters send item taps to onItemClickCallback, which tells them apart by adapter
        // type.
        mSearchHisAdapter.setOnItemClickListener(this);
        loadHisData();
        mDataBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text returns to history mode: history is reloaded from SPUtil and
                // the results are emptied in place.
                if (s.toString().isEmpty()) {
                    mDataBinding.llHistory.setVisibility(View.VISIBLE);
                    loadHisData();
                    mAdapter.getValidData().clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mDataBinding.llHistory.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.event5Container);
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mDataBinding.tvSearch.setOnClickListener(this);
        mDataBinding.ivClear.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvSearch) {
            // An empty query is ignored, so it never reaches the history.
            if (!mDataBinding.etSearch.getText().toString().isEmpty()) {
                initRvData();
            }
        } else if (view.getId() == R.id.ivClear) {
            mSearchHisAdapter.getValidData().clear();
            mSearchHisAdapter.notifyDataSetChanged();
            // Stores an empty list rather than removing the key, so loadHisData later shows an
            // empty row.
            SPUtil.putStringList(mContext, "searchHis", new ArrayList<>());
        }
    }

    public SearchHistoryAdapter mSearchHisAdapter;
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
        if (adapter instanceof SearchHistoryAdapter) {
            // Setting the text fires the watcher, which hides the history because the text is not
            // empty, and then the search runs on it.
            mDataBinding.etSearch.setText(mSearchHisAdapter.getItem(pos));
            initRvData();
        } else {
            VideoPlayActivity.open(this, mAdapter.getItem(pos));
        }
    }

    private void loadData() {
        List<SelectMediaEntity> list = MediaQuery.queryMedia(mContext, MediaKind.VIDEO);
        for (int i = 0; i < list.size(); i++) {
            // Drops missing files and paths that lack the query; the match is case-sensitive and
            // covers folder names too, e.g. "trip" matches "/sd/trip/a.mp4".
            if (!FileUtils.isFileExists(list.get(i).getPath()) || !list.get(i).getPath()
                    .contains(mDataBinding.etSearch.getText().toString())){
                list.remove(i);
                i--;
            }
        }

        // Newest first: o2 is compared against o1, so a later lastModified sorts earlier.
        Collections.sort(list, new Comparator<SelectMediaEntity>() {
            @Override
            public int compare(SelectMediaEntity o1, SelectMediaEntity o2) {
                long f1 = new File(o2.getPath()).lastModified();
                long f2 = new File(o1.getPath()).lastModified();
                return f1 > f2 ? 1 : (f1 < f2 ? -1 : 0);
            }
        });
        mAdapter.setList(list);

        // The empty message shows only when nothing matched.
        mDataBinding.tvNoData.setVisibility(list.size()>0?View.GONE:View.VISIBLE);
        // Only searches that found something are recorded; the query is removed and reinserted at
        // index 0, so a repeat moves to the front without a duplicate, e.g. [b, a] searching "a"
        // gives [a, b].
        if (list.size() > 0) {
            ArrayList<String> t = SPUtil.getStringList(mContext, "searchHis");
            if (t == null) {
                t = new ArrayList<>();
            }
            t.remove(mDataBinding.etSearch.getText().toString());
            t.add(0, mDataBinding.etSearch.getText().toString());
            SPUtil.putStringList(mContext, "searchHis", t);
        }

    }

    private void loadHisData() {
        ArrayList<String> t = SPUtil.getStringList(mContext, "searchHis");
        // With nothing saved, the history adapter keeps what it was already showing.
        if (t != null) {
            mSearchHisAdapter.setList(t);
        }
    }
}
