/*
 * Shows a shoe record page in a WebView and fills in figures passed by the caller. initData2 reads
 * url, pace, dis and record from the launching intent, escapes pace, works out a progress
 * percentage from the distance, and loads the url. When the page finishes, a javascript: url
 * defines annotationData, which writes distance, pace and record into elements by id and sets the
 * width of processDiv; a second javascript: url then calls it. Links inside the page are not
 * followed.
 */
package com.dralevex.paodong.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.utils.ActivityStack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.log4j.Logger;

@EActivity(R.layout.activity_shoe_record)
public class ShoeRecordActivity extends BaseActivity {
    Logger log = Logger.getLogger(ShoeRecordActivity.class);

    /**
     * Only the back view is bound to this handler, so the switch has one case, which pops this
     * screen through ActivityStack.
     */
    @Click(R.id.id_include_brand_share_back)
    void onBackClick(View view) {
        switch (view.getId()) {
            case R.id.id_include_brand_share_back:
                log.info("backToShoeBase: ");
                ActivityStack.getInstanse().popActivity(this);
                break;
        }
    }

    @ViewById(R.id.id_shoe_record_wv_shoe_record)
    WebView recordWebView;

    @ViewById(R.id.id_include_brand_tv_brand)
    TextView brandText;

    private String url;
    private String pace;
    private String escapedSinglePace;
    private String escapedPace;
    private String distance;
    private String record;
    /**
     * Percentage width for processDiv, from 33 upward and capped at 100.
     */
    private float progressPercent;


    @AfterViews
    @Override
    protected void initViews2() {
        brandText.setText("鞋垫记录");
    }

    @AfterViews
    @Override
    protected void initData2() {
        log.info("onCreate: ");
        url = getIntent().getStringExtra("url");
        pace = getIntent().getStringExtra("pace");
        escapedSinglePace = pace.replace("'", "\\'");
        // Escaped once here so the value can sit inside a single-quoted JavaScript string in
        // onPageFinished.
        escapedPace = escapeJsString(pace);
        distance = getIntent().getStringExtra("dis");
        // dis must parse as a float. For example, 400 gives 400*100/800 + 33 = 83, 0 gives the
        // floor of 33, and 1000 gives 158, which the next check caps at 100.
        progressPercent = Float.valueOf(distance) * 100 / 800 + 33;
        if(progressPercent>100){
            progressPercent=100;
        }
        record = getIntent().getStringExtra("record");
        log.error("onCreate() returned: " + pace + " " + distance + " " + record);

        recordWebView.getSettings().setJavaScriptEnabled(true);

        recordWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                log.info("shouldOverrideUrlLoading() called with: " + "view = [" + view + "], url = [" + url + "]");
                // Returning true keeps the WebView on the record page; the requested url is only
                // logged.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(null, "载入中,请稍后...");
                log.info("onPageStarted() called with: " + "view = [" + view + "], url = [" + url + "], favicon = [" + favicon + "]");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each text value goes between single quotes after escapeJsString, so quotes or
                // backslashes in the data become backslash-u escapes instead of ending the string.
                // The float is concatenated as it is, so 83 appears as 83.0%.
                String finalUrl = "javascript:" +
                        "function annotationData()" +
                        "{" +
                        "var x=document.getElementById(\"accomTotalDistance\");" +
                        " x.textContent='" + escapeJsString(distance) + "km';" +
                        "var y=document.getElementById(\"accomPace\");" +
                        " y.textContent='" + escapedPace + "';" +
                        "var z=document.getElementById(\"accomRecordAccount\");" +
                        " z.textContent='" + escapeJsString(record) + "';" +
                        "var a=document.getElementById(\"processDiv\");" +
                        " a.style.width='" + progressPercent + "%';" +
                        "}";
                log.error("onPageFinished() returned: " + finalUrl);
                // This first load defines the function, and it must come before the second
                // javascript: url calls it.
                recordWebView.loadUrl(finalUrl);
                recordWebView.loadUrl("javascript:annotationData()");
                super.onPageFinished(view, url);

                // The dialog opened in onPageStarted is closed only if it is still showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                log.info("onReceivedHttpAuthRequest() called with: " + "view = [" + view + "], handler = [" + handler + "], host = [" + host + "], realm = [" + realm + "]");
            }
        });
        recordWebView.loadUrl(url);
    }

    /**
     * Keeps ASCII letters and digits plus space, period, hyphen, colon and comma, and writes every
     * other char as backslash-u followed by its four hex digits; null becomes the empty string.
     * For example, an apostrophe is written as backslash-u 0027, which JavaScript reads back as an
     * apostrophe.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        // Has 16 spare chars of room because each escaped char grows from one to six.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // && binds tighter than ||, so the ASCII limit applies only to letters and digits; the
            // listed punctuation is kept as it is.
            if (Character.isLetterOrDigit(c) && c < 0x80 || c == ' ' || c == '.' || c == '-' || c == ':' || c == ',') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}
