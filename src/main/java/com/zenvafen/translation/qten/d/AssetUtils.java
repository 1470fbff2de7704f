/*
 * Reads a text asset through the App instance's AssetManager into one string.
 */
package com.zenvafen.translation.qten.d;

import android.content.res.AssetManager;

import com.zenvafen.translation.qten.App;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtils {

    public static String readAssetFile(String name) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            AssetManager assets = App.getInstance().getAssets();
            InputStream inputStream = assets.open(name);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;
            // readLine drops line terminators, so lines are joined with no separator; on any
            // exception the stack trace is printed and whatever was read so far, possibly nothing,
            // is returned.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }
}
