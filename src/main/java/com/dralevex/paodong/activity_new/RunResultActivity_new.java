/*
 * Shows the result of one run whose id comes in the launching Intent. onCreate starts an upload,
 * sizes the map panels from the stored screen size and creates an AMap or a Google map, depending
 * on whether the last stored position is in China. loadRunningData reads summary and gait data off
 * the main thread to fill the analysis cards, and loadGpsPoints reads the route locally or,
 * through loadRunDatas, from the server. drawRouteIfReady draws route, markers and charts only
 * once the map has loaded and points exist. Chart touches scrub a marker along the route or drag
 * the panel, and a share menu builds a snapshot image.
 */
package com.dralevex.paodong.activity_new;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.activity.BuyWellevoActivity;
import com.dralevex.paodong.biz.MapController;
import com.dralevex.paodong.biz.ResultBizService;
import com.dralevex.paodong.biz.RunBizService;
import com.dralevex.paodong.biz.ShoeBizService;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.biz.WeatherBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.Configure;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.core.map.utils.LocationPoint;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.model.database.GpsPoint;
import com.dralevex.paodong.model.database.HeartRatePoint;
import com.dralevex.paodong.model.database.InsolePoint;
import com.dralevex.paodong.model.entity.dto.RunningDto;
import com.dralevex.paodong.model.entity.dto.RunningShoeDto;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.view.DeviceResultData;
import com.dralevex.paodong.model.entity.view.ResultAllFragData;
import com.dralevex.paodong.model.entity.view.ResultDetailData;
import com.dralevex.paodong.model.entity.view.ResultGiatData;
import com.dralevex.paodong.model.entity.view.ResultHolderData;
import com.dralevex.paodong.service.UploadRunningService;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.BitmapUtils;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;
import com.dralevex.paodong.utils.ImageLoader;
import com.dralevex.paodong.view.ChartHelper;
import com.dralevex.paodong.view.ThreeLineTextView_complete;
import com.dralevex.paodong.view.TwoLineTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Activity that is its own info-window adapter for both map libraries and the Google map-ready
 * callback; isInChina picks which library is live, and every marker cast below depends on that
 * flag matching the map that was actually created.
 */
public class RunResultActivity_new extends BaseActivity implements AMap.InfoWindowAdapter, GoogleMap.InfoWindowAdapter, OnMapReadyCallback {
    /**
     * Intent extra key under which createIntent stores the running id and onCreate reads it back.
     */
    public static String runningIdExtra = "running_id";
    /**
     * Static flag set to true while a finger moves over the chart and back to false on release;
     * being static, it is shared by every instance of this activity.
     */
    public static boolean isChartTouched = false;
    private int displayWidth, displayHeight;
    private Logger logger = Logger.getLogger(getClass().getName());
    /**
     * Set in onDestroy; the server-load callbacks in loadRunDatas check it so they skip view
     * updates and database reloads after the screen is gone.
     */
    private boolean isDeletedON = false;
    /**
     * Route points in map order, filled by buildLocationPoints from GPS points whose status is 1
     * or 2; entries are only ever appended, and the chart touch handlers index into it by finger
     * position.
     */
    private ArrayList<LocationPoint> mLocationPoints = new ArrayList<>();

    /**
     * Vertical drag state: mFirstTouchHeight holds the raw Y where the current vertical drag
     * began, and mDexY the signed offset from it, which resolveDragRelease compares with half the
     * chart height.
     */
    private float mFirstTouchHeight, mDexY;
    /**
     * Raw Y of the previous move event in a vertical drag, used to compute the per-event height
     * change; 0 means not yet recorded, and resetTouchState puts it back to 0.
     */
    private float mLastTouchY;

    /**
     * Number of GPS points when the chart was set up; the touch handlers clamp the GPS index to
     * mPointSize - 1.
     */
    private int mPointSize;
    /**
     * Gait analysis from ResultBizService; while it is null fillAnalysisResult fills no card and
     * the knee, cadence and touch detail screens do not open.
     */
    private ResultGiatData mResultGiatData;
    /**
     * True when the step rate reached the step frequency threshold; together with kneeNormal,
     * touchNormal and the pronation flags it selects the comprehensive suggestion.
     */
    private boolean mSpm;
    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar;
    private RunningDto runningDto;
    private RunningShoeDto runningShoeDto;
    /**
     * Pronation flags set by the switch in fillAnalysisResult, which sets one of mUnderPronation,
     * mOverPronation and mNormal per call; openIntortDetail reads them in the order over, normal,
     * under.
     */
    private boolean mUnderPronation;
    private boolean mOverPronation;
    /**
     * Mark points of the run from the database; setupCharts turns those with mark flag 1 or 3,
     * skipping the first and last entries, into km markers.
     */
    private ArrayList<GpsPoint> gpsMarkPoints;
    /**
     * Km markers created on the AMap; only one of this list and mGoogleMarkers is filled, matching
     * isInChina, and toggleKmPoints flips their visibility.
     */
    private ArrayList<Marker> mAmpMarkers = new ArrayList<>();
    private ArrayList<com.google.android.gms.maps.model.Marker> mGoogleMarkers = new ArrayList<>();
    /**
     * Summary values of the run (distance, pace, time, touch phases); assigned on the loader
     * thread in loadRunningData and read on the main thread after its onCompleted.
     */
    private ResultAllFragData resultAllData;
    public ResultAllFragData getmResultAllData(){
        return resultAllData;
    }
    /**
     * Header view inflated off-screen by initShareHead and later rendered to a bitmap as the top
     * of the shared image.
     */
    private RelativeLayout rlShareHead;
    /**
     * Whether the cadence, touch percent and heart rate curves are shown; each toggle method flips
     * its flag and adds or removes the matching chart series.
     */
    private boolean spmGraphOn = false, touchGraphOn = false, hrGraphOn = false;

    /**
     * Offset subtracted from the scroll position when moving the map and detail panels; it is not
     * reassigned in this class, so the panels move by exactly -scrollY.
     */
    private float chartViewTranHeight = 0;
    private View chartView;
    /**
     * Pixel tolerances for onTouchMove: a drag counts as horizontal after moving more than 20 px
     * sideways while staying within 50 px vertically, and as vertical after more than 50 px up or
     * down while staying within 20 px sideways.
     */
    int horizontalDistance = 20;
    /**
     * Whether the map cover is shown; toggleMapCover flips it, and both map-loaded callbacks pass
     * it to addCover.
     */
    private boolean isPersonCoverOn = false;
    int verticalDistance = 50;
    /**
     * Direction of the current chart drag as decided by onTouchMove; at most one is true, and
     * resetTouchState clears both on release.
     */
    private boolean isDragVertical;
    private boolean isDragHorizontal;
    private ChartHelper chartHelper;
    private DeviceResultData chartData;
    /**
     * Scrub marker placed at the route start by setupCharts; it holds an AMap Marker when
     * isInChina is true and a Google Marker otherwise, so every cast must follow the same flag.
     */
    private Object mapCenterPoint;

    private Unbinder unbinder;
    /**
     * Last stored position read from preferences in onCreate; it decides isInChina and centres the
     * initial camera of whichever map is created.
     */
    private double latitude;
    private double longitude;
    /**
     * Initial camera zoom passed to both map constructors; it is not assigned anywhere in this
     * class, so it keeps the float default 0.
     */
    private float zoom;
    // 高德地图
    private TextureMapView amapView;
    private AMap aMap;
    /**
     * Wraps whichever map is active; setMap is called once the AMap or Google map exists, and
     * drawing, markers, camera moves, cover and snapshots all go through it.
     */
    private MapController mapController;

    /**
     * Usable screen height in pixels: the stored value, or 1920 when none, minus 44 dp; set in
     * onCreate and used as the full map height in detail mode.
     */
    private int screenHeight;
    private int screenWidth;

    /**
     * Coefficients of the route zoom value BAIDU_PATH_ZOOM_MINUS + BAIDU_PATH_DISTANCE_MULTIPLE *
     * (routeDistance - BAIDU_PATH_DISTANCE_MINUS); with a latitude span of 0.03 that is 0.0005 +
     * 0.26353768 * 0.028745, about 0.0081, which zoomToRoute passes on to newLatLngBounds.
     */
    private static final double BAIDU_PATH_DISTANCE_MULTIPLE = 0.26353768;
    private static final double BAIDU_PATH_DISTANCE_MINUS = 0.001255;
    private static final double BAIDU_PATH_ZOOM_MINUS = 0.0005;

    /**
     * Latitude span of the route (highest minus lowest), set by buildLocationPoints and fed into
     * the zoom formula.
     */
    double routeDistance = 0.0000;
    /**
     * The map container's own layout params from the inflated layout; showMapDetail and
     * adjustMapHeight mutate and reapply this one object.
     */
    RelativeLayout.LayoutParams detailParams = null;

    /**
     * Set to true once the active map reports it has loaded; drawRouteIfReady does nothing until
     * then.
     */
    private boolean mapLoad = false;
    /**
     * Chooses AMap when true and Google Maps when false; it defaults to true and is only
     * recomputed in onCreate when the running record was found.
     */
    private boolean isInChina = true;

    @BindView(R.id.id_result_iv_see_map_detail)
    ImageView idResultIvSeeMapDetail;
    @BindView(R.id.id_result_rl_map_container)
    RelativeLayout idResultRlMapContainer;
    @BindView(R.id.id_sv_result_view)
    NestedScrollView idSvResultView;
    @BindView(R.id.relativeLayout23)
    RelativeLayout relativeLayout23;
    @BindView(R.id.relativeLayout24)
    RelativeLayout relativeLayout24;
    @BindView(R.id.relativeLayout25)
    RelativeLayout relativeLayout25;
    @BindView(R.id.id_pb_detail)
    ProgressBar idPbDetail;
    @BindView(R.id.id_tv_map_detail_back)
    TextView idTvMapDetailBack;
    @BindView(R.id.id_rl_see_km_point)
    ImageView idRlSeeKmPoint;
    @BindView(R.id.id_v_black_line)
    View idVBlackLine;
    @BindView(R.id.id_iv_detial)
    ImageView idIvDetial;
    @BindView(R.id.id_result_tv_spm)
    TextView idResultTvSpm;
    @BindView(R.id.id_ll_detail)
    LinearLayout idLlDetail;
    @BindView(R.id.id_iv_intort_rating)
    ImageView idIvIntortRating;
    @BindView(R.id.id_iv_knee_rating)
    ImageView idIvKneeRating;
    @BindView(R.id.id_iv_spm_rating)
    ImageView idIvSpmRating;
    @BindView(R.id.id_rl_intort_analysis)
    RelativeLayout idRlIntortAnalysis;
    @BindView(R.id.id_rl_knee_analysis)
    RelativeLayout idRlKneeAnalysis;
    @BindView(R.id.id_rl_spm_analysis)
    RelativeLayout idRlSpmAnalysis;
    @BindView(R.id.id_result_iv_map_invisiable)
    ImageView idResultIvMapInvisiable;
    @BindView(R.id.id_tv_spm_value)
    TextView idTvSpmValue;
    @BindView(R.id.id_tv_spm_suggest)
    TextView idTvSpmSuggest;
    @BindView(R.id.id_iv_spm_go_ahead)
    ImageView idIvSpmGoAhead;
    @BindView(R.id.id_rl_spm)
    RelativeLayout idRlSpm;
    @BindView(R.id.id_rl_hr)
    RelativeLayout idRlHr;
    @BindView(R.id.id_rl_touch_percent)
    RelativeLayout idRlTouchPercent;
    @BindView(R.id.id_tv_spm)
    TwoLineTextView idTvSpm;
    @BindView(R.id.id_tv_pace)
    TwoLineTextView idTvPace;
    @BindView(R.id.id_tv_hr)
    TwoLineTextView idTvHr;
    @BindView(R.id.id_tv_touch_percent)
    TwoLineTextView idTvTouchPercent;
    @BindView(R.id.id_rl_pace)
    RelativeLayout idRlPace;
    @BindView(R.id.id_rl_white_view)
    RelativeLayout idRlWhiteView;
    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.id_rl_move_view)
    RelativeLayout idRlMoveView;
    @BindView(R.id.id_rl_map_show_view)
    RelativeLayout idRlMapShowView;
    @BindView(R.id.id_rl_top_view)
    RelativeLayout idRlTopView;
    @BindView(R.id.id_rl_chart_data)
    RelativeLayout idRlChartData;
    @BindView(R.id.id_rl_chart_container)
    RelativeLayout idRlChartContainer;
    @BindView(R.id.id_v_cover)
    RelativeLayout idVCover;
    @BindView(R.id.id_insole_runresult_tv_back)
    TextView idInsoleRunresultTvBack;
    @BindView(R.id.id_iv_delete_record)
    ImageView idIvDeleteRecord;
    @BindView(R.id.id_iv_run_share)
    ImageView idIvRunShare;
    @BindView(R.id.id_rl_item_view)
    RelativeLayout idRlItemView;
    @BindView(R.id.id_ttv_dis)
    ThreeLineTextView_complete idTtvDis;
    @BindView(R.id.id_ttv_pace)
    TwoLineTextView idTtvPace;
    @BindView(R.id.id_ttv_using_time)
    ThreeLineTextView_complete idTtvUsingTime;
    @BindView(R.id.id_tv_recode_detail)
    TextView idTvRecodeDetail;

    @BindView(R.id.id_result_fragment_ll_general_datas)
    LinearLayout idResultFragmentLlGeneralDatas;

    @BindView(R.id.id_rl_train)
    RelativeLayout idRlTrain;
    @BindView(R.id.id_tv_run_data)
    TextView idTvRunData;
    @BindView(R.id.id_progress_1)
    ProgressBar idProgress1;
    @BindView(R.id.id_rl_no_insole_view)
    RelativeLayout idRlNoInsoleView;
    @BindView(R.id.id_rl_go_buy_wellevo)
    RelativeLayout idRlGoBuyWellevo;
    @BindView(R.id.id_rl_comprehensive_evaluation)
    RelativeLayout idRlComprehensiveEvaluation;
    @BindView(R.id.id_tv_goal)
    TextView idTvGoal;

    @BindView(R.id.textView44)
    TextView textView44;
    @BindView(R.id.textView45)
    TextView textView45;
    @BindView(R.id.textView48)
    TextView textView48;
    @BindView(R.id.textView49)
    TextView textView49;
    @BindView(R.id.textView50)
    TextView textView50;
    @BindView(R.id.run_style_iv_not_show_insole)
    ImageView ivNotShowInsole;
    @BindView(R.id.id_rl_runstyle_view)
    RelativeLayout idRlRunstyleView;
    @BindView(R.id.run_style_tv_no_show_insole)
    TextView tvNotShowInsole;
    @BindView(R.id.id_tv_choose_shoe_suggest)
    TextView idTvChooseShoeSuggest;
    @BindView(R.id.id_tv_intort_value)
    TextView idTvIntortValue;
    @BindView(R.id.id_tv_intort_suggest)
    TextView idTvIntortSuggest;
    @BindView(R.id.id_tv_knee_value)
    TextView idTvKneeValue;
    @BindView(R.id.id_tv_knee_suggest)
    TextView idTvKneeSuggest;
    @BindView(R.id.id_tv_intort_go_ahead)
    ImageView idTvIntortGoAhead;
    @BindView(R.id.id_tv_result_touch_percent)
    TextView idTvResultTouchPercent;
    @BindView(R.id.id_iv_touch_rating)
    ImageView idIvTouchRating;
    @BindView(R.id.tv_touch_type)
    TextView tvTouchType;
    @BindView(R.id.id_iv_touch_goal)
    TextView idIvTouchGoal;
    @BindView(R.id.id_tv_touch_value)
    TextView idTvTouchValue;
    @BindView(R.id.id_tv_touch_suggest)
    TextView idTvTouchSuggest;
    @BindView(R.id.id_tv_touch_go_ahead)
    ImageView idTvTouchGoAhead;

    @BindView(R.id.id_rl_touch_analysis)
    RelativeLayout idRlTouchAnalysis;
    @BindView(R.id.id_tv_train_suggest)
    TextView idTvTrainSuggest;
    @BindView(R.id.id_tv_Comprehensive_suggest)
    TextView idTvComprehensiveSuggest;
    @BindView(R.id.id_rl_train_suggest)
    RelativeLayout idRlTrainSuggest;
    @BindView(R.id.id_tv_intort_type)
    TextView idTvIntortType;

    /**
     * Builds the Intent that opens this screen for one run; the id is the key onCreate passes to
     * RunBizService and to the upload service.
     */
    public static Intent createIntent(Context context, String runningId) {
        Intent intent = new Intent(context, RunResultActivity_new.class);
        intent.putExtra(runningIdExtra, runningId);
        return intent;
    }

    /**
     * Collapsed heights of the map panel (partScreenHeigt) and of the white spacer
     * (whiteViewHeight, set equal to it), plus the 210 dp cap on vertical drag distance
     * (maxTranHeigt).
     */
    private int partScreenHeigt;
    private int whiteViewHeight;
    private int maxTranHeigt;


    /**
     * Order matters: views must be bound before their layout params are changed, the running
     * record and isInChina must be known before initViews2 creates the map, and initData2 starts
     * the background load last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runresult_new);
        unbinder = ButterKnife.bind(this);
        CommonUtils.logTotalTxData("结果页 开始");
        CommonUtils.logTotalRxData("结果页 开始");
        // Running id from createIntent; it is passed to the upload service and used to look up the
        // RunningDto.
        String id = getIntent().getStringExtra(runningIdExtra);
        //上传数据
        UploadRunningService.startActionUpload(this, AppSession.userId, id);
        //获取runningDto
        runningDto = RunBizService.getInstance().getGlobalRunningDto(id);
        // Created before the null check because initViews2 and onDestroy use the controller even
        // when no record was found.
        mapController = new MapController();
        // Only with a record is the stored position checked; otherwise isInChina keeps its default
        // of true and the AMap is used.
        if (runningDto != null) {
            latitude = PreferenceHelper.getFloat(this, "lat");
            longitude = PreferenceHelper.getFloat(this, "lng");
            if (mapController.isInChina(latitude, longitude)) {
                isInChina = true;
            } else {
                isInChina = false;
            }
        }
        // Stored screen size, with 1920 x 1080 as fallback when a preference is missing and reads
        // as 0.
        screenHeight = PreferenceHelper.getInt(this, "screen_height");
        screenWidth = PreferenceHelper.getInt(this, "screen_width");
        screenHeight = screenHeight == 0 ? 1920 : screenHeight;
        screenWidth = screenWidth == 0 ? 1080 : screenWidth;
        // Example: if 44 dp comes to 132 px and 210 dp to 630 px, a 1920 px screen gives
        // screenHeight 1788 and partScreenHeigt 1158, the height of the collapsed map.
        screenHeight -= CommonUtils.Dp2Px(this, 44);
        partScreenHeigt = screenHeight - CommonUtils.Dp2Px(this, 210);

        // The white spacer starts at the collapsed map height; resetMapDetail and
        // resolveDragRelease restore it to this value.
        whiteViewHeight = partScreenHeigt;
        maxTranHeigt = CommonUtils.Dp2Px(this, 210);
        // Keeps the inflated params object for reuse by showMapDetail and adjustMapHeight before a
        // fresh params object replaces it on the view.
        detailParams = (RelativeLayout.LayoutParams) idRlMapShowView.getLayoutParams();

        // Map panel, white spacer and moving detail panel all start at the collapsed height
        // partScreenHeigt.
        RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, partScreenHeigt);
        idRlMapShowView.setLayoutParams(mapParams);
        LinearLayout.LayoutParams whiteViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, whiteViewHeight);
        idRlWhiteView.setLayoutParams(whiteViewParams);

        RelativeLayout.LayoutParams recordDetailLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, partScreenHeigt);
        idRlMoveView.setLayoutParams(recordDetailLayoutParams);

        // Tints the detail progress spinner with the result red colour using MULTIPLY blending.
        idPbDetail.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.result_red), PorterDuff.Mode.MULTIPLY);
        // initViews2 creates the map view, so it must run before initData2, whose loaded route is
        // drawn onto that map.
        initViews2();
        initData2();
    }

    /**
     * Dismisses any leftover loading dialog, such as the one shown while composing a share image,
     * and forwards resume to whichever map view exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DialogUtils.dismissDialog();
        if (amapView != null) {
            amapView.onResume();
        }
        if (googleMapView != null) {
            googleMapView.onResume();
        }
    }

    /**
     * Forwards pause to whichever map view was created; the other one stays null.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (amapView != null) {
            amapView.onPause();
        }
        if (googleMapView != null) {
            googleMapView.onPause();
        }
    }

    /**
     * Fills the share header and the run date, then creates the map chosen by isInChina.
     */
    @Override
    protected void initViews2() {
        initShareHead();
        if (runningDto != null) {
            idTvRunData.setText(CommonUtils.formatDate(runningDto.getCreateTime(), "yyyy.MM.dd HH:mm:ss"));
        }
        initMap();
    }

    /**
     * Runs on the main thread after loadRunningData finishes. Device types 10 and 11 show an error
     * notice, a walking notice or the full gait analysis; every other device type shows the notice
     * with the insole purchase text. In all cases the distance, pace and time headline values are
     * filled from resultAllData.
     */
    private void restoreUserSession() {

        if (runningDto.getDeviceType() == 10 || runningDto.getDeviceType() == 11) {   //跑鞋
            if (resultAllData.isError()) {
                idRlNoInsoleView.setVisibility(View.VISIBLE);
                idRlRunstyleView.setVisibility(View.GONE);
                ivNotShowInsole.setImageResource(R.drawable.result_insole_error);
                tvNotShowInsole.setText(getResources().getString(R.string.result_tip_error));
            } else if (resultAllData.isWalk()) {
                idRlNoInsoleView.setVisibility(View.VISIBLE);
                idRlRunstyleView.setVisibility(View.GONE);
                ivNotShowInsole.setImageResource(R.drawable.result_insole_walk);
                tvNotShowInsole.setText(getResources().getString(R.string.result_tip_walk));
            } else {
                idRlRunstyleView.setVisibility(View.VISIBLE);
                idRlNoInsoleView.setVisibility(View.GONE);
                fillAnalysisResult();
            }
        } else {     //未使用跑鞋
            idRlNoInsoleView.setVisibility(View.VISIBLE);
            idRlRunstyleView.setVisibility(View.GONE);
            tvNotShowInsole.setText(getResources().getString(R.string.result_tip_buy_insole));
        }
        idTtvDis.setTitle(resultAllData.getDistance());
        idTtvPace.setTitle(resultAllData.getPace());
        // The running time is split at index 5: "01:23:45" gives the title "01:23" and the
        // subtitle ":45"; the string needs at least five characters or substring throws.
        idTtvUsingTime.setTitle(resultAllData.getRunningTime().substring(0, 5));
        idTtvUsingTime.setSubTitle(resultAllData.getRunningTime().substring(5));

    }

    /**
     * Number of normal gait metrics (knee, cadence, touch time, foot type) counted in
     * fillAnalysisResult and shown as selected stars; each of the four checks adds at most one.
     */
    private int ratingCount = 0;
    private boolean touchNormal;
    private boolean mNormal;
    private boolean kneeNormal;

    /**
     * Fills the four analysis cards from mResultGiatData, marking each metric as normal (red
     * rating icon, white value, normal memo) or not, then picks one comprehensive and one training
     * suggestion from the combination of results, and a shoe suggestion; finally it ties the map
     * panel's position to scrolling.
     */
    private void fillAnalysisResult() {
        // idTvKneeValue is null once ButterKnife has unbound the views in onDestroy, so this check
        // also skips filling after the screen is gone.
        if (mResultGiatData != null && idTvKneeValue != null) {
            String touchType = null;
            // Touch types 1, 2 and 3 have their own labels; any other value falls to the
            // front-only label.
            if (mResultGiatData.getTouchType() == 1) {
                touchType = getResources().getString(R.string.common_font_touch);
            } else if (mResultGiatData.getTouchType() == 2) {
                touchType = getResources().getString(R.string.common_whole_touch);
            } else if (mResultGiatData.getTouchType() == 3) {
                touchType = getResources().getString(R.string.common_heel_touch);
            } else {
                touchType = getResources().getString(R.string.common_only_front_touch);
            }
            tvTouchType.setText(touchType);
            new File(Configure.externalFilesDir);
            // The knee value is shown formatted, then compared after rounding to two decimals:
            // 1.234 becomes Math.round(123.4) / 100f = 1.23, and values at or below the threshold
            // count as normal.
            idTvKneeValue.setText(CommonUtils.formatNumber(mResultGiatData.getOverStridingVal()));
            if ((Math.round(mResultGiatData.getOverStridingVal() * 100) / 100f) <= mResultGiatData.getOver_striding_threshold()) {
                idIvKneeRating.setImageDrawable(getResources().getDrawable(R.drawable.icon_rating_red));
                idTvKneeValue.setTextColor(getResources().getColor(R.color.white));
                //膝关节正常建议
                idTvKneeSuggest.setText(mResultGiatData.getKnee_normal_memo());
                ratingCount++;
                kneeNormal = true;
            } else {
                //膝关节过高建议
                idTvKneeSuggest.setText(mResultGiatData.getKnee_high_memo());
            }
            // mSpmValue stays 0 when no step rate is present, which leaves the touch target at 0
            // further down.
            int mSpmValue = 0;
            int touchNorValue = 0;
            if (!CommonUtils.isEmpty(mResultGiatData.getStepRate())) {
                idTvSpmValue.setText(mResultGiatData.getStepRate());
                // The step rate arrives as a string and must be an integer; a non-numeric value
                // throws NumberFormatException here.
                int spmValue = Integer.valueOf(mResultGiatData.getStepRate());
                mSpmValue = spmValue;
                // Cadence below the threshold is low; equal or above it is normal and adds a star.
                if (spmValue < mResultGiatData.getStep_freq_threshold()) {
                    //步频太低建议
                    idTvSpmSuggest.setText(mResultGiatData.getSpm_low_memo());
                } else {
                    idTvSpmValue.setTextColor(getResources().getColor(R.color.white));
                    idIvSpmRating.setImageDrawable(getResources().getDrawable(R.drawable.icon_rating_red));
                    //步频正常建议
                    idTvSpmSuggest.setText(mResultGiatData.getSpm_normal_memo());
                    ratingCount++;
                    mSpm = true;
                }
            }
            // The touch card is only filled when a touch time is present; without it touchNormal
            // stays false.
            if (!CommonUtils.isEmpty(resultAllData.getTouchTime())) {
                int touchVal = Integer.parseInt(resultAllData.getTouchTime());
                idTvTouchValue.setText(String.valueOf(touchVal));
                // Target touch time derived from cadence, 60000 / spm * 0.6296296: at 180 steps
                // per minute that is 333.33 * 0.6296296 = 209.87, truncated to 209.
                if (mSpmValue != 0) {
                    int targetVal = (int) (60 * 1000f / mSpmValue * 0.6296296f);
                    touchNorValue = targetVal;
                    idIvTouchGoal.setText(String.format(getResources().getString(R.string.result_flight_percent_target), String.valueOf(targetVal)));
                }
                // With a target of 209, a touch time of 200 is normal, 250 takes the high memo,
                // and 0 or less shows "--" with the no-data memo. When cadence was missing the
                // target is 0, so any positive value takes the high branch.
                if (touchVal > 0 && touchVal <= touchNorValue) {
                    idIvTouchRating.setImageDrawable(getResources().getDrawable(R.drawable.icon_rating_red));
                    idTvTouchSuggest.setText(mResultGiatData.getTouch_normal_memo());
                    idTvTouchValue.setTextColor(getResources().getColor(R.color.white));
                    ratingCount++;
                    touchNormal = true;
                } else if (touchVal > 0 && touchVal > touchNorValue) {
                    idTvTouchSuggest.setText(mResultGiatData.getTouch_high_memo());
                } else {
                    idTvTouchSuggest.setText(mResultGiatData.getTouch_no_memo());
                    idTvTouchValue.setText("--");

                }
            }
            // Pronation types 3 and 5 mean under-pronation and 1 and 4 over-pronation; 2 and any
            // other value are treated as normal and add a star.
            switch (mResultGiatData.getPronationType()) {
                case 2:
                    //足型正常
                    idTvIntortValue.setText(getResources().getString(R.string.common_foot_type_normal));
                    idTvIntortValue.setTextColor(getResources().getColor(R.color.white));
                    //足型正常建议
                    idTvIntortSuggest.setText(mResultGiatData.getNormal_pronation_memo());

                    idIvIntortRating.setImageDrawable(getResources().getDrawable(R.drawable.icon_rating_red));
                    ratingCount++;
                    mNormal = true;
                    break;
                case 3:
                case 5:
                    //足型内翻
                    idTvIntortValue.setText(getResources().getString(R.string.common_foot_type_under));
                    //足型内翻建议
                    idTvIntortSuggest.setText(mResultGiatData.getUnder_pronation_memo());
                    mUnderPronation = true;
                    break;
                case 1:
                case 4:
                    //足型外翻
                    idTvIntortValue.setText(getResources().getString(R.string.common_foot_type_over));
                    //足型外翻建议
                    idTvIntortSuggest.setText(mResultGiatData.getOver_pronation_memo());
                    mOverPronation = true;
                    break;
                default:
                    //足型正常
                    idTvIntortValue.setText(getResources().getString(R.string.common_foot_type_normal));
                    idTvIntortValue.setTextColor(getResources().getColor(R.color.white));
                    //足型正常建议
                    idTvIntortSuggest.setText(mResultGiatData.getNormal_pronation_memo());
                    idIvIntortRating.setImageDrawable(getResources().getDrawable(R.drawable.icon_rating_red));
                    mNormal = true;
                    ratingCount++;
                    break;
            }
            // The star count is set before the suggestion chain below, which tests kneeNormal
            // first. With a non-normal knee only the pronation flags and, for normal feet, the
            // touch result matter; with a normal knee every combination of foot type, touch and
            // cadence has its own branch, sixteen branches in all, each filling the comprehensive
            // and training texts from the matching question and advice strings, while the
            // all-normal branch hides the training card instead.
            ratingBar.setCountSelected(ratingCount);
            //综合建议
            //第1种组合
            if (!kneeNormal && mUnderPronation) {
                //第1-1总建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_1), mResultGiatData.getOver_striding_question(), mResultGiatData.getUnder_pronation_question()));
                // 第1-2种训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_1), mResultGiatData.getOver_striding_advice(), mResultGiatData.getUnder_pronation_advice()));

            } else if (!kneeNormal && mOverPronation) {    //2
                //2-1总建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_2), mResultGiatData.getOver_striding_question(), mResultGiatData.getOver_pronation_question()));
                //2-2训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_1), mResultGiatData.getOver_striding_advice(), mResultGiatData.getOver_pronation_advice()));
            } else if (!kneeNormal && mNormal && !touchNormal) {   //3
                //3-1总建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_3), mResultGiatData.getOver_striding_question(), mResultGiatData.getTouch_blank_question()));
                //3-2训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_2), mResultGiatData.getOver_striding_advice(), mResultGiatData.getTouch_blank_advice()));


            } else if (!kneeNormal && mNormal && touchNormal) {  //4
                //4-1总建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_4), mResultGiatData.getOver_striding_question()));
                //4-2训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_3), mResultGiatData.getOver_striding_advice()));

            } else if (kneeNormal && mUnderPronation && !touchNormal && !mSpm) {   //5
                //5-1建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_5), mResultGiatData.getUnder_pronation_question(), mResultGiatData.getTouch_blank_question(), mResultGiatData.getStep_freq_question()));
                //5-2训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_4), mResultGiatData.getUnder_pronation_advice(), mResultGiatData.getTouch_blank_advice(), mResultGiatData.getStep_freq_advice()));
            } else if (kneeNormal && mOverPronation && !touchNormal && !mSpm) {   //6
                //6-1建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_6), mResultGiatData.getOver_pronation_question(), mResultGiatData.getTouch_blank_question()));
                //6-2训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_4), mResultGiatData.getOver_pronation_advice(), mResultGiatData.getTouch_blank_advice(), mResultGiatData.getStep_freq_advice()));
            } else if (kneeNormal && mUnderPronation && !touchNormal && mSpm) {  //7
                //7-1建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_7), mResultGiatData.getUnder_pronation_question(), mResultGiatData.getTouch_blank_question()));
                //7-2训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_5), mResultGiatData.getUnder_pronation_advice(), mResultGiatData.getTouch_blank_advice()));
            } else if (kneeNormal && mOverPronation && !touchNormal && mSpm) {    //8
                //8-1建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_8), mResultGiatData.getOver_pronation_question(), mResultGiatData.getTouch_blank_question()));
                //8-2 训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_5), mResultGiatData.getOver_pronation_advice(), mResultGiatData.getTouch_blank_advice()));
            } else if (kneeNormal && mUnderPronation && touchNormal && mSpm) { //9
                //9-1 建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_9), mResultGiatData.getUnder_pronation_question()));
                //9-2 训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_5_2), mResultGiatData.getUnder_pronation_advice()));
            } else if (kneeNormal && mOverPronation && touchNormal && mSpm) { //10
                //10-1 建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_10), mResultGiatData.getOver_pronation_question()));
                //10-2训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_5_2), mResultGiatData.getOver_pronation_advice()));
            } else if (kneeNormal && mUnderPronation && touchNormal && !mSpm) {//11
                //11-1建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_10_1), mResultGiatData.getUnder_pronation_question(), mResultGiatData.getStep_freq_question()));
                //11-2训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_6), mResultGiatData.getUnder_pronation_advice(), mResultGiatData.getStep_freq_advice()));
            } else if (kneeNormal && mOverPronation && touchNormal && !mSpm) {//12
                //12-1建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_10_2), mResultGiatData.getOver_pronation_question(), mResultGiatData.getStep_freq_question()));
                //12-2 训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_6), mResultGiatData.getOver_pronation_advice(), mResultGiatData.getStep_freq_advice()));
            } else if (kneeNormal && mNormal && !touchNormal && !mSpm) {   //13
                //13-1建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_11), mResultGiatData.getTouch_blank_question(), mResultGiatData.getStep_freq_question()));
                //13-2 训练
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_7), mResultGiatData.getTouch_blank_advice(), mResultGiatData.getStep_freq_advice()));
            } else if (kneeNormal && mNormal && !touchNormal && mSpm) {  //14
                //14-1建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_12), mResultGiatData.getTouch_blank_question()));
                //14-2训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_8), mResultGiatData.getTouch_blank_advice()));
            } else if (kneeNormal && mNormal && touchNormal && !mSpm) {//15
                //15-1建议
                idTvComprehensiveSuggest.setText(String.format(getResources().getString(R.string.compre_suggest_13), mResultGiatData.getStep_freq_question()));
                //15-2 训练建议
                idTvTrainSuggest.setText(String.format(getResources().getString(R.string.train_suggest_9), mResultGiatData.getStep_freq_advice()));
            } else if (kneeNormal && mNormal && touchNormal && mSpm) {  //16
                //16-1 建议
                idTvComprehensiveSuggest.setText(getResources().getString(R.string.compre_suggest_14));
                //16-2 无训练建议
                idRlTrainSuggest.setVisibility(View.GONE);
            }
            //推荐跑鞋：后脚跟着地按足型推荐，其余按配速推荐
            if (mResultGiatData.getTouchType() == 3) {
                // Shoe advice: with touch type 3 it follows the foot type (under, then normal,
                // otherwise over); other touch types choose by pace below.
                if (mUnderPronation) {
                    idTvChooseShoeSuggest.setText(mResultGiatData.getShoe_advice_under_pronation());
                } else if (mNormal) {
                    idTvChooseShoeSuggest.setText(mResultGiatData.getShoe_advice_normal_pronation());
                } else {
                    idTvChooseShoeSuggest.setText(mResultGiatData.getShoe_advice_over_pronation());
                }

            } else {
                // Both bounds are inclusive: a pace of 150 or 300 takes the high-speed advice, 149
                // or 301 the normal-speed one.
                if (mResultGiatData.getPace() >= 150 && mResultGiatData.getPace() <= 300) {
                    idTvChooseShoeSuggest.setText(mResultGiatData.getShoe_advice_high_speed());
                } else {
                    idTvChooseShoeSuggest.setText(mResultGiatData.getShoe_advice_normal_speed());
                }
            }
        }
        // Registered even when mResultGiatData is null, so the map panel follows scrolling for
        // every run.
        idSvResultView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Map and moving detail panel are shifted by chartViewTranHeight - scrollY;
                // scrolling down by 100 px moves both up by 100 px.
                idRlMapShowView.setTranslationY(chartViewTranHeight - scrollY);
                idRlMoveView.setTranslationY(chartViewTranHeight - scrollY);
                // The full map detail opens once the shifted offset chartViewTranHeight - scrollY
                // is above 200 px.
                if ((chartViewTranHeight - scrollY) > 200) {
                    showMapDetail();
                }
            }
        });
    }

    /**
     * Expands the map to the full usable height: swaps the detail button for the km-point button,
     * hides the top bar, slides the detail panel back to 0, enlarges map and white spacer to
     * screenHeight, scrolls to the top and shows the chart strip and back button; resetMapDetail
     * and resolveDragRelease undo these steps.
     */
    private void showMapDetail() {
        //显示公里点按钮
        ((View) idRlSeeKmPoint.getParent()).setVisibility(View.VISIBLE);
        ((View) idResultIvSeeMapDetail.getParent()).setVisibility(View.GONE);
        idRlTopView.setVisibility(View.GONE);
        // Animates the detail panel back to no translation, whatever offset scrolling had given
        // it.
        idRlMoveView.animate().translationY(0);
        detailParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        detailParams.height = screenHeight;
        idRlMapShowView.setLayoutParams(detailParams);

        LinearLayout.LayoutParams whiteViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
        idRlWhiteView.setLayoutParams(whiteViewParams);
        // Scrolling to the top is posted to run 100 ms later, after this method has returned and
        // the new heights have been set.
        idRlMapShowView.postDelayed(new Runnable() {
            @Override
            public void run() {
                idSvResultView.smoothScrollTo(0, 0);
            }
        },100);
        //显示图表
        idRlChartData.setVisibility(View.VISIBLE);
        idTvMapDetailBack.setVisibility(View.VISIBLE);
        double routeZoom = BAIDU_PATH_ZOOM_MINUS + BAIDU_PATH_DISTANCE_MULTIPLE * (routeDistance - BAIDU_PATH_DISTANCE_MINUS);
    }


    /**
     * Loading starts here, after initViews2 has created the map view.
     */
    @Override
    protected void initData2() {
        loadRunningData();
    }

    //初始化头部
    private void initShareHead() {
        // Builds the off-screen share header with avatar, nickname, run time and weather icon; the
        // user comes from the local store for AppSession.userId, and any part whose source is null
        // keeps its layout default.
        UserDto userDto = UserBizService.getInstance().loadUserByUserId(AppSession.userId, true);
        rlShareHead = (RelativeLayout) getLayoutInflater().inflate(R.layout.result_share_head, null);
        CircleImageView circleImageView = (CircleImageView) rlShareHead.findViewById(R.id.id_iv_avatar_circle);
        TextView tvShareName = (TextView) rlShareHead.findViewById(R.id.id_tv_user_name);
        TextView tvSharetime = (TextView) rlShareHead.findViewById(R.id.id_tv_run_time);
        ImageView ivWeather = (ImageView) rlShareHead.findViewById(R.id.id_iv_share_weather);
        //设置头像
        if (userDto != null) {
            ImageLoader.displayImageByUrl(this, userDto.getImgUserHead(), circleImageView, R.drawable.portrait_default);
            tvShareName.setText(userDto.getUserNickName());
        }
        if (runningDto != null) {
            tvSharetime.setText(CommonUtils.formatDate(runningDto.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        //天气
        String weather = PreferenceHelper.getString(this, "weather");
        // The weather code saved in preferences selects the icon; with no saved value the layout's
        // default image stays.
        if (weather != null) {
            ivWeather.setImageResource(WeatherBizService.getWeatherIconByCode(weather));
        }
    }

    /**
     * ButterKnife routes clicks on all the listed views here; each id dispatches to one action.
     */
    @OnClick({R.id.id_result_iv_see_map_detail, R.id.id_result_iv_map_invisiable, R.id.id_rl_see_km_point, R.id.id_tv_map_detail_back
            , R.id.id_insole_runresult_tv_back, R.id.id_iv_delete_record, R.id.id_iv_run_share, R.id.id_ll_detail, R.id.id_rl_go_buy_wellevo, R.id.id_rl_knee_analysis
            , R.id.id_rl_spm_analysis, R.id.id_rl_touch_analysis, R.id.id_rl_intort_analysis, R.id.id_rl_spm, R.id.id_rl_hr, R.id.id_rl_touch_percent
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_rl_spm:
                toggleSpmChart();
                break;
            case R.id.id_rl_hr:
                toggleHrChart();
                break;
            case R.id.id_rl_touch_percent:
                toggleTouchChart();
                break;
            case R.id.id_rl_intort_analysis:
                openIntortDetail();
                break;
            case R.id.id_rl_spm_analysis:
                openSpmDetail();
                break;
            case R.id.id_rl_knee_analysis:
                openKneeDetail();
                break;
            case R.id.id_rl_touch_analysis:
                openTouchDetail();
                break;
            case R.id.id_rl_go_buy_wellevo:
                startActivity(new Intent(this, BuyWellevoActivity.class));
                break;
            case R.id.id_ll_detail:
                // Chart data opens only after loading finished, which is when the detail icon is
                // made visible in place of the progress spinner.
                if (idIvDetial.getVisibility() == View.VISIBLE) {
                    openChartData();
                }
                break;
            //分享
            case R.id.id_iv_run_share:
                // Share menu shown as a bottom sheet grid; picking an item chooses the platform
                // and share params, starts the snapshot share and closes the sheet.
                MenuSheetView menuSheetView =
                        new MenuSheetView(RunResultActivity_new.this, MenuSheetView.MenuType.GRID, getResources().getString(R.string.run_result_share), new MenuSheetView.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Weibo and Facebook get a text line, both WeChat targets are sent
                                // as image shares, and QQ uses only the image path set later; an
                                // unknown item leaves plat null and nothing is shared.
                                Platform plat = null;
                                Platform.ShareParams sp = new Platform.ShareParams();
                                switch (item.getItemId()) {
                                    case R.id.share_qq:
                                        //分享到QQ
                                        plat = ShareSDK.getPlatform(QQ.NAME);
                                        break;
                                    case R.id.share_sina:
                                        //分享到新浪微博
                                        plat = ShareSDK.getPlatform(SinaWeibo.NAME);
                                        sp.setText("分享自跑动 http://www.sportapp.example");
                                        break;
                                    case R.id.share_wechat:
                                        //分享给微信朋友
                                        plat = ShareSDK.getPlatform(Wechat.NAME);
                                        sp.setShareType(Platform.SHARE_IMAGE);
                                        break;
                                    case R.id.share_moment:
                                        //分享到微信朋友圈
                                        plat = ShareSDK.getPlatform(WechatMoments.NAME);
                                        sp.setShareType(Platform.SHARE_IMAGE);
                                        break;
                                    case R.id.share_facebook:
                                        plat = ShareSDK.getPlatform(Facebook.NAME);
                                        sp.setText("分享自跑动 http://www.sportapp.example");
                                        break;
                                    default:
                                        break;
                                }
                                if (plat != null) {
                                    shareWithMapSnapshot(plat, sp);
                                }
                                // The sheet is closed whether or not a platform matched.
                                if (bottomSheetLayout.isSheetShowing()) {
                                    bottomSheetLayout.dismissSheet();
                                }
                                return true;
                            }
                        });
                menuSheetView.inflateMenu(R.menu.share);
                bottomSheetLayout.showWithSheetView(menuSheetView);
                break;
            case R.id.id_iv_delete_record:
                confirmDeleteRecord();
                break;
            case R.id.id_insole_runresult_tv_back:
                onBackPressed();
                break;
            case R.id.id_tv_map_detail_back:
                //退出地图详情
                resetMapDetail();
                break;
            case R.id.id_rl_see_km_point:
                //显示公里点
                toggleKmPoints();
                break;
            case R.id.id_result_iv_map_invisiable:
                toggleMapCover();
                break;
            case R.id.id_result_iv_see_map_detail:
                // Map detail only opens for runs whose distance is at least 10, the same cutoff
                // loadGpsPoints uses before loading a route.
                if (runningDto != null && runningDto.getDistance() >= 10) {
                    showMapDetail();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Attaches the composed image path and shares; done, failed and cancelled outcomes each
     * dismiss the loading dialog that shareWithMapSnapshot showed.
     */
    private void sharePlatform(final Platform plat, Platform.ShareParams sp, final String bitmapPsth) {
        sp.setImagePath(bitmapPsth);
        plat.setPlatformActionListener(new PlatformActionListener() {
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
        plat.share(sp);
    }

    /**
     * Opens the chart data screen with the whole RunningDto as an extra.
     */
    private void openChartData() {
        Intent intent = new Intent(this, ResultChartDataActivity.class);
        intent.putExtra("runningDto", runningDto);
        startActivity(intent);
    }

    /**
     * Returns from detail mode to the collapsed layout: restores the buttons and top bar, hides
     * the chart strip and resets map and spacer to their collapsed heights.
     */
    private void resetMapDetail() {
        ((View) idResultIvSeeMapDetail.getParent()).setVisibility(View.VISIBLE);
        ((View) idRlSeeKmPoint.getParent()).setVisibility(View.GONE);
        idTvMapDetailBack.setVisibility(View.GONE);
        idRlTopView.setVisibility(View.VISIBLE);
        idRlChartData.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, partScreenHeigt);
        idRlMapShowView.setLayoutParams(mapParams);
        LinearLayout.LayoutParams whiteViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, whiteViewHeight);
        idRlWhiteView.setLayoutParams(whiteViewParams);
    }

    /**
     * Current km marker visibility; starts false, matching the AMap markers that setupCharts hides
     * 100 ms after creating them.
     */
    private boolean isShowKmPoint = false;

    /**
     * Flips km marker visibility and the button icon; only the marker list of the active map is
     * touched.
     */
    private void toggleKmPoints() {
        isShowKmPoint = !isShowKmPoint;
        idRlSeeKmPoint.setImageResource(isShowKmPoint ? R.drawable.icon_hide_kmpoint : R.drawable.icon_lock_kmpoint);
        if (isInChina) {
            if (mAmpMarkers != null && mAmpMarkers.size() > 0) {
                for (int i = 0; i < mAmpMarkers.size(); i++) {
                    mAmpMarkers.get(i).setVisible(isShowKmPoint);
                    Log.e(" mAmpMarkers.get(i)=", "" + mAmpMarkers.get(i).getPosition());
                }
            }
        } else {
            if (mGoogleMarkers != null && mGoogleMarkers.size() > 0) {
                for (int i = 0; i < mGoogleMarkers.size(); i++) {
                    mGoogleMarkers.get(i).setVisible(isShowKmPoint);
                }
            }
        }
    }

    /**
     * 显示/隐藏地图覆盖物
     */
    private void toggleMapCover() {
        // Flips the cover flag, tells the controller to show or hide the cover, and swaps the
        // button icon to match.
        isPersonCoverOn = !isPersonCoverOn;
        mapController.showHideCover(isPersonCoverOn);
        if (isPersonCoverOn) {
            idResultIvMapInvisiable.setImageResource(R.drawable.result_map_invisiable);
        } else {
            idResultIvMapInvisiable.setImageResource(R.drawable.result_map_visiable);
        }
    }

    /**
     * 显示心率图表信息
     */
    private void toggleHrChart() {
        // Shows the heart rate curve with the label in red at full alpha, or removes it and dims
        // the label to 0.2 alpha in white.
        hrGraphOn = !hrGraphOn;
        if (hrGraphOn) {
            idTvHr.setTextAlpha(1);
            //更换Info颜色为红色
            idTvHr.setInfoColor(getResources().getColor(R.color.tv_map_red));
            idTvHr.setTitleColer(getResources().getColor(R.color.tv_map_red));
            //显示数据
            chartHelper.addHrChart();
        } else {
            // 更换透明度
            idTvHr.setTextAlpha(2 / 10f);
            //更换Info颜色为白色
            idTvHr.setInfoColor(getResources().getColor(R.color.white));
            idTvHr.setTitleColer(getResources().getColor(R.color.white));
            //隐藏数据
            chartHelper.removeHrChart();
        }
    }

    /**
     * 显示触地时间百分比信息
     */
    private void toggleTouchChart() {
        // Same toggle pattern for the touch percent curve, with yellow while shown.
        touchGraphOn = !touchGraphOn;
        if (touchGraphOn) {
            idTvTouchPercent.setTextAlpha(1);
            //更换Info颜色为黄色
            idTvTouchPercent.setInfoColor(getResources().getColor(R.color.tv_map_yellow));
            idTvTouchPercent.setTitleColer(getResources().getColor(R.color.tv_map_yellow));
            //显示数据
            chartHelper.addFlightChart();
        } else {
            chartHelper.removeFlightChart();
            //更换透明度
            idTvTouchPercent.setTextAlpha(2 / 10f);
            //更换Info颜色为白色
            idTvTouchPercent.setInfoColor(getResources().getColor(R.color.white));
            idTvTouchPercent.setTitleColer(getResources().getColor(R.color.white));
        }
    }

    /**
     * 步频图表信息
     */
    private void toggleSpmChart() {
        // Same toggle pattern for the cadence curve, with blue while shown.
        spmGraphOn = !spmGraphOn;
        if (spmGraphOn) {
            idTvSpm.setTextAlpha(1);
            //更换Info颜色为蓝色
            idTvSpm.setInfoColor(getResources().getColor(R.color.tv_blue));
            idTvSpm.setTitleColer(getResources().getColor(R.color.tv_blue));
            chartHelper.addSpmChart();
        } else {
            idTvSpm.setTextAlpha(2 / 10f);
            idTvSpm.setInfoColor(getResources().getColor(R.color.white));
            idTvSpm.setTitleColer(getResources().getColor(R.color.white));
            chartHelper.removeSpmChart();
        }
    }

    /**
     * 删除记录提示框
     */
    private void confirmDeleteRecord() {
        // Non-cancellable confirmation; deletion needs a network connection, otherwise only a
        // toast is shown and the screen stays open.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.his_del_record_warning))
                .setMessage(getString(R.string.his_ask_for_delete_resume))
                .setPositiveButton(getString(R.string.alert_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (StorageUtils.isNetworkAvailable(RunResultActivity_new.this)) {
                            // Deletes by local and remote id, reports RESULT_OK to the caller and
                            // removes this activity through ActivityStack.
                            RunBizService.getInstance().deleteRunningById(runningDto.getId(), runningDto.getRemoteId(), null);
                            setResult(RESULT_OK);
                            ActivityStack.getInstanse().popActivity(RunResultActivity_new.this);
                        } else {
                            Toast.makeText(RunResultActivity_new.this, R.string.common_net_work_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.alert_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 足型详情
     */
    private void openIntortDetail() {
        // Opens the foot type detail with run_style_type 8 for over-pronation, 6 for normal, 7 for
        // under-pronation, or -1 when no flag is set; over-pronation wins if several flags are
        // true.
        Intent intent = new Intent(this, RunResultDetailActivity.class);
        intent.putExtra("running_dto", runningDto);
        int type = -1;
        if (mOverPronation) {
            type = 8;
        } else if (mNormal) {
            type = 6;
        } else if (mUnderPronation) {
            type = 7;
        }

        intent.putExtra("run_style_type", type);
        startActivity(intent);
    }

    /**
     * Touch detail: run_style_type 4 when the touch time is normal and 5 otherwise, with the touch
     * threshold as target and the four phase times from resultAllData.
     */
    private void openTouchDetail() {
        //触地方式详情
        if (mResultGiatData != null) {
            Intent intent = new Intent(this, RunResultDetailActivity.class);
            intent.putExtra("running_dto", runningDto);
            intent.putExtra("run_style_type", touchNormal ? 4 : 5);
            if (mResultGiatData != null) {
                intent.putExtra("target_value", mResultGiatData.getTouch_blank_threshold());

            }
            if (resultAllData != null) {
                // Touch type 1 with a whole-foot time of 0 is sent as result type 4; type 1 with a
                // non-zero whole-foot time stays 1; any other type is passed through.
                if (resultAllData.getTouchType() == 1) {
                    if (resultAllData.getWholeTouchTime() == 0) {
                        intent.putExtra("result_type", 4);
                    } else {
                        intent.putExtra("result_type", 1);
                    }
                } else {
                    intent.putExtra("result_type", resultAllData.getTouchType());
                }
                // Heel, whole-foot, forefoot and in-air times go under the extras touchdown,
                // brance, ground and air.
                intent.putExtra("touchdown", resultAllData.getHeelTouchTime()).putExtra("brance", resultAllData.getWholeTouchTime()).putExtra("ground", resultAllData.getFontTouchTime()).putExtra("air", resultAllData.getInAirTime());
            }
            startActivity(intent);
        }
    }

    /**
     * Cadence detail: run_style_type 2 when normal and 3 when low, with the step frequency
     * threshold converted to double as target.
     */
    private void openSpmDetail() {
        if (mResultGiatData != null) {
            Intent intent = new Intent(this, RunResultDetailActivity.class);
            intent.putExtra("running_dto", runningDto);
            intent.putExtra("run_style_type", mSpm ? 2 : 3);
            intent.putExtra("target_value", (double) mResultGiatData.getStep_freq_threshold());
            startActivity(intent);
        }
    }

    /**
     * Knee detail: run_style_type 0 when normal and 1 otherwise, with the over-striding threshold
     * as target.
     */
    private void openKneeDetail() {
        if (mResultGiatData != null) {
            Intent intent = new Intent(this, RunResultDetailActivity.class);
            intent.putExtra("running_dto", runningDto);
            intent.putExtra("run_style_type", kneeNormal ? 0 : 1);
            intent.putExtra("target_value", mResultGiatData.getOver_striding_threshold());
            startActivity(intent);
        }
    }

    /**
     * Builds the share image: header and footer are rendered at once, the map snapshot arrives
     * later through the controller's callback, and there the scroll content is captured with it,
     * joined with header and footer into one file and handed to sharePlatform.
     */
    private void shareWithMapSnapshot(final Platform plat, final Platform.ShareParams sp) {
        final Bitmap topBitmap = BitmapUtils.shotBySampleView(rlShareHead, this);
        // The footer layout is inflated fresh and rendered without being attached to any window.
        final Bitmap bottomBitmap = BitmapUtils.shotBySampleView(LayoutInflater.from(this).inflate(R.layout.result_share_bottom, null), this);
        mapController.getMyMapSnapListener(new MapController.MapSnapListener() {
            @Override
            public Bitmap onMapSnapLisetener(Bitmap bitmap) {
                // Combines the map bitmap with the scroll view and the detail panel at
                // screenWidth.
                Bitmap ampBitmap = BitmapUtils.shotByScrollView(screenWidth, bitmap, idSvResultView, idRlMoveView);
                if (topBitmap != null && ampBitmap != null) {
                    // The loading dialog shown here is dismissed by the platform listener in
                    // sharePlatform, or by onResume.
                    DialogUtils.showDialog(RunResultActivity_new.this, null, getResources().getString(R.string.common_loading));
                    // Fixed file name, so each share overwrites the previous image.
                    String imgPath = AppSession.appDataDir + "/run_share.jpg";
                    // Sharing only starts when the combined image was written.
                    boolean isShare = CommonUtils.groupTwoBtimapAndShare(imgPath, topBitmap, ampBitmap, bottomBitmap);
                    if (isShare) {
                        sharePlatform(plat, sp, imgPath);
                    }
                }
                return bitmap;
            }
        });
    }

    /**
     * Kept so onDestroy can cancel the first load.
     */
    private Subscription mLoadSubscription;

    /**
     * First load: on a new thread it reads the shoe, mark points, heart rate points (running type
     * 1 only) and insole points (device types 10 and 11 only), then builds summary, gait and chart
     * data; on the main thread it fills the cards and starts loadGpsPoints.
     */
    private void loadRunningData() {
        mLoadSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The shoe is read only when the run has a shoe id; otherwise runningShoeDto stays
                // null and is passed on as null.
                if (!CommonUtils.isEmpty(runningDto.getShoeId())) {
                    runningShoeDto = ShoeBizService.getInstance().getRunningShoeDtoByShoeId(runningDto.getShoeId(), null);
                }
                //获取地图标志点信息
                gpsMarkPoints = RunBizService.getInstance().getGpsMarkPointsByRunningId(runningDto.getId(), null);
                //心率点
                if (runningDto.getRunningType() == 1) {
                    heartRatePoints = RunBizService.getInstance().getHeartRatePointByRunningId(runningDto.getId(), null);
                }
                //鞋垫点
                if (runningDto.getDeviceType() == 10 || runningDto.getDeviceType() == 11) {
                    insolePoints = RunBizService.getInstance().getInsolePointDtoByRunningId(runningDto.getId(), null);
                }
                // Summary and gait data come from one call; the detail call after it needs the
                // point lists loaded above, so this order must be kept.
                ResultHolderData resultData = ResultBizService.getInstance().setResultAllFragData(runningDto, runningShoeDto, null);
                ResultDetailData mResultAllData = ResultBizService.getInstance().setDetailActivityData(runningDto, gpsMarkPoints, heartRatePoints, insolePoints);
                // setupCharts depends on chartData, whose device type selects the chart layout.
                chartData = mResultAllData.getResultDetailChartData();
                logger.error("resultData=" + resultData);
                // With a null result both fields keep their current values, which start as null.
                if (resultData != null) {
                    resultAllData = resultData.getResultAllFragData();
                    mResultGiatData = resultData.getResultGiatData();
                }

                // One empty item and then completion; the real work happens in the subscriber's
                // onCompleted.
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // The cards are filled before the GPS load starts, and restoreUserSession reads
                // resultAllData, so that field must be set by then.
                restoreUserSession();
                loadGpsPoints();
            }

            @Override
            public void onError(Throwable e) {
                // Loader errors are only logged; restoreUserSession and loadGpsPoints then do not
                // run and the progress spinners stay visible.
                logger.error("loadRunningAndDeviceFromDB:" + e.toString());
            }

            @Override
            public void onNext(String result) {
            }
        });
    }

    /**
     * GPS, heart rate and insole points of the run; each is written on a background thread or in
     * loadRunDatas' onNext and read on the main thread afterwards.
     */
    private ArrayList<GpsPoint> gpsPoints;
    private ArrayList<HeartRatePoint> heartRatePoints;
    private ArrayList<InsolePoint> insolePoints;

    /**
     * Second load: reads all GPS points on an IO thread, then on the main thread either draws them
     * or fetches the run from the server first.
     */
    private void loadGpsPoints() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                gpsPoints = RunBizService.getInstance().getGpsPointsByRunningId(runningDto.getId(), 0, null);
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Runs under 10 distance units get no route, only the spinners swapped for
                        // the detail icon. From 10 up, a null list, or an empty list when the run
                        // has an upload time, triggers a server fetch; an empty list without
                        // upload time goes straight to building, which finds no points.
                        if (runningDto.getDistance() >= 10) {
                            //本地没有轨迹点且已上传过，从服务器获取
                            if (gpsPoints == null || (gpsPoints.size() == 0 && !(runningDto.getUploadTime() == null))) {
                                loadRunDatas();
                            } else {
                                // justGpsMark receives the raw GPS points before they are turned
                                // into map points.
                                RunBizService.getInstance().justGpsMark(gpsPoints);
                                buildLocationPoints();
                                drawRouteIfReady();
                            }
                        } else {
                            if (idProgress1 != null) {
                                idProgress1.setVisibility(View.GONE);
                                idPbDetail.setVisibility(View.GONE);
                                idIvDetial.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


    /**
     * Fetches the run's data from the server, then reloads GPS, heart rate, insole and mark points
     * from the database and draws the route; a failed request clears gpsPoints and only stops the
     * spinners.
     */
    private void loadRunDatas() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Repeats the distance check from loadGpsPoints; below 10 it completes at once
                // without a request.
                if (runningDto.getDistance() >= 10) {
                    // The callback's data is not read; on success the points are read again from
                    // the database in onNext.
                    RunBizService.getInstance().getRunDatas(runningDto, new BaseServerAction.IResponse() {
                        @Override
                        public void onSuccess(int actionType, Object... datas) {
                            subscriber.onNext("");
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFailure(int actionType, Object... datas) {
                            // A failed request becomes onError, so neither onNext nor onCompleted
                            // runs and no route is drawn.
                            subscriber.onError(new Throwable("http error"));

                        }
                    });
                } else {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // Runs after onNext reloaded the points; the view updates are skipped after
                // onDestroy, but the point conversion and drawing call below are not.
                RunBizService.getInstance().justGpsMark(gpsPoints);
                if (!isDeletedON) {
                    idProgress1.setVisibility(View.GONE);
                    idPbDetail.setVisibility(View.GONE);
                    idIvDetial.setVisibility(View.VISIBLE);
                }
                buildLocationPoints();
                drawRouteIfReady();
            }

            @Override
            public void onError(Throwable e) {
                // On failure gpsPoints is set to null, unless the screen was already destroyed.
                if (!isDeletedON) {
                    gpsPoints = null;
                    idProgress1.setVisibility(View.GONE);
                    idPbDetail.setVisibility(View.GONE);
                    idIvDetial.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(String s) {
                // These database reads run on the main thread because of observeOn.
                if (!isDeletedON) {
                    //从数据库获取经纬度数据
                    gpsPoints = RunBizService.getInstance().getGpsPointsByRunningId(runningDto.getId(), 0, null);
                    //心率点
                    if (runningDto.getRunningType() == 1) {
                        heartRatePoints = RunBizService.getInstance().getHeartRatePointByRunningId(runningDto.getId(), null);
                    }
                    //鞋垫点
                    if (runningDto.getDeviceType() == 10 || runningDto.getDeviceType() == 11) {
                        insolePoints = RunBizService.getInstance().getInsolePointDtoByRunningId(runningDto.getId(), null);
                    }
                    //获取地图标志点信息
                    gpsMarkPoints = RunBizService.getInstance().getGpsMarkPointsByRunningId(runningDto.getId(), null);
                }
            }
        });

    }

    /**
     * Turns GPS points with status 1 or 2 into map points, using the fixed coordinates on the AMap
     * and the raw ones on Google Maps, tracks a lower and upper latitude for routeDistance, and
     * marks the last point as block 2.
     */
    private void buildLocationPoints() {
        if (gpsPoints != null) {
            double centralLatitudeA = 0;
            double centralLatitudeB = 0;
            for (GpsPoint gp : gpsPoints) {
                // Only status 1 and 2 points become part of the route; all others are dropped.
                if (gp.getStatus() == 1 || gp.getStatus() == 2) {
                    LocationPoint lp;
                    if (isInChina) {
                        lp = new LocationPoint(gp.getFixLatitude(), gp.getFixLongitude());
                        // A lower bound of 0 means no point was seen yet, so the first point seeds
                        // both bounds. Example: fixed latitudes 31.22, 31.20 and 31.23 end with
                        // bounds 31.20 and 31.23.
                        if (centralLatitudeA == 0) {
                            centralLatitudeA = gp.getFixLatitude();
                            centralLatitudeB = gp.getFixLatitude();
                        } else {
                            if (gp.getFixLatitude() < centralLatitudeA) {
                                centralLatitudeA = gp.getFixLatitude();
                            }
                            if (gp.getFixLatitude() > centralLatitudeB) {
                                centralLatitudeB = gp.getFixLatitude();
                            }
                        }
                    } else {
                        // Outside China the route uses the raw coordinates of each point.
                        lp = new LocationPoint(gp.getLatitude(), gp.getLongitude());
                        if (gp.getLatitude() < centralLatitudeA) {
                            centralLatitudeA = gp.getLatitude();
                        }
                        if (gp.getFixLatitude() > centralLatitudeB) {
                            centralLatitudeB = gp.getFixLatitude();
                        }

                    }
                    // The GPS status is kept on the map point as its block value.
                    lp.setBlock(gp.getStatus());
                    mLocationPoints.add(lp);

                }
            }
            // With more than one point the last one is forced to block 2; a single point keeps its
            // own status.
            if (mLocationPoints.size() > 1) {
                mLocationPoints.get(mLocationPoints.size() - 1).setBlock(2);
            }
            // No usable points: the spinners are swapped for the detail icon here, since
            // drawRouteIfReady returns early for an empty list.
            if (mLocationPoints.size() == 0 && idProgress1 != null) {
                idProgress1.setVisibility(View.GONE);
                idPbDetail.setVisibility(View.GONE);
                idIvDetial.setVisibility(View.VISIBLE);
            }
            // Example: bounds 31.20 and 31.23 give routeDistance 0.03.
            routeDistance = centralLatitudeB - centralLatitudeA;
        }

    }

    /**
     * Only one map library is instantiated per screen, chosen by isInChina.
     */
    private void initMap() {
        if (isInChina) {
            initAMap();
        } else {
            initGoogleMap();
        }
    }

    // 谷歌地图
    private MapView googleMapView;

    /**
     * Creates the Google map view in code, centred on the stored position, and adds it to the map
     * panel; the map object arrives later in onMapReady.
     */
    private void initGoogleMap() {
        googleMapView = new MapView(this, new GoogleMapOptions().camera(new CameraPosition(new LatLng(latitude, longitude), zoom, 0, 0)));
        // A MapView created in code needs its lifecycle forwarded by hand; onCreate gets null
        // because no saved state is kept for it.
        googleMapView.onCreate(null);
        googleMapView.onResume();
        idRlMapShowView.addView(googleMapView);
        googleMapView.getMapAsync(this);
    }

    /**
     * Creates the AMap view, registers this activity as info-window adapter, hands the map to the
     * controller, and waits for the loaded callback before drawing.
     */
    private void initAMap() {
        amapView = new TextureMapView(this, new AMapOptions().camera(new com.amap.api.maps.model.CameraPosition(new com.amap.api.maps.model.LatLng(latitude, longitude), zoom, 0, 0)));
        amapView.onCreate(null);
        amapView.onResume();
        idRlMapShowView.addView(amapView);
        aMap = amapView.getMap();
        aMap.setInfoWindowAdapter(this);
        mapController.setMap(aMap, null);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Marks the map ready, applies the cover state, then draws if the route points are
                // already built.
                mapLoad = true;
                mapController.addCover(isPersonCoverOn);
                drawRouteIfReady();
            }
        });
    }

    /**
     * Meeting point of two async paths: the map-loaded callbacks and the point loaders both call
     * it, and it draws only when the map has loaded and points exist. If the map loads first with
     * no points it zooms out to level 4, and the later call from the point loader draws the route.
     */
    private void drawRouteIfReady() {
        if (!mapLoad) return;
        if (mLocationPoints == null || mLocationPoints.isEmpty()) {
            mapController.zoomTo(4);
            return;
        }
        drawRoute();
        // Fits the route into screenWidth by partScreenHeigt with the zoom value from the
        // constants; a span of 0.03 gives about 0.0081.
        zoomToRoute(BAIDU_PATH_ZOOM_MINUS + BAIDU_PATH_DISTANCE_MULTIPLE * (routeDistance - BAIDU_PATH_DISTANCE_MINUS), screenWidth, partScreenHeigt);
        if (idProgress1 != null) {
            idProgress1.setVisibility(View.GONE);
            idPbDetail.setVisibility(View.GONE);
            idIvDetial.setVisibility(View.VISIBLE);
        }
        // Markers and charts are set up only after the route is drawn, since they index into
        // mLocationPoints.
        setupCharts();
    }

    /**
     * Adds km markers and the hidden scrub marker, creates the chart for chartData's device type
     * (0, 1, 10 or 11) and attaches a touch handler that either scrubs along the route or drags
     * the panel vertically.
     */
    private void setupCharts() {
        // The touch handlers below read mapController.inScreen to decide whether the camera must
        // follow the finger.
        mapController.isIncludeScreen(screenWidth, screenHeight, mLocationPoints);
        if (gpsMarkPoints != null && gpsMarkPoints.size() > 1) {
            // The first and last mark points are skipped, and the loop index i becomes the marker
            // label, so it counts mark points, not only flagged ones.
            for (int i = 1; i < gpsMarkPoints.size() - 1; i++) {
                if (gpsMarkPoints.get(i).getMarkFlag() == 1 || gpsMarkPoints.get(i).getMarkFlag() == 3) {
                    if (isInChina) {
                        Marker mark = mapController.addAmpMark(gpsMarkPoints.get(i).getFixLatitude(), gpsMarkPoints.get(i).getFixLongitude(),
                                createKmMarkerIcon(i));
                        if (mark != null) {
                            mAmpMarkers.add(mark);
                        }
                    } else {
                        com.google.android.gms.maps.model.Marker mId = mapController.addGoogleMark(gpsMarkPoints.get(i).getLatitude(), gpsMarkPoints.get(i).getLongitude(),
                                createKmMarkerIcon(i));
                        if (mId != null) {
                            mGoogleMarkers.add(mId);
                        }
                    }
                }
            }
            // AMap km markers are hidden 100 ms after creation; Google markers keep the visibility
            // addGoogleMark gave them.
            idTvPace.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isInChina) {
                        if (mAmpMarkers != null && mAmpMarkers.size() > 0) {
                            for (int i = 0; i < mAmpMarkers.size(); i++) {
                                mAmpMarkers.get(i).setVisible(false);
                            }
                        }
                    }
                }
            }, 100);

        }
        //add mark
        if (mLocationPoints != null && mLocationPoints.size() > 0) {
            // The scrub marker starts at the first route point and is hidden until a horizontal
            // drag shows it.
            mapCenterPoint = mapController.addMark(R.drawable.icon_move_point, mLocationPoints.get(0).getLatitude(),
                    mLocationPoints.get(0).getLongitude(), true);
            if (mapCenterPoint != null) {
                if (isInChina) {
                    ((Marker) mapCenterPoint).setPosition(new com.amap.api.maps.model.LatLng(mLocationPoints.get(0).getLatitude(), mLocationPoints.get(0).getLongitude()));
                    ((Marker) mapCenterPoint).setVisible(false);
                } else {
                    ((com.google.android.gms.maps.model.Marker) mapCenterPoint).setPosition(new LatLng(mLocationPoints.get(0).getLatitude(), mLocationPoints.get(0).getLongitude()));
                    ((com.google.android.gms.maps.model.Marker) mapCenterPoint).setVisible(false);

                }

            }
        }

        // Display size in pixels, used to turn finger X into list indices as x / displayWidth *
        // (size - 1).
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        displayWidth = wm.getDefaultDisplay().getWidth();
        displayHeight = wm.getDefaultDisplay().getHeight();
        // 半透明遮罩，水平拖动时宽度跟随手指
        idVCover.setBackgroundColor(Color.argb(127, 0, 0, 0));
        // The half-transparent cover starts at width 0 and grows with the finger during a
        // horizontal drag, shading the chart up to that point.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) idVCover.getLayoutParams();
        layoutParams.width = 0;
        idVCover.setLayoutParams(layoutParams);
        chartHelper = new ChartHelper(this);
        // Per-sample values returned by ChartHelper while it builds the series; the touch handlers
        // look up the value under the finger in these lists.
        final ArrayList<Float> paceList = new ArrayList<>();
        final ArrayList<Integer> timelist = new ArrayList<>();
        final ArrayList<Integer> hrList = new ArrayList<>();
        final ArrayList<Float> flightlist = new ArrayList<>();
        // Type 0 charts pace only, 1 adds heart rate, 10 adds cadence and touch percent, 11 has
        // all four; the extra series start hidden until their toggle is pressed.
        switch (chartData.getDeviceType()) {
            case 0:
                idTvPace.setInfo(CommonUtils.getFormatPaceString(chartData.getType4().getPace()));
                chartHelper.setRunningTime(chartData.getType4().getTime());
                paceList.addAll(chartHelper.setGpsPointList(gpsPoints, true));
                chartView = chartHelper.initLineGraphView();
                idRlChartContainer.addView(chartView);
                mPointSize = gpsPoints.size();
                chartView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int x = (int) event.getX();
                        // Example: with displayWidth 1080, finger at x 540 and 101 pace values,
                        // index is 0.5 * 100 = 50; with 201 GPS points pos is 540 * 200 / 1080 =
                        // 100.
                        int index = (int) (event.getX() / displayWidth * (paceList.size() - 1));
                        int pos = (int) (event.getX() * (gpsPoints.size() - 1) / displayWidth);
                        if (pos > mPointSize - 1) {
                            pos = mPointSize - 1;
                        }
                        if (pos <= 0) {
                            pos = 0;
                        }
                        // The route index scales by mLocationPoints' own size, which can be
                        // smaller than the GPS list because of the status filter, and is clamped
                        // to its range.
                        int point = (int) (event.getX() * (mLocationPoints.size() - 1) / displayWidth);
                        if (point > mLocationPoints.size() - 1) {
                            point = mLocationPoints.size() - 1;
                        }
                        if (point <= 0) {
                            point = 0;
                        }
                        // DOWN records the start point, MOVE decides the direction once and then
                        // scrubs or drags, UP restores the average values and resets the touch
                        // state.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                onTouchDown(event);
                                break;
                            case MotionEvent.ACTION_UP:
                                isChartTouched = false;
                                idTvPace.setInfo(CommonUtils.getFormatPaceString(chartData.getType4().getPace()));
                                resetTouchState();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                isChartTouched = true;
                                onTouchMove(event);
                                // Horizontal drag: the cover follows the finger, the pace label
                                // shows the value under it, and the scrub marker moves to the
                                // matching point.
                                if (isDragHorizontal) {
                                    layoutParams.width = x;
                                    idVCover.setLayoutParams(layoutParams);
                                    if (gpsPoints != null && gpsPoints.size() > 0) {
                                        GpsPoint gp = gpsPoints.get(pos);
                                        idTvPace.setInfo(CommonUtils.getFormatPaceString(paceList.get(index)));
                                        // pos is a GPS index but showMarkerAt uses it on
                                        // mLocationPoints, hence the bound check against that
                                        // list.
                                        if (mapCenterPoint != null && pos < mLocationPoints.size()) {
                                            // The camera follows the route only while inScreen is
                                            // false.
                                            if (!mapController.inScreen) {
                                                mapController.moveCamera(mLocationPoints.get(point));
                                            }
                                            showMarkerAt(pos, gp);

                                        }
                                    }
                                } else if (isDragVertical) {
                                    //垂直方向滑动
                                    dragVertical(event);
                                }
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                break;
            // Same handling as device type 0, plus the heart rate label, looked up in hrList by
            // its own index.
            case 1:
                idRlHr.setVisibility(View.VISIBLE);
                idTvPace.setInfo(CommonUtils.getFormatPaceString(chartData.getType4().getPace()));
                idTvHr.setInfo(String.valueOf(chartData.getType4().getAvgHr()));
                chartHelper.setRunningTime(chartData.getType4().getTime());
                paceList.addAll(chartHelper.setGpsPointList(gpsPoints, true));
                hrList.addAll(chartHelper.setHRPotintList(chartData.getType4().getHeartRatePointDtos()));
                chartView = chartHelper.initLineGraphView();
                // The heart rate series is removed right after creation so it starts hidden,
                // matching hrGraphOn being false.
                chartHelper.removeHrChart();
                idRlChartContainer.addView(chartView);
                mPointSize = gpsPoints.size();
                chartData.getType4().getHeartRatePointDtos().size();
                chartView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int x = (int) event.getX();
                        int index = (int) (event.getX() / displayWidth * (paceList.size() - 1));
                        int indexHr = (int) (event.getX() / displayWidth * (hrList.size() - 1));
                        int pos = (int) (event.getX() * (gpsPoints.size() - 1) / displayWidth);
                        if (pos > mPointSize - 1) {
                            pos = mPointSize - 1;
                        }
                        if (pos <= 0) {
                            pos = 0;
                        }
                        int point = (int) (event.getX() * (mLocationPoints.size() - 1) / displayWidth);
                        if (point > mLocationPoints.size() - 1) {
                            point = mLocationPoints.size() - 1;
                        }
                        if (point <= 0) {
                            point = 0;
                        }
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                onTouchDown(event);
                                break;
                            case MotionEvent.ACTION_UP:
                                isChartTouched = false;
                                idTvPace.setInfo(CommonUtils.getFormatPaceString(chartData.getType4().getPace()));
                                idTvHr.setInfo(String.valueOf(chartData.getType4().getAvgHr()));
                                resetTouchState();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                isChartTouched = true;
                                onTouchMove(event);
                                if (isDragHorizontal) {
                                    layoutParams.width = x;
                                    idVCover.setLayoutParams(layoutParams);
                                    if (gpsPoints.size() > 0) {
                                        GpsPoint gp = gpsPoints.get(pos);
                                        if (paceList.size() > 0) {
                                            idTvPace.setInfo(CommonUtils.getFormatPaceString(paceList.get(index)));
                                        }
                                        if (hrList.size() > 0) {
                                            idTvHr.setInfo(String.valueOf(hrList.get(indexHr)));
                                        }
                                        if (mapCenterPoint != null && pos < mLocationPoints.size()) {
                                            if (!mapController.inScreen) {
                                                mapController.moveCamera(mLocationPoints.get(point));
                                            }
                                            showMarkerAt(pos, gp);
                                        }

                                    }
                                } else if (isDragVertical) {
                                    //垂直方向滑动
                                    dragVertical(event);
                                }
                                break;
                            default:
                                break;
                        }

                        return true;
                    }

                });
                break;
            // The chart is only built when GPS points exist, and here the touch handler is set on
            // the container rather than on the chart view.
            case 10:
                idRlSpm.setVisibility(View.VISIBLE);
                idRlTouchPercent.setVisibility(View.VISIBLE);
                idTvPace.setInfo(CommonUtils.getFormatPaceString(chartData.getType4().getPace()));
                idTvSpm.setInfo(String.valueOf(chartData.getType4().getStepRate()));
                idTvTouchPercent.setInfo(CommonUtils.formatNumber(chartData.getType4().getFlightPercent()));
                if (gpsPoints.size() > 0) {
                    chartHelper.setRunningTime(chartData.getType4().getTime());
                    timelist.addAll(chartHelper.setInsolePoint(chartData.getType4().getInsolePointDtos()));
                    paceList.addAll(chartHelper.setGpsPointList(gpsPoints, true));
                    flightlist.addAll(chartHelper.setInsoleTouchFly(chartData.getType4().getInsolePointDtos()));
                    chartView = chartHelper.initLineGraphView();
                    // Touch percent and cadence series start hidden, matching their false toggle
                    // flags.
                    chartHelper.removeFlightChart();
                    chartHelper.removeSpmChart();
                    idRlChartContainer.addView(chartView);
                }

                mPointSize = gpsPoints.size();
                if (gpsPoints.size() > 0) {
                    idRlChartContainer.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            int x = (int) event.getX();
                            int indexSpm = (int) (event.getX() / displayWidth * (timelist.size() - 1));
                            int index = (int) (event.getX() / displayWidth * (paceList.size() - 1));
                            int indexFly = (int) (event.getX() / displayWidth * (flightlist.size() - 1));
                            // Here pos and p scale by the full list sizes rather than size - 1 and
                            // rely on the clamps: x equal to displayWidth gives mPointSize,
                            // clamped to mPointSize - 1.
                            int pos = (int) (event.getX() * mPointSize / displayWidth);
                            if (pos > mPointSize - 1) {
                                pos = mPointSize - 1;
                            }
                            if (pos <= 0) {
                                pos = 0;
                            }
                            int p = (int) (event.getX() * mLocationPoints.size() / displayWidth);
                            // Clamps p into 0 .. size - 1 in one expression.
                            p = p > mLocationPoints.size() - 1 ? mLocationPoints.size() - 1 : p > 0 ? p : 0;

                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    onTouchDown(event);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    isChartTouched = false;
                                    idTvPace.setInfo(CommonUtils.getFormatPaceString(chartData.getType4().getPace()));
                                    idTvSpm.setInfo(String.valueOf(chartData.getType4().getStepRate()));
                                    idTvTouchPercent.setInfo(CommonUtils.formatNumber(chartData.getType4().getFlightPercent()));
                                    resetTouchState();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    isChartTouched = true;
                                    onTouchMove(event);
                                    if (isDragHorizontal) {
                                        layoutParams.width = x;
                                        idVCover.setLayoutParams(layoutParams);
                                        if (gpsPoints != null && gpsPoints.size() > 0) {
                                            GpsPoint gp = gpsPoints.get(pos);
                                            if (paceList.size() > 0) {
                                                idTvPace.setInfo(CommonUtils.getFormatPaceString(paceList.get(index)));
                                            }
                                            if (timelist.size() > 0) {
                                                idTvSpm.setInfo(String.valueOf(timelist.get(indexSpm)));
                                            }
                                            if (flightlist.size() > 0) {
                                                idTvTouchPercent.setInfo(CommonUtils.formatNumber(flightlist.get(indexFly)));
                                            }
                                            if (mapCenterPoint != null && pos < mLocationPoints.size()) {
                                                if (!mapController.inScreen) {
                                                    mapController.moveCamera(mLocationPoints.get(p));
                                                }
                                                showMarkerAt(pos, gp);
                                            }

                                        }
                                    } else if (isDragVertical) {
                                        //垂直方向滑动
                                        dragVertical(event);

                                    }
                                    break;
                                default:
                                    break;
                            }

                            return true;
                        }

                    });
                }
                break;
            // Chart and handler are built only when insole points exist; heart rate, cadence and
            // touch percent series all start hidden.
            case 11:
                idRlHr.setVisibility(View.VISIBLE);
                idRlSpm.setVisibility(View.VISIBLE);
                idRlTouchPercent.setVisibility(View.VISIBLE);
                idTvTouchPercent.setInfo(CommonUtils.formatNumber(chartData.getType4().getFlightPercent()));
                idTvPace.setInfo(CommonUtils.getFormatPaceString(chartData.getType4().getPace()));
                idTvSpm.setInfo(String.valueOf(chartData.getType4().getStepRate()));
                idTvHr.setInfo(String.valueOf(chartData.getType4().getAvgHr()));
                if (chartData.getType4().getInsolePointDtos().size() > 0) {
                    chartHelper.setRunningTime(chartData.getType4().getTime());
                    timelist.addAll(chartHelper.setInsolePoint(chartData.getType4().getInsolePointDtos()));
                    hrList.addAll(chartHelper.setHRPotintList(chartData.getType4().getHeartRatePointDtos()));
                    paceList.addAll(chartHelper.setGpsPointList(gpsPoints, true));
                    flightlist.addAll(chartHelper.setInsoleTouchFly(chartData.getType4().getInsolePointDtos()));
                    chartView = chartHelper.initLineGraphView();
                    chartHelper.removeHrChart();
                    chartHelper.removeSpmChart();
                    chartHelper.removeFlightChart();
                    idRlChartContainer.addView(chartView);
                }
                mPointSize = gpsPoints.size();
                if (chartData.getType4().getInsolePointDtos().size() > 0) {
                    chartView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int x = (int) event.getX();
                            int indexSpm = (int) (event.getX() / displayWidth * (timelist.size() - 1));
                            int index = (int) (event.getX() / displayWidth * (paceList.size() - 1));
                            int indexHr = (int) (event.getX() / displayWidth * (hrList.size() - 1));
                            int indexFly = (int) (event.getX() / displayWidth * (flightlist.size() - 1));
                            // pos is mapped as for device type 10, but this handler never moves
                            // the camera, only the scrub marker.
                            int pos = (int) (event.getX() * mPointSize / displayWidth);
                            if (pos > mPointSize - 1) {
                                pos = mPointSize - 1;
                            }
                            if (pos <= 0) {
                                pos = 0;
                            }
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    onTouchDown(event);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    isChartTouched = false;
                                    idTvPace.setInfo(CommonUtils.getFormatPaceString(chartData.getType4().getPace()));
                                    idTvSpm.setInfo(String.valueOf(chartData.getType4().getStepRate()));
                                    idTvHr.setInfo(String.valueOf(chartData.getType4().getAvgHr()));
                                    idTvTouchPercent.setInfo(CommonUtils.formatNumber(chartData.getType4().getFlightPercent()));
                                    resetTouchState();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    isChartTouched = true;
                                    onTouchMove(event);
                                    if (isDragHorizontal) {
                                        layoutParams.width = x;
                                        idVCover.setLayoutParams(layoutParams);
                                        if (gpsPoints.size() > 0) {
                                            GpsPoint gp = gpsPoints.get(pos);
                                            if (paceList.size() > 0) {
                                                idTvPace.setInfo(CommonUtils.getFormatPaceString(paceList.get(index)));
                                            }
                                            if (timelist.size() > 0) {
                                                idTvSpm.setInfo(String.valueOf(timelist.get(indexSpm)));
                                            }
                                            if (hrList.size() > 0) {
                                                idTvHr.setInfo(String.valueOf(hrList.get(indexHr)));
                                            }
                                            if (flightlist.size() > 0) {
                                                idTvTouchPercent.setInfo(CommonUtils.formatNumber(flightlist.get(indexFly)));
                                            }
                                            if (mapCenterPoint != null && pos < mLocationPoints.size()) {
                                                showMarkerAt(pos, gp);
                                            }
                                        }
                                    } else if (isDragVertical) {
                                        //垂直方向滑动
                                        dragVertical(event);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            return true;
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    /**
     * View 截图方法
     */
    public static Bitmap shotBySampleView(View view) {
        // Renders a detached view into a new bitmap: measures it with unspecified size, lays it
        // out at the measured size, copies the drawing cache onto an ARGB_8888 canvas with bitmap
        // filtering and frees the cache; a null view gives null.
        if (view == null) {
            return null;
        }
        // Replacing the layout params with WRAP_CONTENT discards whatever params the view had.
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // 测量使用
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();
        // The copy keeps the image usable after destroyDrawingCache releases the cache bitmap
        // below.
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // 去锯齿
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * Called on ACTION_UP: clears vertical tracking, hides the scrub marker, settles any vertical
     * drag, then clears the direction flags; resolveDragRelease must run before isDragVertical is
     * cleared because it reads that flag.
     */
    private void resetTouchState() {
        mLastTouchY = 0f;
        firstTouch = true;
        if (mapCenterPoint != null) {
            hideDistanceMarker();
        }
        resolveDragRelease();
        isDragHorizontal = false;
        isDragVertical = false;
        frag = false;
    }

    /**
     * Starts direction detection for a new gesture at the down position.
     */
    private void onTouchDown(MotionEvent event) {
        frag = true;
        mLeft = (int) event.getX();
        mTop = (int) event.getY();
    }

    /**
     * True while a gesture's direction is still undecided; onTouchMove clears it once a direction
     * is chosen.
     */
    private boolean frag;
    private int mLeft;
    private int mTop;

    // 根据按下点判断拖动方向：水平或垂直
    private void onTouchMove(MotionEvent event) {
        // Decides the direction once per gesture. Example with down at (100, 300): a move to (130,
        // 320) is horizontal since x passed 120 and y stays within 250..350; a move to (110, 240)
        // is vertical since y fell below 250 and x stays within 80..120; a move to (130, 240)
        // matches neither, so the decision waits for the next event.
        if (frag) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (x < mLeft - horizontalDistance && (y > mTop - verticalDistance && y < mTop + verticalDistance)) {
                isDragHorizontal = true;
                isDragVertical = false;
                frag = false;
            } else if (x > mLeft + horizontalDistance && (y > mTop - verticalDistance && y < mTop + verticalDistance)) {
                isDragHorizontal = true;
                isDragVertical = false;
                frag = false;
            } else if (y < mTop - verticalDistance && (x > mLeft - horizontalDistance && x < mLeft + horizontalDistance)) {
                isDragHorizontal = false;
                isDragVertical = true;
                frag = false;
            } else if (y > mTop + verticalDistance && (x > mLeft - horizontalDistance && x < mLeft + horizontalDistance)) {
                isDragHorizontal = false;
                isDragVertical = true;
                frag = false;
            }
        }
    }

    /**
     * Draws the route as a 5 dp line in colour (248, 231, 28) and adds start and end markers at
     * the first and last points.
     */
    private void drawRoute() {
        if (mLocationPoints == null || mLocationPoints.isEmpty()) return;
        // 绘制轨迹
        mapController.drawLines(mLocationPoints, CommonUtils.Dp2Px(this, 5), Color.rgb(248, 231, 28));
        // 添加起点和终点的 Marker
        mapController.addMark(mLocationPoints.get(0), true, R.drawable.icon_map_start_point);
        mapController.addMark(mLocationPoints.get(mLocationPoints.size() - 1), true, R.drawable.icon_map_end_point);
    }

    /**
     * An empty route zooms out to level 4; otherwise the bounds of all points are fitted into the
     * given width and height.
     */
    private void zoomToRoute(double zoom, int width, int height) {
        if (mLocationPoints == null || mLocationPoints.isEmpty()) {
            mapController.zoomTo(4);
        } else {
            mapController.newLatLngBounds(mLocationPoints, width, height, zoom);
        }
    }

    /**
     * True until the first vertical move of a gesture records its start height; reset on release.
     */
    private boolean firstTouch = true;

    /**
     * Moves the chart strip and resizes the map while dragging upward. Example: a start at raw Y
     * 800 and a move to 700 give mDexY -100, so the chart strip is translated by +100 and map and
     * spacer heights change by 700 minus the previous Y.
     */
    private void dragVertical(MotionEvent event) {
        float mDownHeight = event.getRawY();
        // Seeds mLastTouchY on the first event so the first height change is 0.
        if (mLastTouchY == 0) {
            mLastTouchY = mDownHeight;
        }
        if (firstTouch) {
            //第一次记录触屏坐标
            mFirstTouchHeight = event.getRawY();
            firstTouch = false;
            mLastTouchY = mFirstTouchHeight;
        }
        mDexY = mDownHeight - mFirstTouchHeight;
        Log.e("dexHeight=", mDexY + ",firstTouchY=" + mFirstTouchHeight + ",nowTouchHeight=" + mDownHeight + ",dexY" + (mFirstTouchHeight - mDownHeight));
        // 只允许向上拖动，且不超过最大距离
        if (mDownHeight <= mFirstTouchHeight && (mFirstTouchHeight - mDownHeight) < maxTranHeigt) {
            // Only upward drags shorter than maxTranHeigt are applied; a position below the start
            // or past the cap changes nothing.
            adjustMapHeight((int) mDexY, (int) (mDownHeight - mLastTouchY));
            mLastTouchY = mDownHeight;
        }
    }

    /**
     * On release after a vertical drag longer than half the chart height, leaves detail mode like
     * resetMapDetail and refits the route to the collapsed size; otherwise it moves the chart
     * strip back and keeps it visible.
     */
    private void resolveDragRelease() {
        // mDexY keeps the last vertical drag's offset and the isDragVertical check limits the
        // collapse to vertical gestures. Example: with a chart height of 400, an offset of -250
        // collapses and -150 springs back.
        if (Math.abs(mDexY) > idRlChartData.getHeight() / 2 && isDragVertical) {
            // 降回原来范围
            final double scale = BAIDU_PATH_ZOOM_MINUS + BAIDU_PATH_DISTANCE_MULTIPLE * (routeDistance - BAIDU_PATH_DISTANCE_MINUS);
            // adjustMapHeight(0, 0) resets the chart translation and leaves the heights as they
            // are.
            adjustMapHeight(0, 0);
            ((View) idResultIvSeeMapDetail.getParent()).setVisibility(View.VISIBLE);
            ((View) idRlSeeKmPoint.getParent()).setVisibility(View.GONE);
            idTvMapDetailBack.setVisibility(View.GONE);
            idRlTopView.setVisibility(View.VISIBLE);
            idRlChartData.setVisibility(View.INVISIBLE);
            // The collapsed height and the refit run 100 ms later through the map panel's message
            // queue.
            idRlMapShowView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, partScreenHeigt);
                    idRlMapShowView.setLayoutParams(mapParams);
                    zoomToRoute(scale, screenWidth, partScreenHeigt);
                }
            }, 100);
            // Spacer back to its collapsed height and scroll reset to the top.
            LinearLayout.LayoutParams whiteViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, whiteViewHeight);
            idRlWhiteView.setLayoutParams(whiteViewParams);
            idSvResultView.scrollTo(0, 0);
        } else {
            // 恢复图表原来的位置
            adjustMapHeight(0, 0);
            // The chart strip stays shown in its original place.
            idRlChartData.setVisibility(View.VISIBLE);
        }
    }



    // 根据拖动距离调整地图高度和图表位置
    private void adjustMapHeight(int chartTransY, int mapHeadHeight) {
        //地图的高度增加
        detailParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Grows both the map panel and the white spacer by mapHeadHeight from their current
        // measured heights (negative values shrink them) and offsets the chart strip by
        // chartTransY.
        detailParams.height = idRlMapShowView.getHeight() + mapHeadHeight;
        idRlMapShowView.setLayoutParams(detailParams);
        LinearLayout.LayoutParams whiteViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, idRlWhiteView.getHeight() + mapHeadHeight);
        idRlWhiteView.setLayoutParams(whiteViewParams);
        // Negated because chartTransY is a signed finger offset: an offset of -100 moves the strip
        // down 100 px.
        idRlChartData.setTranslationY(-chartTransY);
    }

    // 隐藏在地图上显示的距离标记
    private void hideDistanceMarker() {
        // Casts by isInChina, so mapCenterPoint must hold the marker type of the active map.
        if (isInChina) {
            ((Marker) mapCenterPoint).setVisible(false);
        } else {
            ((com.google.android.gms.maps.model.Marker) mapCenterPoint).setVisible(false);
        }
    }

    // 在地图上显示当前位置
    private void showMarkerAt(int pos, GpsPoint gp) {
        // Moves the scrub marker to route point pos and labels it with the GPS distance. On the
        // AMap the label is baked into a new icon; on Google Maps distanceText is read by
        // getInfoWindow when showInfoWindow opens it.
        distanceText = CommonUtils.getFormatDistanceString(gp.getDistance());
        if (isInChina) {
            ((Marker) mapCenterPoint).setPosition(new com.amap.api.maps.model.LatLng(mLocationPoints.get(pos).getLatitude(), mLocationPoints.get(pos).getLongitude()));
            ((Marker) mapCenterPoint).setIcon((BitmapDescriptor) createDistanceMarkerIcon(CommonUtils.getFormatDistanceString(gp.getDistance())));
            ((Marker) mapCenterPoint).setVisible(true);
        } else {
            ((com.google.android.gms.maps.model.Marker) mapCenterPoint).setPosition(new LatLng(mLocationPoints.get(pos).getLatitude(), mLocationPoints.get(pos).getLongitude()));
            ((com.google.android.gms.maps.model.Marker) mapCenterPoint).showInfoWindow();
            ((com.google.android.gms.maps.model.Marker) mapCenterPoint).setVisible(true);
        }
    }

    /**
     * 创建距离标记图标
     *
     * @param distance 距离文字
     */
    private Object createDistanceMarkerIcon(String distance) {

        // Inflates the distance marker layout with "<distance> km" and turns it into a marker icon
        // for the active map; the caller must cast the result to that map's descriptor type.
        View mark = getLayoutInflater().inflate(R.layout.include_mark_point_view, null);
        TextView tvPointDistance = (TextView) mark.findViewById(R.id.id_tv_point_distance);
        tvPointDistance.setText(distance + " " + "km");
        mark.setDrawingCacheEnabled(true);
        Bitmap bitmap = mark.getDrawingCache();
        // The AMap descriptor is made from the view in both branches; for Google Maps it is then
        // replaced by one built from the drawing cache bitmap.
        Object descriptor = BitmapDescriptorFactory.fromView(mark);
        if (isInChina) {
            mark.setDrawingCacheEnabled(false);
        } else {
            descriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap);
            mark.setDrawingCacheEnabled(false);
        }
        return descriptor;
    }

    /**
     * 创建"公里"经过点
     *
     * @param pos 公里数
     */
    private Object createKmMarkerIcon(int pos) {
        // Km marker icon labelled with the mark point index; the AMap builds it straight from the
        // view, Google Maps from a bitmap rendered by shotBySampleView.
        View mark = getLayoutInflater().inflate(R.layout.include_mack_kmpoint_view, null);
        TextView tvPointDistance = (TextView) mark.findViewById(R.id.id_tv_mark_kmpoint);
        tvPointDistance.setText("" + pos);
        Object obj = null;
        if (isInChina) {
            obj = BitmapDescriptorFactory.fromView(mark);
        } else {
            obj = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(shotBySampleView(mark));

            mark.setDrawingCacheEnabled(false);
        }
        return obj;

    }

    /**
     * Leaving by back reports RESULT_OK to the caller and removes this activity from
     * ActivityStack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK);
        ActivityStack.getInstanse().popActivity(this);
    }

    /**
     * Cancels the first load, unbinds the views, sets isDeletedON so pending server callbacks skip
     * their work, destroys whichever map view exists and releases the controller's map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtils.logTotalTxData("结果页 结束");
        CommonUtils.logTotalRxData("结果页 结束");
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
        // After unbind the bound view fields are null, which the null checks on views elsewhere
        // rely on.
        unbinder.unbind();
        isDeletedON = true;
        if (amapView != null) {
            amapView.onDestroy();
        }
        if (googleMapView != null) {
            googleMapView.onDestroy();
        }
        mapController.releaseMap();
    }

    /**
     * Google map once ready; stays null while the AMap is used.
     */
    private GoogleMap mGoogleMap;


    /**
     * Google counterpart of the AMap loaded callback: stores the map, registers the info-window
     * adapter, hands it to the controller, applies the cover and draws if points are ready.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setInfoWindowAdapter(this);
        mapController.setMap(null, googleMap);
        mapLoad = true;
        mapController.addCover(isPersonCoverOn);
        drawRouteIfReady();
    }

    /**
     * One info-window view shared by both adapters, inflated on first use; distanceText holds the
     * text that showMarkerAt set last.
     */
    View mInfoWindowView;
    TextView mTextDistance;
    String distanceText = "";

    /**
     * AMap adapter: returns the shared view with the current distanceText.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates once and caches the view together with its text field.
        if (null == mInfoWindowView) {
            mInfoWindowView = LayoutInflater.from(this) .inflate(R.layout.include_mark_point_view, null);
            mTextDistance = (TextView) mInfoWindowView.findViewById(R.id.id_tv_point_distance);
        }
        if (mInfoWindowView != null) {
            mTextDistance.setText(distanceText);
        }

        return mInfoWindowView;
    }

    /**
     * Returns null; the custom view comes from getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Google Maps adapter with the same shared view and text; it is shown when showMarkerAt calls
     * showInfoWindow.
     */
    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        if (null == mInfoWindowView) {
            mInfoWindowView = LayoutInflater.from(this) .inflate(R.layout.include_mark_point_view, null);
            mTextDistance = (TextView) mInfoWindowView.findViewById(R.id.id_tv_point_distance);
        }
        if (mInfoWindowView != null) {
            mTextDistance.setText(distanceText);
        }

        return mInfoWindowView;
    }

    /**
     * Returns null for Google Maps too; the custom view comes from getInfoWindow.
     */
    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        return null;
    }
}
