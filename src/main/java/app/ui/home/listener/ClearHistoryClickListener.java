/*
 * Asks for confirmation before clearing search history and hands the confirmed case to
 * ClearHistoryCallback; when the history list is null or empty it only shows a toast, and no
 * dialog appears.
 */
package app.ui.home.listener;

import android.view.View;

import app.common.ConfirmDialog;

import com.hhjz.adlib.vip.utils.ToastUtil;
import com.torrator.music.fb.ui.home.SearchActivity;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.historyList != null && !activity.historyList.isEmpty()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.show("提示", "确定删除历史搜索记录吗？", new ClearHistoryCallback(activity));
        } else {
            ToastUtil.showToast(activity, "当前无历史记录");
        }
    }

    public ClearHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
