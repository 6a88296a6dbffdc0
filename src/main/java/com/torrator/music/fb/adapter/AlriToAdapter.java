/*
 * Binds MusicBean rows to a song list and runs the per-row download actions. convert fills each
 * row's text, like state and avatar, and marks the row at selectedPosition. It then gives each
 * button a listener that holds this adapter and the row's layout position. performAction takes an
 * action code and a row position. It first loads an ad through AdPreloader, and only inside
 * onAction does it start a DownloadTask for that song's audio URL, with a callback that depends on
 * the code.
 */
package com.torrator.music.fb.adapter;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.torrator.music.fb.R;
import com.torrator.music.fb.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.fb.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.fb.bean.MusicBean;

import helper.ApiHelper;

import app.common.AdPreloader;
import app.common.ConfirmDialog;
import app.common.DownloadTask;

import alrito.listeners.DownloadSuccessCallback;
import alrito.listeners.RingtoneDownloadCallback;
import alrito.listeners.ItemActionClickListener;
import alrito.listeners.ItemMenuClickListener;
import alrito.listeners.ItemOptionClickListener;
import alrito.listeners.LikeClickListener;
import alrito.listeners.ManageFilesPermissionCallback;
import alrito.listeners.PlayClickListener;
import alrito.listeners.SelectClickListener;
import alrito.listeners.ShareDownloadCallback;
import alrito.listeners.StoragePermissionCallback;
import alrito.listeners.WriteSettingsPermissionCallback;

import java.util.ArrayList;
import java.util.List;

public class AlriToAdapter extends BaseQuickAdapter {

    /**
     * Replaced in the constructor by the same list object handed to the base adapter, so
     * performAction reads the rows the adapter shows. Because of the cast there, callers must pass
     * an ArrayList or construction throws ClassCastException.
     */
    public ArrayList<MusicBean> musicList = new ArrayList<>();
    /**
     * -1 means no row shows the selected mark, since layout positions are never negative; convert
     * compares it with each row's position.
     */
    public int selectedPosition = -1;

    public AlriToAdapter(List<MusicBean> data) {
        super(R.layout.item_music, data);
        this.musicList = (ArrayList<MusicBean>) data;
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        MusicBean item = (MusicBean) o;
        helper.setText(R.id.tv_music_signer, item.getSigner());
        helper.setText(R.id.tv_music_name, item.getMuTitle());
        helper.setText(R.id.tv_listener_count, item.getListenCount());
        helper.getView(R.id.iv_like).setSelected(item.isLike());
        // GONE rather than INVISIBLE, so unselected rows keep no space for the mark. A new
        // selectedPosition shows only after rows are rebound.
        helper.getView(R.id.iv_selected).setVisibility(selectedPosition == helper.getLayoutPosition() ? View.VISIBLE : View.GONE);

        ImageView touxiang = (ImageView) helper.getView(R.id.iv_avatar);
        ApiHelper.loadImage(context, 3, item.getMuImg(), touxiang);

        // Each listener gets the layout position read at this bind, while the content view's
        // listener below gets the MusicBean itself.
        helper.getView(R.id.iv_play).setOnClickListener(new SelectClickListener(this, helper.getLayoutPosition()));
        helper.getView(R.id.iv_like).setOnClickListener(new LikeClickListener(this, helper.getLayoutPosition()));
        helper.getView(R.id.iv_download).setOnClickListener(new ItemMenuClickListener(this, helper.getLayoutPosition()));
        helper.getView(R.id.iv_option).setOnClickListener(new ItemOptionClickListener(this, helper.getLayoutPosition()));
        helper.getView(R.id.tv_set_to).setOnClickListener(new ItemActionClickListener(this, helper.getLayoutPosition()));
        helper.getView(R.id.cl_content).setOnClickListener(new PlayClickListener(this, item));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void performAction(final int action, final int position) {
        // A fresh AdPreloader per call; the chosen action runs only from its onAction callback,
        // never directly in this method.
        final AdPreloader adPreloader = new AdPreloader(context);
        adPreloader.load(new AdPreloader.AdPreloaderCallback() {

            @Override
            public void onAction() {
                // Code 3 passes permission checks before downloading with
                // RingtoneDownloadCallback. Codes 2 and 4 download at once with
                // DownloadSuccessCallback or ShareDownloadCallback, and any other code does
                // nothing.
                switch (action) {
                    case 3: {
                        // When write-settings access is missing, only the dialog is shown and
                        // nothing further happens in this call.
                        boolean permissionsGranted = Settings.System.canWrite(context);
                        if (!permissionsGranted) {
                            ConfirmDialog dialog = new ConfirmDialog(context);
                            dialog.show("\u6e29\u99a8\u63d0\u793a",
                                    "\u8bbe\u7f6e\u94c3\u58f0\u9700\u8981\u5148\u540c\u610f\u4fee\u6539\u7cfb\u7edf\u8bbe\u7f6e\u6743\u9650",
                                    new WriteSettingsPermissionCallback(AlriToAdapter.this));
                        }

                        if (permissionsGranted) {
                            boolean storageGranted = false;
                            // android 11 以上，校验 存储 权限
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                                ConfirmDialog dialog = new ConfirmDialog(context);
                                dialog.show("\u6e29\u99a8\u63d0\u793a",
                                        "\u8bf7\u5148\u540c\u610f\u4fee\u6539\u6587\u4ef6\u7ba1\u7406\u6743\u9650\uff0c\u7528\u4e8e\u5e94\u7528\u5185\u8bbe\u7f6e\u94c3\u58f0\u7b49\u64cd\u4f5c",
                                        new ManageFilesPermissionCallback(AlriToAdapter.this));
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                    || context.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                storageGranted = true;
                            } else {
                                ConfirmDialog dialog = new ConfirmDialog(context);
                                dialog.show("\u6e29\u99a8\u63d0\u793a",
                                        "\u8bf7\u5148\u540c\u610f\u5a92\u4f53\u6587\u4ef6\u8bfb\u5199\u6743\u9650\uff0c\u7528\u4e8e\u5e94\u7528\u5185\u8bbe\u7f6e\u94c3\u58f0\u7b49\u64cd\u4f5c",
                                        new StoragePermissionCallback(AlriToAdapter.this));
                            }

                            // The download starts only when both the settings and the storage
                            // checks passed in this same call.
                            if (storageGranted) {
                                // position must be a valid index into musicList, or get throws
                                // IndexOutOfBoundsException.
                                new DownloadTask(context, musicList.get(position).getAudioUrl(),
                                        new RingtoneDownloadCallback(AlriToAdapter.this, position));
                            }
                        }
                    }
                    break;
                    case 2: {
                        // Codes 2 and 4 skip all permission checks.
                        new DownloadTask(context, musicList.get(position).getAudioUrl(),
                                new DownloadSuccessCallback(AlriToAdapter.this));
                    }
                    break;
                    case 4: {
                        new DownloadTask(context, musicList.get(position).getAudioUrl(),
                                new ShareDownloadCallback(AlriToAdapter.this));
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }
}
