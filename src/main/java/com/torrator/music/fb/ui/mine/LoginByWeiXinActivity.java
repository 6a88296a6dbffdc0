/*
 * Reuses the library's WeChat login screen and only supplies the launcher icon as its logo
 * resource.
 */
package com.torrator.music.fb.ui.mine;

import com.hhjz.adlib.login.LoginWxActivity;
import com.torrator.music.fb.R;

public class LoginByWeiXinActivity extends LoginWxActivity {
    @Override
    public int getLogoResourceId() {
        return R.mipmap.ic_launcher;
    }
}
