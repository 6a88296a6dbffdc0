/*
 * Runs a search from the search button. A query that is blank after trimming only shows a prompt
 * toast; otherwise the activity searches first and then saves the query to history.
 */
package app.ui.home.listener;

import android.text.TextUtils;
import android.view.View;

import com.hhjz.adlib.vip.utils.ToastUtil;
import com.torrator.music.fb.databinding.ActivitySearchBinding;
import com.torrator.music.fb.ui.home.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    @Override
    public final void onClick(View view) {
        ActivitySearchBinding binding = (ActivitySearchBinding) activity.binding;
        // Whitespace-only input counts as empty because of trim().
        if (TextUtils.isEmpty(binding.etSearch.getText().toString().trim())) {
            ToastUtil.showToast(activity, "请输入搜索内容");
        } else {
            activity.searchMusic();
            activity.saveSearchHistory();
        }
    }

    public SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
