/*
 * Builds the settings tab. Fixed rows open the about, feedback and two privacy screens, and an
 * icon toggles the personalized-ad flag kept in PersonalizedAdSettings. initView draws the icon
 * from the flag's current value and shows it only when the channel string resource equals "vivo".
 * Every click goes to viewClick. It either builds an Intent and falls through to startActivity, or
 * does its own work and returns.
 */
package com.zenvafen.translation.qten.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.ad.PersonalizedAdSettings;
import com.zenvafen.translation.qten.activty.AboutActivity;
import com.bramerel.aslkd.text.activity.FeedbackActivity;
import com.zenvafen.translation.qten.activty.PrivacyActivity;
import com.zenvafen.translation.qten.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {

        topBar.setTitle("我的");

        // Reading the stored flag here keeps the icon in step with the saved setting whenever the
        // view is built.
        qib_user_notice.setImageResource(PersonalizedAdSettings.isEnabled() ? R.mipmap.icon_set_notice_open :
                R.mipmap.icon_set_notice_close);

        // On any other channel the toggle is hidden, but the saved flag keeps its value.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.layoutAbout, R.id.layoutPrivacy, R.id.policy, R.id.feedback, R.id.qib_user_notice})
    public void viewClick(View view) {
        // Only the feedback and about cases leave intent set. Every other case returns before
        // startActivity, so intent is never null when it gets there.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                break;
            case R.id.layoutAbout:
                intent = new Intent(getActivity(), AboutActivity.class);
                break;
            case R.id.policy:
                // The policy row passes 1 and the privacy row passes 0. PrivacyActivity.start
                // launches the screen itself, hence the return.
                PrivacyActivity.start(getContext(), 1);
                return;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                return;
            case R.id.qib_user_notice:
                // The stored value decides which way the toggle flips, not the icon. The icon, the
                // stored flag and the toast then change together.
                if (PersonalizedAdSettings.isEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    PersonalizedAdSettings.setEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    PersonalizedAdSettings.setEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                return;
        }
        startActivity(intent);
    }

}
