/*
 * Shows the registration agreement: initLayout inflates the static agreement layout, and
 * setListener only sets the inherited title text from a string resource.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;

/**
 * 注册协议
 */
public class RegisterAgreementActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.user_activity_register_agreement);
    }

    @Override
    public void setListener() {
        mTvTitle.setText(getString(R.string.user_agreement_title));
    }
}
