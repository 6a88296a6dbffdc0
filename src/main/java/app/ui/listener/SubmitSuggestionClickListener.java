/*
 * Click handler for the suggestion page's submit button. It reads the activity's binding and the
 * activity's selected feedbackView, checks them, builds a parameter map and sends it through the
 * shared ServiceHolder service. The request runs asynchronously, and both callbacks later act on
 * the same activity.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torrator.music.fb.MyApplication;
import com.torrator.music.fb.ui.mine.SuggestionActivity;

import java.util.HashMap;

import app.net.ServiceHolder;
import app.net.client.ResultCallback;
import app.ringtone.music.core.net.ResultCallbackAdapter;
import app.util.StringUtils;
import helper.ApiHelper;

/**
 * Sends the chosen type and the content to the server and closes the page; a missing type or
 * empty content is refused with a toast.
 */
public final class SubmitSuggestionClickListener implements View.OnClickListener {
    public final SuggestionActivity activity;

    @Override
    public final void onClick(View view) {
        // Trimmed, so content made only of spaces counts as empty and is refused.
        String content = activity.binding.etContent.getText().toString().trim();
        // The type is checked before the content, so when both are missing only the type toast
        // appears.
        if (activity.feedbackView == null) {
            ApiHelper.showToast(activity, "请选择反馈类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ApiHelper.showToast(activity, "请输入反馈内容");
            return;
        }
        // The type sent is the selected view's visible text, so feedbackView must be a TextView or
        // this cast throws.
        HashMap<String, Object> params = StringUtils.createParamMap("type", ((TextView) activity.feedbackView).getText().toString());
        params.put("content", content);
        // This is null when no user id was stored at start-up; it is put into the map as is.
        params.put("userId", MyApplication.getUserId());
        ServiceHolder.getInstance().feedback(ApiHelper.toRequestBody(params)).enqueue(new ResultCallbackAdapter<>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ApiHelper.showToast(activity, "提交成功");
                // The page closes only on success; on error it stays open with the typed text
                // kept, so the user can resubmit.
                activity.finish();
            }

            @Override
            public void onError(String errorCode, String message, String source) {
                // The message is shown exactly as the error callback delivers it.
                ApiHelper.showToast(activity, message);
            }
        }));
    }

    public SubmitSuggestionClickListener(SuggestionActivity activity) {
        this.activity = activity;
    }
}
