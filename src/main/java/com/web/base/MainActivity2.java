/*
 * Builds a browser screen entirely in code: a top bar with Back and Refresh, a web view covered by
 * a loading image, and a bottom bar with Home. The colors, the start URL and the Home text color
 * come from the preferences that MainActivity's helpers write, and onCreate reads them once. The
 * page client shows the loading image when a page starts, if showLoading allows it, and hides it
 * when the page finishes. The public setters change the bar backgrounds and that flag, and they
 * need the views that onCreate built.
 */
package com.web.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MainActivity2 extends MainActivity {
    protected int userId;
    WebView webView;
    ImageView loading;
    Button back, refresh, home;
    View topRight, bottomBar;
    /**
     * onPageStarted reads this on each load; setImageView(false) also hides an image that is
     * already showing.
     */
    private boolean showLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String baseUrl = prefs(this).getString("base_url", "");
        int style = color("style_color");
        int windows = color("windows_color");
        // Only a stored 1 makes the Home text white; a missing key gives 0, so the text is black.
        boolean white = prefs(this).getInt("is_white", 0) == 1;

        back = button("Back", style, v -> webView.goBack());
        refresh = button("Refresh", style, v -> webView.reload());
        home = button("Home", style, v -> webView.loadUrl(baseUrl));
        home.setTextColor(white ? Color.WHITE : Color.BLACK);

        LinearLayout top = new LinearLayout(this);
        top.setBackgroundColor(windows);
        top.setPadding(8, 8, 8, 8);
        top.addView(back);
        topRight = bar(refresh, windows, Gravity.END);
        // Zero width with weight 1 lets the right part fill the space Back leaves, so Gravity.END
        // pushes Refresh to the far right.
        top.addView(topRight, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
        bottomBar = bar(home, windows, Gravity.CENTER);

        webView = new WebView(this);
        loading = new ImageView(this);
        loading.setImageResource(getApplicationInfo().icon);
        loading.setVisibility(View.GONE);
        FrameLayout page = new FrameLayout(this);
        page.addView(webView);
        // Because it is added after the web view, the image draws on top of it in the frame.
        page.addView(loading);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(top);
        // Zero height with weight 1 gives the page all the height the two bars leave.
        root.addView(page, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        root.addView(bottomBar);
        setContentView(root);
        webView.loadUrl(baseUrl);
    }

    private int color(String key) {
        // A missing key gives white; a stored string that is not a color makes parseColor throw
        // IllegalArgumentException.
        return Color.parseColor(prefs(this).getString(key, "#FFFFFF"));
    }

    private FrameLayout bar(Button button, int color, int gravity) {
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(color);
        bar.setPadding(8, 8, 8, 8);
        bar.addView(button, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, gravity));
        return bar;
    }

    private Button button(String text, int color, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setBackgroundColor(color);
        button.setOnClickListener(listener);
        return button;
    }

    /** The top bar's right side and the bottom bar take this drawable as their background. */
    public void setBackDrawables(int drawable) {
        topRight.setBackgroundResource(drawable);
        bottomBar.setBackgroundResource(drawable);
    }

    /** Whether the loading image shows while a page loads. */
    public void setImageView(boolean show) {
        showLoading = show;
        if (!show) {
            loading.setVisibility(View.GONE);
        }
    }
}
