/*
 * Shows a daily report of steps, active time and long sitting spells, with a 0–4 star rating and a
 * screenshot share menu. onCreate binds the background service; once it connects, a callback proxy
 * is registered and the service is asked for day status and the sitting list. The answers come
 * back through serviceCallback, which moves them to the main thread. From there, showStepData
 * fills the step and active-time rows and loadSittingData draws the morning and afternoon dials
 * and fills the sitting rows. Each of the two paths sets its own half of the rating, and
 * refreshRating shows their sum. onDestroy unregisters the proxy and unbinds the service.
 */
package com.dralevex.paodong.activity_new;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.orhanobut.logger.Logger;
import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.entity.dto.FootDumpDataDto;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.DialogUtils;
import com.dralevex.paodong.utils.TimeUtils;
import com.dralevex.paodong.view.OverSitView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The star count is ratingCount plus stepRatingCount; each comes from two pass/fail checks, so the
 * bar shows 0 to 4.
 */
public class OverSitActivity extends BaseActivity {

    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.over_sit_tv_longsit_time)
    TextView overSitTvLongsitTime;
    @BindView(R.id.over_sit_tv_longsit_num)
    TextView overSitTvLongsitNum;
    @BindView(R.id.over_sit_tv_longsit_suggest)
    TextView overSitTvLongsitSuggest;
    @BindView(R.id.over_sit_tv_longsit_num_suggest)
    TextView overSitTvLongsitNumSuggest;
    @BindView(R.id.over_sit_tv_un_reach)
    TextView overSitTvUnReach;

    // 提示
    private String[] standardSuggests;

    /**
     * Index-aligned with standardSuggests: 0 steps, 1 active time, 2 longest sitting, 3 long-sit
     * count; the standard text is shown when a check passes and this one when it fails.
     */
    private String[] suggests;
    @BindView(R.id.over_sit_iv_steps)
    ImageView overSitIvSteps;
    @BindView(R.id.over_sit_iv_sit_time)
    ImageView overSitIvActiveTime;
    @BindView(R.id.over_sit_iv_longsit_time)
    ImageView overSitIvLongsitTime;
    @BindView(R.id.over_sit_iv_longsit_num)
    ImageView overSitIvLongsitNum;

    // MM月dd日
    @BindView(R.id.over_sit_date)
    TextView tvOverSitDate;

    // 步数计算
    @BindView(R.id.over_sit_tv_steps)
    TextView overSitTvSteps;
    // 活动时间
    @BindView(R.id.over_sit_tv_sit_time)
    TextView overSitTvSitTime;

    // 步数标准
    @BindView(R.id.over_sit_tv_steps_suggest)
    TextView idTvStepSuggest;
    // 活动时间标准
    @BindView(R.id.over_sit_tv_sit_suggest)
    TextView overSitTvSitSuggest;

    // 提示
    @BindView(R.id.over_sit_rl_un_reach)
    RelativeLayout overSitRlUnReach;

    // 提示内容
    @BindView(R.id.over_sit_under_18)
    TextView overSitUnder18;
    @BindView(R.id.over_sit_under_18_1)
    TextView overSitUnder181;


    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar;

    @BindView(R.id.view_over_sit_am)
    OverSitView viewOverSitAm;
    @BindView(R.id.view_over_sit_pm)
    OverSitView viewOverSitPm;

    @BindView(R.id.over_sit_sv)
    ScrollView scrollView;

    private Unbinder unbinder;
    private int screenWidth;
    private int screenHeight;

    /**
     * Called by the service through DeviceEventProxy; the two data callbacks switch to the main
     * thread with observeOn before they touch any view.
     */
    private DeviceEventListener serviceCallback = new DeviceEventListener() {

        @Override
        public void onInsoleReady() throws RemoteException {
            super.onInsoleReady();
            // Asks for the day status again once the insole reports ready; the result comes back
            // later through notifyDayData.
            _readDayData();
        }

        @Override
        public void notifyDayData(final FootDumpDataDto footDumpDataDto)
                throws RemoteException {
            super.notifyDayData(footDumpDataDto);
            // just() emits the one value on subscribe and observeOn delivers it on the main
            // thread, so the view updates never run on the calling thread.
            Observable
                    .just(footDumpDataDto)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<FootDumpDataDto>() {
                        @Override
                        public void call(FootDumpDataDto footDumpDataDto) {
                            if (footDumpDataDto != null) {
                                showStepData(footDumpDataDto);
                                // After each day-data update the service is also asked to pause
                                // home, as onResume does.
                                requestPauseHome();
                            }
                        }
                    });
        }

        @Override
        public void notifySittingData(final String sittingData) throws RemoteException {
            super.notifySittingData(sittingData);
            Logger.d(sittingData);
            Observable
                    .just(sittingData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            loadSittingData(sittingData);
                        }
                    });
        }
    };
    /**
     * Only a weak reference is held to the proxy, so it can be cleared; onServiceConnected makes a
     * new one when get() returns null before registering.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<>(
            new DeviceEventProxy(serviceCallback));
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Turns the raw binder into the service interface; until this runs remoteService is
            // null and every request helper does nothing.
            remoteService = BackgroundService2.Stub.asInterface(binder);
            try {
                if (callbackRef.get() == null) {
                    callbackRef = new WeakReference<>(new DeviceEventProxy(serviceCallback));
                }
                // The callback is registered before the two requests below, so their asynchronous
                // answers have somewhere to land.
                remoteService.registerCallBack(callbackRef.get());
                _readDayData();
                requestSittingDump();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private BackgroundService2 remoteService;
    /**
     * Longest single sitting in whole minutes, rebuilt from the full list on each sitting update.
     */
    private int maxSittingMinutes = 0;
    /**
     * Number of sittings of 45 minutes or more.
     */
    private int longSitCount = 0;
    /**
     * Both partial scores are reset to 0 before their own checks run, so a repeated callback never
     * counts the same pass twice.
     */
    private int ratingCount = 0;        // 久坐两项的评分
    private int stepRatingCount = 0;    // 步数与活动时间两项的评分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before the layout; restoreUserSession and showStepData pick entries from these
        // two arrays by index.
        standardSuggests = new String[]{
                getString(R.string.over_sit_suggest_standard_0),
                getString(R.string.over_sit_suggest_standard_1),
                getString(R.string.over_sit_suggest_standard_2),
                getString(R.string.over_sit_suggest_standard_3)};
        suggests = new String[]{
                getString(R.string.over_sit_suggest_0),
                getString(R.string.over_sit_suggest_1),
                getString(R.string.over_sit_suggest_2),
                getString(R.string.over_sit_suggest_3)};
        setContentView(R.layout.activity_over_sit);
        // Must follow setContentView so the @BindView fields find their views; the returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        // A stored value of 0 means no size was saved, so 1920 x 1080 is used instead; screenWidth
        // later sets the width of the share bitmap.
        screenHeight = PreferenceHelper.getInt(this, "screen_height");
        screenWidth = PreferenceHelper.getInt(this, "screen_width");

        screenHeight = (screenHeight == 0) ? 1920 : screenHeight;
        screenWidth = (screenWidth == 0) ? 1080 : screenWidth;

        // BIND_AUTO_CREATE starts the service if needed; the connection is asynchronous, so the
        // data requests are sent from onServiceConnected, not from here.
        bindService(new Intent(this, BackgroundService.class),
                serviceConnection, BIND_AUTO_CREATE);

        initViews2();
    }

    @Override
    protected void initViews2() {
        CharSequence param = TimeUtils.longTimeToString(System.currentTimeMillis(),
                "MM" + "月" + "dd" + "日");

        tvOverSitDate.setText(param + "久坐时间统计");

        // From 18:00 local hour the rating icons and bar are shown and the two under-18 notes
        // hidden; before that it is the other way round. The unreached banner is hidden before
        // 18:00 here, and after 18:00 showStepData shows it only when a target is missed.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 18) {
            overSitIvSteps.setVisibility(View.VISIBLE);
            overSitIvActiveTime.setVisibility(View.VISIBLE);

            overSitIvLongsitTime.setVisibility(View.VISIBLE);
            overSitIvLongsitNum.setVisibility(View.VISIBLE);

            ratingBar.setVisibility(View.VISIBLE);

            overSitUnder18.setVisibility(View.GONE);
            overSitUnder181.setVisibility(View.GONE);

        } else {
            overSitRlUnReach.setVisibility(View.GONE);

            overSitIvSteps.setVisibility(View.GONE);
            overSitIvActiveTime.setVisibility(View.GONE);

            overSitIvLongsitTime.setVisibility(View.GONE);
            overSitIvLongsitNum.setVisibility(View.GONE);

            ratingBar.setVisibility(View.GONE);

            overSitUnder18.setVisibility(View.VISIBLE);
            overSitUnder181.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData2() {

    }

    /**
     * Pads to at least two digits: 5 gives "05", 123 stays "123".
     */
    DecimalFormat timeFormat = new DecimalFormat("00");

    /**
     * Expects a JSON array of objects with "duration" and "create_date". Both are divided by 60
     * and create_date is compared with 720, which is noon in minutes, so both are read as seconds,
     * with create_date counted from the start of the day. Empty or null input changes nothing.
     */
    private void loadSittingData(String sittingData) {
        if (!TextUtils.isEmpty(sittingData)) {
            List<OverSitView.ArcSegment> viewOverSitAmType = new ArrayList<>();
            List<OverSitView.ArcSegment> viewOverSitPmType = new ArrayList<>();

            OverSitView.ArcSegment type;
            // 数据是当天全部的久坐, 重新统计
            maxSittingMinutes = 0;
            longSitCount = 0;
            try {
                JSONArray array = new JSONArray(sittingData);
                for (int i = 0; i < array.length(); i++) {

                    JSONObject object = array.getJSONObject(i);
                    // Integer division drops partial minutes: 2999 s gives 49 min.
                    int duration = object.getInt("duration") / 60;
                    int createDate = object.getInt("create_date") / 60;

                    maxSittingMinutes = Math.max(maxSittingMinutes, duration);
                    if (duration >= 45){
                        longSitCount++;
                    }

                    // 12.00
                    if (createDate < 720) {
                        // A sitting that runs past noon is split between the two dials. For
                        // example, create_date 700 and duration 50 give 700–720 on the morning
                        // dial and 0–30 on the afternoon dial.
                        if (createDate + duration > 720) {
                            type = new OverSitView.ArcSegment(createDate, 720,
                                    (duration >= 44) ? 1 : 0);
                            viewOverSitAmType.add(type);
                            viewOverSitPmType.add(new OverSitView.ArcSegment(0, createDate
                                    + duration - 720, (duration >= 44) ? 1 : 0));
                        } else {
                            type = new OverSitView.ArcSegment(createDate, createDate + duration,
                                    (duration >= 44) ? 1 : 0);
                            viewOverSitAmType.add(type);
                        }
                    } else {
                        type = new OverSitView.ArcSegment(createDate, createDate + duration,
                                (duration >= 44) ? 1 : 0);
                        viewOverSitPmType.add(type);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both lists are passed even when empty.
            viewOverSitAm.addArcForSitList(viewOverSitAmType);
            viewOverSitPm.addArcForSitList(viewOverSitPmType);

            // Recomputes the sitting half of the rating from the counters just rebuilt.
            restoreUserSession();
        }
    }

    /**
     * Formats the longest sitting and the long-sit count, picks their icons and suggestions, and
     * sets ratingCount from 0 to 2.
     */
    private void restoreUserSession() {
        ratingCount = 0;
        StringBuffer longSitTime = new StringBuffer();
        longSitTime.append(timeFormat.format(maxSittingMinutes)).
                append(getString(R.string.over_sit_unit_minute));

        SpannableString span = new SpannableString(longSitTime.toString());
        // The 48 dp white span covers the first two characters, which are the padded minute digits
        // when the longest sitting is under 100 minutes: 7 gives "07" plus the unit.
        span.setSpan(new AbsoluteSizeSpan(48, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        overSitTvLongsitTime.setText(span);

        // 久坐次数
        String numbers = longSitCount + getString(R.string.over_sit_unit_time);
        // The span length follows the digit count, so a count of 12 styles both digits.
        int length = String.valueOf(longSitCount).length();

        SpannableString ssb = new SpannableString(numbers);
        ssb.setSpan(new AbsoluteSizeSpan(48, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.WHITE), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        overSitTvLongsitNum.setText(ssb);

        // 久坐时间
        if (maxSittingMinutes <= 60) {
            overSitIvLongsitTime.setImageResource(R.drawable.icon_rating_red);
            ratingCount += 1;
            overSitTvLongsitSuggest.setText(standardSuggests[2]);
        } else {
            overSitTvLongsitSuggest.setText(suggests[2]);
        }

        // 久坐次数
        if (longSitCount < 2) {
            overSitIvLongsitNum.setImageResource(R.drawable.icon_rating_red);
            ratingCount += 1;
            overSitTvLongsitNumSuggest.setText(standardSuggests[3]);
        } else {
            overSitTvLongsitNumSuggest.setText(suggests[3]);
        }
        refreshRating();
    }

    /**
     * Fills the step and active-time rows, sets stepRatingCount from 0 to 2, and builds the banner
     * text from the tips for each missed target.
     */
    private void showStepData(FootDumpDataDto footDumpDataDto) {
        if (footDumpDataDto != null) {
            stepRatingCount = 0;
            long steps = footDumpDataDto.getSteps();
            overSitTvSteps.setText(String.valueOf(steps));

            StringBuffer time = new StringBuffer();
            // Running plus walking seconds. For example, 7500 s gives hours 2 and 125 % 60 = 5
            // minutes, shown as "02", the hour unit, "05", the minute unit; under one hour only
            // the minute part is written.
            long totalSeconds = footDumpDataDto.getRunningTime() + footDumpDataDto.getWalkingTime();

            long hours = totalSeconds / 3600;
            if (hours > 0) {
                time.append(timeFormat.format(hours)).
                        append(getString(R.string.over_sit_unit_hour));
            }

            time.append(timeFormat.format(totalSeconds % 3600 / 60)).
                    append(getString(R.string.over_sit_unit_minute));

            SpannableString span = new SpannableString(time.toString());
            span.setSpan(new AbsoluteSizeSpan(48, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // When the text is at least six characters long, characters 4 and 5 get the same large
            // white style as the first two.
            if (time.length() >= 6) {
                span.setSpan(new AbsoluteSizeSpan(48, true), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.WHITE), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            overSitTvSitTime.setText(span);

            StringBuilder tips = new StringBuilder();
            boolean reach = true;

            // 步数
            if (steps >= 10000) {
                overSitIvSteps.setImageResource(R.drawable.icon_rating_red);
                stepRatingCount += 1;
                idTvStepSuggest.setText(standardSuggests[0]);
            } else {
                reach = false;
                tips.append(getString(R.string.over_sit_un_reach_tip_0));
                idTvStepSuggest.setText(suggests[0]);
            }

            // 活动时间
            if (hours >= 2) {
                overSitIvActiveTime.setImageResource(R.drawable.icon_rating_red);
                stepRatingCount += 1;
                overSitTvSitSuggest.setText(standardSuggests[1]);
            } else {
                // Either failed target leaves reach false, which decides whether the banner is
                // shown.
                reach &= false;
                tips.append(getString(R.string.over_sit_un_reach_tip_1));
                overSitTvSitSuggest.setText(suggests[1]);
            }

            // 18:00以上的数据有展示
            if (!reach && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 18) {
                tips.append(getString(R.string.over_sit_un_reach_tip_2));
                overSitTvUnReach.setText(tips.toString());
                overSitRlUnReach.setVisibility(View.VISIBLE);
            }
            refreshRating();
        }
    }

    /**
     * Called by both updaters, so the bar reflects the latest result of each half whichever
     * callback arrives first.
     */
    private void refreshRating() {
        ratingBar.setCountSelected(ratingCount + stepRatingCount);
    }

    /**
     * Sends the request only; the data arrives later through notifyDayData. It silently does
     * nothing before the service connects.
     */
    public void _readDayData() {
        if (remoteService != null) {
            try {
                remoteService.startReadDayStatusData();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The answer arrives as a JSON string through notifySittingData.
     */
    private void requestSittingDump() {
        if (remoteService != null) {
            try {
                Logger.d("dumpSittingData()");
                remoteService.dumpSittingData();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from onResume and after every day-data update.
     */
    private void requestPauseHome() {
        if (remoteService != null) {
            try {
                remoteService.pauseHome();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.top_tv_back, R.id.top_iv_share
            , R.id.over_sit_rl_un_reach})
    public void click(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.top_tv_back:
                onBackPressed();
                break;
            // 分享
            case R.id.top_iv_share:
                showShareMenu();
                break;
            case R.id.over_sit_rl_un_reach:
                // 打开设置，完成后退出
                startActivity(new Intent(this, RunSettingActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    //分享的菜单项选择
    private void showShareMenu() {

        // Shows the share platforms as a grid in the bottom sheet; picking one starts the
        // screenshot share.
        MenuSheetView menuSheetView = new MenuSheetView(this, MenuSheetView.MenuType.GRID,
                getResources().getString(R.string.run_result_share), new MenuSheetView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The loading dialog is dismissed by the platform listener in shareScreenshot, on
                // completion, error or cancel, or there when an IOException occurs.
                DialogUtils.showDialog(OverSitActivity.this, null,
                        getResources().getString(R.string.common_loading));
                Platform.ShareParams shareParams = new Platform.ShareParams();
                Platform platform = null;
                switch (item.getItemId()) {
                    case R.id.share_qq:
                        platform = ShareSDK.getPlatform(QQ.NAME);
                        break;
                    case R.id.share_sina:
                        platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                        shareParams.setText("分享自运动应用 http://www.share-app.example");
                        break;
                    case R.id.share_wechat:
                        platform = ShareSDK.getPlatform(Wechat.NAME);
                        // These two platforms get an image share type; two of the others get a
                        // text line as well.
                        shareParams.setShareType(Platform.SHARE_IMAGE);
                        break;
                    case R.id.share_moment:
                        platform = ShareSDK.getPlatform(WechatMoments.NAME);
                        shareParams.setShareType(Platform.SHARE_IMAGE);
                        break;
                    case R.id.share_facebook:
                        platform = ShareSDK.getPlatform(Facebook.NAME);
                        shareParams.setText("分享自运动应用 http://www.share-app.example");
                        break;
                    default:
                        break;
                }
                if (platform != null) {
                    shareScreenshot(platform, shareParams);
                }

                // Closes the sheet after any item click, whether or not a platform matched.
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
                return true;
            }
        });
        menuSheetView.inflateMenu(R.menu.share);
        bottomSheetLayout.showWithSheetView(menuSheetView);
    }

    /**
     * Adds up the heights of the scroll view's children so the bitmap covers the whole scrolled
     * content, not just the visible part; the width is the stored screen width.
     */
    private void shareScreenshot(Platform platform, Platform.ShareParams shareParams) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        Bitmap shareBitmap = Bitmap.createBitmap(screenWidth, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        Paint paint = new Paint();
        paint.setFlags(2);
        // draw() renders the whole content into the bitmap through the canvas.
        scrollView.draw(canvas);

        // A fixed file name, so each share overwrites the previous image.
        final String shareFile = com.dralevex.paodong.core.AppSession.appDataDir + "/overSit_share.jpg";
        try {
            File oFile = new File(com.dralevex.paodong.core.AppSession.appDataDir);
            // mkdir creates only the last directory level.
            if (!oFile.exists()) {
                oFile.mkdir();// 如果文件夹不存在，则新建一个文件夹
            }
            File foutJPG = new File(shareFile);
            if (!foutJPG.exists()) {
                foutJPG.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(foutJPG);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG ignores the quality argument. Decoding with inSampleSize 2 halves each side, so
            // 1080 x 3000 becomes 540 x 1500, and the result is saved as JPEG at quality 100.
            shareBitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
            byte[] bitMapByte = baos.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            Bitmap bmp = BitmapFactory.decodeByteArray(bitMapByte, 0, bitMapByte.length, options);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();

            // Every outcome of the share closes the loading dialog opened in the menu click.
            if (foutJPG.exists()) {
                shareParams.setImagePath(shareFile);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        DialogUtils.dismissDialog();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        DialogUtils.dismissDialog();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        DialogUtils.dismissDialog();
                    }
                });
                platform.share(shareParams);
            }
        } catch (IOException e) {
            e.printStackTrace();
            DialogUtils.dismissDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the service to pause home each time the screen comes to the front, once it is
        // connected.
        requestPauseHome();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Views are released first; then the proxy drops its callback and is unregistered from the
        // service, and the connection is unbound last.
        unbinder.unbind();
        if (callbackRef.get() != null) {
            callbackRef.get().removeCallback();
            try {
                if (remoteService != null) {
                    remoteService.unRegisterCallBack(callbackRef.get());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        unbindService(serviceConnection);
        super.onDestroy();
    }
}
