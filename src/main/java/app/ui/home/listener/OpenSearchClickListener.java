/*
 * Opens SearchActivity on click, launched through the home fragment.
 */
package app.ui.home.listener;

import android.content.Intent;
import android.view.View;

import com.torrator.music.fb.ui.home.HomeFragment;
import com.torrator.music.fb.ui.home.SearchActivity;

public final class OpenSearchClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        // getActivity() supplies the Intent's context, so the fragment must be attached when the
        // click arrives.
        fragment.startActivity(new Intent(fragment.getActivity(), SearchActivity.class));
    }

    public OpenSearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
