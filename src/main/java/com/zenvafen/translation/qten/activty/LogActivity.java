/*
 * Lets the user write one note (title, text and an optional picture) and either creates a new
 * LogModel row or updates an existing one through LitePal. initViews reads the "type" extra and,
 * in edit mode, fills the fields and the picture from the LogModel passed in the intent. Tapping
 * the picture opens a single-picture picker, and its callback stores the chosen path in imagePath
 * and shows it. The save button calls saveLog, which reads both text fields, writes the row and
 * closes the screen.
 */
package com.zenvafen.translation.qten.activty;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.ad.AdActivity;
import com.zenvafen.translation.qten.entity.LogModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePal;

public class LogActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.title)
    EditText et_title;
    @BindView(R.id.content)
    EditText et_content;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Registered once in initViews; onAddImageClick launches it, so it has to be set before the
     * picture view can be tapped.
     */
    private androidx.activity.result.ActivityResultLauncher<PickerMediaParameter> launcher;
    /**
     * 0 means a new note and 1 means editing. initViews prefills only when the value is exactly 1,
     * but saveLog takes the update path for any value other than 0.
     */
    private int type;
    /**
     * imagePath stays null when a new note is saved without a picture, and the row then stores a
     * null img.
     */
    private String content, title, imagePath;
    private LogModel model;
    /**
     * Set only in edit mode and used as the row key for LitePal.update; it stays 0 for new notes.
     */
    private long id;

    private void onCancelClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        saveLog();
    }

    private void onImagePicked(PickerMediaResult result) {
        if (result.isPicked()) {
            // The picker is limited to one item by max(1), so the first entry is the only pick.
            imagePath = ((MediaModel) result.getResultData().get(0)).getPath();
            Glide.with(activity).load(imagePath).into(add);
        }
    }

    private void onAddImageClick(View view) {
        PickerMediaParameter parameter = new PickerMediaParameter();
        parameter.picture();
        parameter.max(1);
        launcher.launch(parameter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("记录");
        topBar.addLeftBackImageButton().setOnClickListener(this::onCancelClick);

        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(this::onSaveClick);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            model = (LogModel) getIntent().getSerializableExtra("model");
            id = model.getId();
            et_title.setText(model.getTitle());
            et_content.setText(model.getContent());
            imagePath = model.getImg();
            Glide.with(activity).load(imagePath).into(add);
        }

        launcher = registerForActivityResult(new PickerMediaContract(), this::onImagePicked);
        add.setOnClickListener(this::onAddImageClick);
        // Shows the time the screen was opened, not the time of saving, with a " - " between the
        // day and clock parts.
        String format = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss").format(System.currentTimeMillis());
        time.setText(format);

    }

    private void saveLog() {
        title = et_title.getText().toString();
        content = et_content.getText().toString();
        // Saving is refused only when both fields are blank after trimming, so a note with just a
        // title or just text is accepted.
        if (content.trim().isEmpty() && title.trim().isEmpty()) {
            showDelayedTip(topBar, "请输入内容！");
        } else {
            // One Date feeds both formats, so the stored day always matches the day in the full
            // timestamp.
            Date currentTime = new Date();
            if (type == 0) {
                LogModel log = new LogModel();
                log.setImg(imagePath);
                log.setTime(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(currentTime));
                log.setDate(new SimpleDateFormat("yyyy.MM.dd").format(currentTime));
                log.setTitle(title);
                log.setContent(content);
                log.save();
            } else {
                // The update writes only content, title and img, so the time and date columns keep
                // the values from the note's creation.
                ContentValues values = new ContentValues();
                values.put("content", content);
                values.put("title", title);
                values.put("img", imagePath);
                LitePal.update(LogModel.class, values, id);
            }
            // Reached only after a write; blank input leaves the screen open with the tip.
            finish();
        }

    }

    /**
     * Callers that pass type 0 may pass a null model, because initViews reads the model only when
     * type is 1.
     */
    public static void start(Context context, LogModel model, int type) {
        Intent intent = new Intent(context, LogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }


}
