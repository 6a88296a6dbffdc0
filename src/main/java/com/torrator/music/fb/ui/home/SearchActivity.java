/*
 * Searches tracks by text and keeps up to 10 recent queries in SharedPreferences as one
 * comma-joined string. A search starts from the keyboard's search action or the Enter key, or
 * through the search button's listener. It clears the shown results, posts the query with a
 * resource type and the user id, and adds each parsed result to the adapter as it is decoded.
 * saveSearchHistory puts a new query first, drops entries past the tenth, and rewrites the stored
 * string. Because of the comma joining, a query that contains a comma is reloaded as separate
 * entries.
 */
package com.torrator.music.fb.ui.home;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hhjz.adlib.vip.utils.JsonParser;
import com.hhjz.adlib.vip.utils.ToastUtil;
import com.torrator.music.fb.MyApplication;
import com.torrator.music.fb.R;
import com.torrator.music.fb.adapter.FlowLayoutManager;
import com.torrator.music.fb.adapter.AlriToAdapter;
import com.torrator.music.fb.adapter.SearchHistoryRvAdapter;
import com.torrator.music.fb.bean.MusicBean;
import com.torrator.music.fb.databinding.ActivitySearchBinding;
import com.torrator.music.fb.widget.SpaceItemDecoration;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import helper.ApiHelper;
import app.util.StringUtils;
import app.ringtone.music.core.net.ResultCallbackAdapter;
import app.net.ServiceHolder;
import app.net.client.ResultCallback;
import app.media.AdLoader;
import app.ui.home.listener.ClearHistoryClickListener;
import app.ui.home.listener.SearchAdapterClickListener;
import app.ui.home.listener.SearchClickListener;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchActivity extends MvvmActivity {

    public SearchHistoryRvAdapter historyAdapter;
    public AlriToAdapter resultAdapter;
    /**
     * Stays null when nothing is stored, until the first save creates it; the history adapter can
     * therefore be built with null.
     */
    public ArrayList<String> historyList;
    public ArrayList<MusicBean> resultList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public int getBindingVariable() {
        return 7;
    }

    @Override
    public BaseViewModel initViewModel() {
        return provideViewModel(SearchViewModel.class);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        ((ActivitySearchBinding) binding).etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Handles both the IME search action and a hardware Enter key (on its key down
                // only), consuming the event. Input that is empty after trimming only shows a toast.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter sends both down and up events; only the down runs a search,
                    // and the up is still consumed.
                    if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    // Trimming is used only for this emptiness check; the search and the history
                    // both use the untrimmed text, so " rock " is stored with its spaces.
                    if (TextUtils.isEmpty(((ActivitySearchBinding) binding).etSearch.getText().toString().trim())) {
                        ToastUtil.showToast(SearchActivity.this, "请输入搜索内容");
                        return true;
                    }
                    searchMusic();
                    //保存到历史记录
                    saveSearchHistory();
                    return true;
                }
                // Other editor actions are not consumed, so the default handling still runs for
                // them.
                return false;
            }
        });
        ((ActivitySearchBinding) binding).btnSearch.setOnClickListener(new SearchClickListener(this));

        // History is read from storage only once, here; later changes are kept in historyList and
        // written back by saveSearchHistory.
        SharedPreferences sp = getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE);
        String searchHistory = sp.getString("SearchHistory", null);
        String[] split = null;
        if (!TextUtils.isEmpty(searchHistory)) {
            split = searchHistory.split(",");
            historyList = new ArrayList<>(Arrays.asList(split));
        }
        historyAdapter = new SearchHistoryRvAdapter(historyList);
        ((ActivitySearchBinding) binding).rvHistory.setAdapter(historyAdapter);
        ((ActivitySearchBinding) binding).rvHistory.setLayoutManager(new FlowLayoutManager());
        ((ActivitySearchBinding) binding).rvHistory.addItemDecoration(new SpaceItemDecoration(5));

        historyAdapter.itemClickListener = new SearchAdapterClickListener(this);

        resultAdapter = new AlriToAdapter(resultList);
        ((ActivitySearchBinding) binding).rvResult.setLayoutManager(new LinearLayoutManager(this));
        ((ActivitySearchBinding) binding).rvResult.setAdapter(resultAdapter);
        ((ActivitySearchBinding) binding).btnClearHistory.setOnClickListener(new ClearHistoryClickListener(this));

        AdLoader.getInstance().loadInnerAd(this, 10, "音乐搜索页插屏", null);
    }

    /**
     * A query that exactly matches an entry changes nothing, and is not moved to the front. For
     * example, with history [a, b], saving "b" leaves it as is, and saving "c" gives [c, a, b],
     * stored as "c,a,b".
     */
    public final void saveSearchHistory() {
        String etSearch = ((ActivitySearchBinding) binding).etSearch.getText().toString();
        StringBuilder stringBuilder = new StringBuilder();
        boolean isSame = false;
        if (historyList == null) {
            historyList = new ArrayList<>();
        } else {
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).equals(etSearch)) {
                    isSame = true;
                }
            }
        }
        if (!isSame) {
            historyList.add(0, etSearch);
            // Keep at most 10 entries
            if (historyList.size() > 10) {
                // Only one entry is added per call, so removing index 10 drops the single oldest
                // entry once the list reaches 11.
                historyList.remove(10);
            }

            for (int i = 0; i < historyList.size(); i++) {
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(historyList.get(i));
            }
            String searchHistory = stringBuilder.toString();
            SharedPreferences sp = getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("SearchHistory", searchHistory);
            // commit writes synchronously, so the new string is stored before the adapter is
            // refreshed.
            edit.commit();

            historyAdapter.setNewData(historyList);
        }
    }

    public final void searchMusic() {
        // Clears the results before the request, so old results disappear even if the search
        // fails.
        List<MusicBean> musicList = resultAdapter.musicList;
        if (musicList != null) {
            musicList.clear();
            resultAdapter.notifyDataSetChanged();
        }
        String searchContent = ((ActivitySearchBinding) binding).etSearch.getText().toString();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONArray jsonArray = (JSONArray) result;
                if (jsonArray == null) {
                    return;
                }
                // An entry that fails to parse is skipped, and the rest are still added.
                for (int i = 0; i < jsonArray.length(); i++) {
                    MusicBean musicBean = null;
                    try {
                        musicBean = JsonParser.fromJson(jsonArray.get(i).toString(), MusicBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (musicBean != null) {
                        AlriToAdapter adapter = resultAdapter;
                        adapter.musicList.add(musicBean);
                        // Each item is announced as inserted; when the list grows from empty to
                        // one item, the whole list is also refreshed.
                        adapter.notifyItemInserted(adapter.musicList.size() - 1);
                        List<MusicBean> data = adapter.musicList;
                        // First item added: refresh the whole list
                        if ((data == null ? 0 : data.size()) == 1) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(String errCode, String msg, String rsp) {
                // A failed search only ends the adapter's load-more state, and the list stays
                // cleared.
                resultAdapter.loadMoreComplete();
            }
        };
        HashMap<String, Object> objectMap = StringUtils.createParamMap("content", searchContent);
        // The request body carries the query under "content", together with a resource type of 2
        // and the current user id.
        objectMap.put("resourcesType", 2);
        objectMap.put("userId", MyApplication.getUserId());
        // enqueue sends the request asynchronously; ResultCallbackAdapter passes the outcome to
        // the callback above.
        ServiceHolder.getInstance().search(ApiHelper.toRequestBody(objectMap)).
                enqueue(new ResultCallbackAdapter(callback));
    }
}
