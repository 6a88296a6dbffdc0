/*
 * Click handler for the contact page: it puts the group number, read from string resources, on the
 * system clipboard and confirms with a toast.
 */
package app.ui.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.torrator.music.fb.R;
import com.torrator.music.fb.ui.mine.ContactUsActivity;

import helper.ApiHelper;

/**
 * Copies the QQ group number to the clipboard.
 */
public final class QqGroupClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    @Override
    public final void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // "QQ" is only the clip's label; the text that gets pasted is the string resource, so
        // changing the number means editing that resource.
        clipboard.setPrimaryClip(ClipData.newPlainText("QQ", activity.getString(R.string.text_tencent_qq_number)));
        ApiHelper.showToast(activity, "QQ群号已复制");
    }

    public QqGroupClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }
}
