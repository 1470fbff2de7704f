/*
 * start() carries the model as a serializable extra. initViews() reads it back and fills in the
 * title and text, and Glide loads the image.
 */
package com.zenvafen.translation.qten.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.base.BaseActivity;
import com.zenvafen.translation.qten.entity.DataModel;

/**
 * Article page: the item's title, image and text.
 */
public class ArticleDetailActivity extends BaseActivity {

    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initViews() {
        // The extra must be present, because its fields are read below without a null check;
        // start() is the way to open this screen with it.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("文章详情");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(model.title);
        ((TextView) findViewById(R.id.content)).setText(model.content);
        // Glide.with(this) ties the load to this activity, so it stops when the activity is
        // destroyed.
        Glide.with(this).load(model.image).into((ImageView) findViewById(R.id.img));
    }
}
