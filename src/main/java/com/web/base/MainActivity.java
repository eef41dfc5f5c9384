/*
 * Static helpers store strings and ints in the app's private "web_base" preferences, which the
 * screen code also reads; apply() writes in the background, so each call returns before the disk
 * write finishes.
 */
package com.web.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class MainActivity extends Activity {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("web_base", Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
