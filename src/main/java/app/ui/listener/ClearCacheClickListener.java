/*
 * Mine page button that empties the download directory DownloadTask writes into.
 */
package app.ui.listener;

import android.view.View;

import com.torrator.music.fb.ui.mine.MineFragment;

import java.io.File;

import helper.ApiHelper;

/**
 * Deletes the files directly in the external files directory, the ones the cache size counts,
 * and shows the emptied size.
 */
public final class ClearCacheClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    @Override
    public final void onClick(View view) {
        // listFiles returns null when the directory can't be read, hence the check. Only top-level
        // files are removed, and subdirectories stay.
        File[] files = fragment.getActivity().getExternalFilesDir(null).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    // The result of delete is not checked, so the label below reads 0B even if
                    // some files remained.
                    file.delete();
                }
            }
        }
        fragment.binding.tvCacheSize.setText("0B");
        ApiHelper.showToast(fragment.getActivity(), "清除成功");
    }

    public ClearCacheClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }
}
