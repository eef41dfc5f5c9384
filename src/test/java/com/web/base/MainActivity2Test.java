/*
 * Launches the sonicau MainActivity, a MainActivity2 subclass, under Robolectric. It checks the
 * screen built from the stored settings, the Home button, and how the loading image responds when
 * a page starts and finishes.
 */
package com.web.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebViewClient;

import com.web.sonicau.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void launchOpensTheShop() {
        MainActivity2 activity = launch();
        assertEquals(164, MainActivity.prefs(activity).getInt("user_code", 0));
        assertEquals(116, MainActivity.prefs(activity).getInt("version_code", 0));
        assertEquals("https://shop.example/", activity.webView.getUrl());
        int blue = Color.parseColor("#0e52b8");
        assertEquals(blue, color(activity.back));
        assertEquals(blue, color(activity.refresh));
        assertEquals(blue, color(activity.home));
        // Back's parent is the top bar, whose background is the windows color, white here.
        assertEquals(Color.WHITE, color((View) activity.back.getParent()));
        assertEquals(Color.BLACK, activity.home.getCurrentTextColor());
        // The shadow reports the resource a drawable came from, which proves that setBackDrawables
        // received big_bg for both bars.
        assertEquals(R.drawable.big_bg, shadowOf(activity.topRight.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.big_bg, shadowOf(activity.bottomBar.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, activity.loading.getVisibility());

        activity.webView.loadUrl("https://shop.example/cart");
        activity.home.performClick();
        // Home reloads the start URL after the view has moved to another page.
        assertEquals("https://shop.example/", activity.webView.getUrl());
    }

    @Test
    public void loadingImageShowsWhileAPageLoads() {
        MainActivity2 activity = launch();
        // The shadow of the underlying platform web view hands back the client that onCreate
        // installed, so the test can call its callbacks directly.
        android.webkit.WebView view = (android.webkit.WebView) activity.webView.getView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, "https://shop.example/", null);
        // The launched activity starts with the image switched off, so a page start leaves it
        // hidden.
        assertEquals(View.GONE, activity.loading.getVisibility());

        activity.setImageView(true);
        client.onPageStarted(view, "https://shop.example/", null);
        assertEquals(View.VISIBLE, activity.loading.getVisibility());
        client.onPageFinished(view, "https://shop.example/");
        assertEquals(View.GONE, activity.loading.getVisibility());
    }

    private static MainActivity2 launch() {
        return Robolectric.buildActivity(com.web.sonicau.MainActivity.class).setup().get();
    }
}
