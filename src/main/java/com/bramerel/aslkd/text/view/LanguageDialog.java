/*
 * Builds a titled AlertDialog whose items are the languages' titles in list order, so the index
 * given to the listener maps straight back into the same list. addItems() returns this for
 * chaining, and show() creates and shows the dialog.
 */
package com.bramerel.aslkd.text.view;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.bramerel.aslkd.text.entity.LanguageModel;

import java.util.List;

/**
 * A list of languages to choose from; the listener gets the chosen position.
 */
public class LanguageDialog {
    private final AlertDialog.Builder builder;

    public LanguageDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity).setTitle("选择语言");
    }

    public LanguageDialog addItems(List<LanguageModel> languages, DialogInterface.OnClickListener listener) {
        String[] titles = new String[languages.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = languages.get(i).getTitle();
        builder.setItems(titles, listener);
        return this;
    }

    public void show() {
        builder.show();
    }
}
