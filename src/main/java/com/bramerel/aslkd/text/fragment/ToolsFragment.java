/*
 * The button opens the photographing screen with TYPE 0 and waits for a result. When that result
 * comes back with RESULT_OK and data, the picturePath extra it carries is passed to the
 * recognition screen as PicturePath.
 */
package com.bramerel.aslkd.text.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bramerel.aslkd.text.activity.DistinguishActivity;
import com.bramerel.aslkd.text.activity.PhotographActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.base.BaseFragment;

/**
 * 工具 tab: text recognition, which takes a picture first and then extracts its text.
 */
public class ToolsFragment extends BaseFragment {
    /**
     * Request code that ties the returned result to the picture request; results with any other
     * code are ignored here.
     */
    private static final int REQUEST_PICTURE = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        ((QMUITopBarLayout) view.findViewById(R.id.topbar)).setTitle("工具");
        view.findViewById(R.id.btn_distinguish).setOnClickListener(v ->
                startActivityForResult(new Intent(activity, PhotographActivity.class).putExtra("TYPE", 0), REQUEST_PICTURE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picture or missing data leaves the user on this tab without opening
        // recognition.
        if (requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK && data != null) {
            startActivity(new Intent(activity, DistinguishActivity.class)
                    .putExtra("PicturePath", data.getStringExtra("picturePath")));
        }
    }
}
