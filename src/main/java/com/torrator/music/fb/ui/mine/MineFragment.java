/*
 * Builds the Mine tab on the MVVM base fragment. initView hides an extra item, wires the
 * clear-cache row and loads a feed ad into the ad container. It also shows the total size of the
 * files directly inside the app's external files directory. On each resume it computes the time
 * since the app was first installed, formats it with Chinese day, hour, minute and second units,
 * and stores it in the view model's durationText LiveData.
 */
package com.torrator.music.fb.ui.mine;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.torrator.music.fb.R;
import com.torrator.music.fb.databinding.FragmentMineBinding;
import com.svkj.basemvvm.base.MvvmFragment;

import java.io.File;

import app.media.AdLoader;
import app.ui.listener.ClearCacheClickListener;
import app.util.StringUtils;

public class MineFragment extends MvvmFragment<FragmentMineBinding, MineViewModel> {
    /**
     * Starting value of the cache-size sum.
     */
    public static final int ZERO_VALUE = 0;

    @Override
    public int getBindingVariableId() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(final View view) {
        binding.extraItem.setVisibility(View.GONE);
        View.OnClickListener clickListener = new ClearCacheClickListener(MineFragment.this);
        binding.clearCacheItem.setOnClickListener(clickListener);

        AdLoader.getInstance().loadFeedAd(getActivity(), binding.adContainer, 2, "'我的'页面信息流", null);

        // Sum the sizes of the files directly inside the external files directory
        String externalFileDir = getActivity().getExternalFilesDir(null).getPath();
        // If the directory does not exist the label reads 0B without listing anything.
        if (!StringUtils.isFileExists(externalFileDir)) {
            binding.tvCacheSize.setText("0B");
        } else {
            long fileSize = ZERO_VALUE;

            // Only files at the top level are counted; subdirectories and their contents add
            // nothing to the total.
            File[] files = new File(externalFileDir).listFiles();
            for (File file1 : files) {
                if (file1.isFile()) {
                    fileSize += file1.length();
                }
            }
            // Formatter turns the byte count into a localized human-readable size, for example
            // about 1.5 MB for 1,572,864 bytes.
            binding.tvCacheSize.setText(android.text.format.Formatter.formatFileSize(getActivity(), fileSize));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public MineViewModel createViewModel() {
        return provideViewModel(MineViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model is fetched through createViewModel on every resume rather than held in a
        // field.
        MutableLiveData<String> durationText = createViewModel().durationText;
        Context context = getActivity();
        // Fallback text, kept if reading the package info throws, so the label never stays unset.
        String result = "0分钟";
        try {
            // Time elapsed since the app was first installed
            long firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            long time = System.currentTimeMillis();
            // Example: a difference of 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second,
            // producing 1天1小时1分钟1秒.
            long diffSecond = (time - firstInstallTime) / 1000;
            long day = diffSecond / (24 * 3600);
            long hour = diffSecond % (24 * 3600) / 3600;
            long minute = diffSecond % (24 * 3600) % 3600 / 60;
            long second = diffSecond % (24 * 3600) % 3600 % 60;
            StringBuilder sb = new StringBuilder();
            sb.append("");
            // Zero parts are skipped, so 3600 seconds yields only 1小时; under one second every part
            // is zero and the result is an empty string, not the fallback.
            if (day > 0) {
                sb.append(day + "天");
            }
            if (hour > 0) {
                sb.append(hour + "小时");
            }
            if (minute > 0) {
                sb.append(minute + "分钟");
            }
            if (second > 0) {
                sb.append(second + "秒");
            }

            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        durationText.setValue(result);
    }
}
