// Stand-in for Anko's internals (not served): starts an activity with the pairs as intent extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> pair : params) {
            // Non-Serializable Parcelables throw; Anko takes them.
            intent.putExtra(pair.getFirst(), (Serializable) pair.getSecond());
        }
        context.startActivity(intent);
    }
}
