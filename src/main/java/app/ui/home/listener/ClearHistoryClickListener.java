package app.ui.home.listener;

import android.view.View;

import app.common.ConfirmDialog;

import com.hhjz.adlib.vip.utils.ToastUtil;
import com.torrator.music.fb.ui.home.SearchActivity;

import java.util.ArrayList;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    @Override
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        ArrayList<String> arrayList = activity.historyList;
        // Confirmation is asked only when history exists. A null or empty list shows a toast, so
        // clearing never runs on nothing.
        if (arrayList != null && !arrayList.isEmpty()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            String title = "提示";
            String message = "确定删除历史搜索记录吗？";
            // The clearing itself is done by the callback's onConfirm.
            ClearHistoryCallback callback = new ClearHistoryCallback(activity);
            confirmDialog.show(title, message, callback);
        } else {
            ToastUtil.showToast(activity, "当前无历史记录");
        }
    }

    public ClearHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
