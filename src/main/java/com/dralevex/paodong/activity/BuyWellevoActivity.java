/*
 * Shows a shop web page in a WebView, with a progress dialog while each page loads and the header
 * title following the page's own title. onCreate sets the layout, binds the views with
 * ButterKnife, then calls initViews2 before initData2. That order installs the clients and
 * settings before the first URL loads. onDestroy destroys the WebView and releases the bindings.
 */
package com.dralevex.paodong.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.utils.ActivityStack;

import org.apache.log4j.Logger;

//购买鞋垫：打开 Wellevo 鞋垫商城的网页
public class BuyWellevoActivity extends BaseActivity {
    Logger log = Logger.getLogger(BuyWellevoActivity.class);

    //鞋垫商城地址
    private static final String BUY_URL = "http://www.wellevo.example/shop";

    @BindView(R.id.id_include_brand_tv_brand)
    TextView mTvTitle;
    @BindView(R.id.id_wv_buy_wellevo)
    WebView mWebView;
    @BindView(R.id.id_include_brand_share_back)
    RelativeLayout mRlBack;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_wellevo);
        unbinder = ButterKnife.bind(this);
        initViews2();
        initData2();
    }

    @Override
    protected void initViews2() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Any dialog left from an earlier page start is dismissed before a new one is
                // shown, so successive starts such as redirects don't stack dialogs.
                dismissProgress();
                showProgress(null, getResources().getString(R.string.common_loading));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                log.info("onPageFinished() url = [" + url + "]");
                dismissProgress();
            }
        });
        //标题显示网页的标题
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The header shows whatever title the loaded page reports, replacing any text set
                // by the layout.
                mTvTitle.setText(title);
            }
        });
    }

    @Override
    protected void initData2() {
        mWebView.loadUrl(BUY_URL);
    }

    @OnClick(R.id.id_include_brand_share_back)
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.id_include_brand_share_back:
                ActivityStack.getInstanse().popActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed before unbind because the field it uses is still bound at that
        // point.
        mWebView.destroy();
        unbinder.unbind();
    }
}
