/*
 * Runs after the user confirms the clear-history dialog. It empties the stored SearchHistory
 * string in shared preferences, clears or creates the activity's history list, and hands that list
 * to the adapter to redraw.
 */
package app.ui.home.listener;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.ConfirmDialog.ConfirmCallback;

import com.torrator.music.fb.ui.home.SearchActivity;

import java.util.ArrayList;

public class ClearHistoryCallback implements ConfirmCallback {
    public final SearchActivity activity;

    @Override
    public void onConfirm() {
        SharedPreferences sp = activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("SearchHistory", "");
        // commit writes synchronously, so the cleared value is stored before the list is reset.
        editor.commit();
        if (activity.historyList == null) {
            activity.historyList = new ArrayList<>();
        } else {
            activity.historyList.clear();
        }
        // Called even when the list was just created, so the adapter is bound to the activity's
        // current list.
        activity.historyAdapter.setNewData(activity.historyList);
    }

    public ClearHistoryCallback(SearchActivity activity) {
        this.activity = activity;
    }
}
