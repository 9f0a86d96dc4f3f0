/*
 * Shows information about a chosen shoe in a WebView and treats any link the page tries to follow
 * as adding that shoe to the user's collection. initViews2 sets the title from a string resource
 * and calls initData2, which reads the url, the serialized brand-serial record and an optional
 * from value from the launching intent, then loads the page. On a link, the shoe is saved through
 * ShoeBizService. The stack is unwound toward the shoe list unless fromResult is set, and
 * MSG_REFRESH_SHOE_BASE_DATA is broadcast so that ShoeBaseActivity reloads.
 */
package com.dralevex.paodong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.biz.ShoeBizService;
import com.dralevex.paodong.model.entity.dto.RunningShoeBrandSerialDto;
import com.dralevex.paodong.utils.ActivityStack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.apache.log4j.Logger;

@EActivity(R.layout.activity_shoe_info)
public class ShoeInfoActivity extends BaseActivity {
    Logger log = Logger.getLogger(ShoeInfoActivity.class);
    /**
     * Read from the shoeInfo extra in initData2 and saved when the page follows a link; the extra
     * must hold a RunningShoeBrandSerialDto or the cast fails.
     */
    private RunningShoeBrandSerialDto brandSerial;


    @StringRes(R.string.shoe_info)
    String title;

    @Click(R.id.id_include_brand_share_back)
    void restoreUserSession() {
        log.info("toChooseShoe: ");
        ActivityStack.getInstanse().popActivity(this);
    }

    @ViewById(R.id.id_include_brand_tv_brand)
    TextView brandText;

    @ViewById(R.id.id_shoe_info_wv_information)
    WebView webView;

    private String url;
    private String from;

    @AfterViews
    @Override
    protected void initViews2() {
        brandText.setText(title);
        initData2();
    }

    @Override
    protected void initData2() {
        url = getIntent().getStringExtra("url");
        brandSerial = (RunningShoeBrandSerialDto) getIntent().getSerializableExtra("shoeInfo");
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        } else {
            // Defaults to chooseShoe when the caller passes no from extra.
            from = "chooseShoe";
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                log.info("shouldOverrideUrlLoading() called with: " + "view = [" + view + "], url = [" + url + "]");
                log.error("ShoeInfoActivity Url=" + url);


                ShoeBizService.getInstance().createNewUserShoeToDB(brandSerial, null);

                // Callers that set fromResult stay where they are; otherwise
                // ActivityStack.popUntilActivity is called with ShoeBaseActivity_ as the target.
                if (!getIntent().getBooleanExtra("fromResult", false)) {
                    ActivityStack.getInstanse().popUntilActivity(ShoeBaseActivity_.class);
                }

                // Sent after the save so that ShoeBaseActivity's receiver reloads its list from a
                // database that now holds the new shoe.
                Intent intent = new Intent("MSG_REFRESH_SHOE_BASE_DATA");
                sendBroadcast(intent);

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                log.info("onPageStarted() called with: " + "view = [" + view + "], url = [" + url + "], favicon = [" + favicon + "]");
                // Shown on each page start and dismissed in onPageFinished, so the pair runs for
                // every load the WebView performs.
                showProgress(null, "载入中,请稍后...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                log.info("onPageFinished() called with: " + "view = [" + view + "], url = [" + url + "]");
                dismissProgress();

            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                log.info("onReceivedHttpAuthRequest() called with: " + "view = [" + view + "], handler = [" + handler + "], host = [" + host + "], realm = [" + realm + "]");
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's reference to the WebView once it is destroyed.
        webView = null;
    }
}
