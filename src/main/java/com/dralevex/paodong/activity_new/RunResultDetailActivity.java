/*
 * Shows the detail page for one running-style result. onCreate reads a RunningDto, a style type
 * and a target value from the launching Intent and has ResultBizService build a RunResultDetail.
 * showResult then picks the sections to show for that style type: a contact/flight section with
 * chained count animations for types 4 and 5, or a local GIF for other types. It also shows a
 * horizontal training-advice list unless the type is 0, 2, 4 or 6, and a line chart unless it is
 * 6, 7 or 8. The advice adapter checks whether the resource zip exists on disk; if not, its single
 * placeholder item downloads the zip with Retrofit, unzips it and posts an UpdateEvent.
 */
package com.dralevex.paodong.activity_new;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.biz.ResultBizService;
import com.dralevex.paodong.core.Configure;
import com.dralevex.paodong.core.database.DbHelper;
import com.dralevex.paodong.model.database.ResultsContent;
import com.dralevex.paodong.model.database.TrainContent;
import com.dralevex.paodong.model.entity.dto.RunningDto;
import com.dralevex.paodong.model.entity.view.RunResultDetail;
import com.dralevex.paodong.utils.download.ProgressResponseBody;
import com.dralevex.paodong.utils.download.FileDownloadCallback;
import com.dralevex.paodong.utils.ImageLoader;
import com.dralevex.paodong.utils.EventBus;
import com.dralevex.paodong.utils.OverStrideChart;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.ZipUtils;
import com.dralevex.paodong.event.UpdateEvent;
import com.dralevex.paodong.view.FlightPercentView;
import com.dralevex.paodong.view.RiseNumberTextView;
import com.wellevo.insolekit.http.HttpHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * State shared across methods lives in fields: runResult from onCreate, and the result type and
 * four counts that showResult copies from Intent extras before showStats and the animation methods
 * read them.
 */
public class RunResultDetailActivity extends AppCompatActivity {


    @BindView(R.id.tv_runresult_detail_title)
    TextView tvRunresultDetailTitle;
    @BindView(R.id.tv_runresult_detail_back)
    TextView tvRunresultDetailBack;
    @BindView(R.id.toolbar_top)
    Toolbar toolbarTop;
    @BindView(R.id.iv_your_run_style)
    ImageView ivYourRunStyle;
    @BindView(R.id.tv_gif_your)
    TextView tvGifYour;
    @BindView(R.id.tv_influence)
    TextView tvInfluence;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    @BindView(R.id.ll_chart)
    LinearLayout llChart;
    @BindView(R.id.rv_train_advice)
    RecyclerView rvTrainAdvice;
    @BindView(R.id.activity_run_result_detail)
    LinearLayout activityRunResultDetail;
    @BindView(R.id.tv_chart_title)
    TextView tvChartTitle;
    @BindView(R.id.tv_chart_target)
    TextView tvChartTarget;
    @BindView(R.id.tv_gif_correct)
    TextView tvGifCorrect;
    @BindView(R.id.tv_touch_time)
    TextView tvTouchTime;
    @BindView(R.id.tv_flight_time)
    TextView tvFlightTime;
    @BindView(R.id.tv_fly_percent)
    TextView tvFlyPercent;
    @BindView(R.id.ll_your_run_touch_ground_precent)
    RelativeLayout llYourRunTouchGroundPrecent;
    @BindView(R.id.fpv_touch_view)
    FlightPercentView fpvTouchView;
    @BindView(R.id.id_iv_gif)
    ImageView idIvGif;

    @BindView(R.id.id_ll_type_heel_and_front)
    LinearLayout idLlTypeHeelAndFront;
    @BindView(R.id.id_ll_touchdown_time)
    LinearLayout idLlTouchdownTime;
    @BindView(R.id.id_ll_brace_time)
    LinearLayout idLlBraceTime;
    @BindView(R.id.id_ll_ground_time)
    LinearLayout idLlGroundTime;
    @BindView(R.id.id_ll_air_time)
    LinearLayout idLlAirTime;
    @BindView(R.id.id_rntv_touchdown_time)
    RiseNumberTextView idRntvTouchdownTime;
    @BindView(R.id.id_rntv_brace_time)
    RiseNumberTextView idRntvBraceTime;
    @BindView(R.id.id_rntv_ground_time)
    RiseNumberTextView idRntvGroundTime;
    @BindView(R.id.id_rntv_air_time)
    RiseNumberTextView idRntvAirTime;

    @BindView(R.id.id_ll_air_time_only_front)
    LinearLayout idLlAirTimeOnlyFront;
    @BindView(R.id.id_ll_type_only_front)
    LinearLayout idLlTypeOnlyFront;
    @BindView(R.id.id_ll_touchdown_time_only_front)
    LinearLayout idLlTouchdownTimeOnlyFront;
    @BindView(R.id.id_rntv_touchdown_time_only_front)
    RiseNumberTextView idRntvTouchdownTimeOnlyFront;
    @BindView(R.id.id_rntv_air_time_only_front)
    RiseNumberTextView idRntvAirTimeOnlyFront;

    @BindView(R.id.id_ll_type_whole)
    LinearLayout idLlTypeWhole;
    @BindView(R.id.id_ll_brace_time_whole)
    LinearLayout idLlBraceTimeWhole;
    @BindView(R.id.id_ll_ground_time_whole)
    LinearLayout idLlGroundTimeWhole;
    @BindView(R.id.id_ll_air_time_whole)
    LinearLayout idLlAirTimeWhole;
    @BindView(R.id.id_rntv_brace_time_whole)
    RiseNumberTextView idRntvBraceTimeWhole;
    @BindView(R.id.id_rntv_ground_time_whole)
    RiseNumberTextView idRntvGroundTimeWhole;
    @BindView(R.id.id_rntv_air_time_whole)
    RiseNumberTextView idRntvAirTimeWhole;
    @BindView(R.id.rl_advice)
    RelativeLayout rlAdvice;


    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    private Unbinder unbinder;
    private RunResultDetail runResult;
    private RunningDto runningDto;
    /**
     * All five stay 0 unless the style type is 4 or 5, because only that branch of showResult
     * reads the matching extras.
     */
    private int resultType = 0, touchdownCount = 0, braceCount = 0, groundCount = 0, airCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_result_detail);
        unbinder = ButterKnife.bind(this);
        // A missing extra leaves runningDto null, and -1 marks a missing style type; in either
        // case runResult stays null.
        runningDto = (RunningDto) getIntent().getSerializableExtra("running_dto");
        int runStyleType = getIntent().getIntExtra("run_style_type", -1);
        double targetValue = getIntent().getDoubleExtra("target_value", 0.0);
        if (null != runningDto && -1 != runStyleType) {
            runResult = ResultBizService.getInstance().getRunResultDetailData(runningDto, runStyleType, targetValue, RunResultDetailActivity.this);
        }
        // Called even when runResult is null; showResult then changes no view, so the page keeps
        // its layout defaults.
        showResult(runResult, runStyleType);
    }

    private void showResult(RunResultDetail runResult, int runStyleType) {
        if (null != runResult) {
            tvRunresultDetailTitle.setText(runResult.getTitle());
            if (-1 != runStyleType) {
                // Types 4 and 5 swap the GIF for the contact/flight section. A missing result_type
                // extra defaults to 3, which showStats maps to the heel GIF; the brace count is
                // read under the key "brance" as it stands.
                if (runStyleType == 4 || runStyleType == 5) {    //后跟步/前脚掌   添加落地百分比判定
                    llYourRunTouchGroundPrecent.setVisibility(View.VISIBLE);
                    ivYourRunStyle.setVisibility(View.GONE);
                    resultType = getIntent().getIntExtra("result_type", 3);
                    touchdownCount = getIntent().getIntExtra("touchdown", 0);
                    braceCount = getIntent().getIntExtra("brance", 0);
                    groundCount = getIntent().getIntExtra("ground", 0);
                    airCount = getIntent().getIntExtra("air", 0);
                    showStats();
                } else {
                    // Every other type shows the GIF at runResult.getPath(); types 0 and 1 also
                    // show the label, in white for 0 and in the fixed hex colour with the extra
                    // correct-form label for 1.
                    ivYourRunStyle.setVisibility(View.VISIBLE);
                    if (runStyleType == 0 || runStyleType == 1) {
                        if (runStyleType == 0) { //跑姿正确
                            tvGifYour.setVisibility(View.VISIBLE);
                            tvGifYour.setTextColor(getResources().getColor(R.color.white));
                        } else {//跑姿错误
                            tvGifYour.setTextColor(Color.parseColor("#E95513"));
                            tvGifYour.setVisibility(View.VISIBLE);
                            tvGifCorrect.setVisibility(View.VISIBLE);
                        }
                    }
                    // 展示本地GIF
                    ImageLoader.displayGifByLocalUrl(RunResultDetailActivity.this, runResult.getPath(), ivYourRunStyle);
                }
            }
            // These three texts are set for every non-null result, whichever branch ran above.
            tvInfluence.setText(runResult.getInfluence());
            tvChartTitle.setText(runResult.getChartTitle());
            tvChartTarget.setText(runResult.getChartTarget());


            // 训练建议
            if (runStyleType == 0 || runStyleType == 2 || runStyleType == 4 || runStyleType == 6) {
                rlAdvice.setVisibility(View.GONE);
                rvTrainAdvice.setVisibility(View.GONE);
            } else {
                // Adapter, layout manager and spacing are attached here once, since showResult
                // runs only from onCreate.
                rvTrainAdvice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rvTrainAdvice.setAdapter(new TrainAdviceAdapter(runResult.getTrainContents(), runStyleType));
                rvTrainAdvice.addItemDecoration(new SpacingItemDecoration());
            }
            // 折线图
            if (-1 != runStyleType && (runStyleType == 6 || runStyleType == 7 || runStyleType == 8)) {
                // Both the chart frame and its container are hidden, so no empty chart area is
                // left for types 6, 7 and 8.
                rlChart.setVisibility(View.GONE);
                llChart.setVisibility(View.GONE);
            } else {
                addChart(runResult.getTargetValue(), runResult.getyMax(), runStyleType);
            }
        }
    }

    /**
     * Builds an OverStrideChart from the result's over-stride list, target and y maximum, and
     * appends its view to llChart. With a null list nothing is added, but the chart area stays
     * visible and empty.
     */
    private void addChart(float targetValue, float ymax, int runStyleType) {
        if (null != runResult && null != runResult.getOverStrideList()) {
            OverStrideChart runStyleChart = new OverStrideChart(getApplicationContext(), runResult.getOverStrideList(), targetValue, ymax, runStyleType);
            View limeChart = runStyleChart.initLineGraphView();
            llChart.addView(limeChart);
        }
    }

    @OnClick(R.id.tv_runresult_detail_back)
    public void onBack() {
        onBackPressed();
    }


    /**
     * Adds 41 raw pixels (not dp) on the left and right of every item, so two neighbouring items
     * sit 82 pixels apart; no vertical spacing.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int left, top, right, bottom;
            left = right = 41;
            top = bottom = 0;
            outRect.set(left, top, right, bottom);
        }

    }


    /**
     * The downloaded flag is rewritten by each getItemCount call, and onBindViewHolder and the
     * click handler read the value set there, so the list size and item look always follow the zip
     * file's presence on disk.
     */
    class TrainAdviceAdapter extends RecyclerView.Adapter<TrainAdviceAdapter.TrainAdviceHolder> {

        ArrayList<TrainContent> contents;
        int runStyleType = 0;
        boolean downloaded = false;

        public TrainAdviceAdapter(ArrayList<TrainContent> contents, int runStyleType) {
            this.contents = contents;
            this.runStyleType = runStyleType;
        }

        @Override
        public TrainAdviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_advice, parent, false);
            return new TrainAdviceHolder(view);
        }

        @Override
        public void onBindViewHolder(TrainAdviceHolder holder, final int position) {
            holder.ivAdvice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 已下载则打开训练建议页面，否则开始下载
                    if (downloaded) {
                        Intent intent = new Intent(RunResultDetailActivity.this, TrainSuggestActivity.class);
                        intent.putExtra("index", position);
                        intent.putExtra("trains_content", contents);
                        startActivity(intent);
                    } else {
                        downloadVideo(holder);
                    }
                }
            });
            // Downloaded items show the local thumbnail; otherwise the placeholder GIF plus the
            // download icon and text are shown and the play icon is hidden.
            if (downloaded) {
                ImageLoader.displayImgByLocalUrl(RunResultDetailActivity.this, contents.get(position).getThumb_name(), holder.ivAdvice);
            } else {
                ImageLoader.displayGifByResource(RunResultDetailActivity.this, R.drawable.thubnail, holder.ivAdvice);
                holder.ivPlayVideo.setVisibility(View.INVISIBLE);
                holder.ivDownLoad.setVisibility(View.VISIBLE);
                holder.tvDownLoad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // 根据资源是否已下载决定 Item 数量
            int position = 0;
            // A null or empty list gives 0 items. Otherwise the existence of the zip at
            // Configure.resultZipPath decides the count: e.g. 5 contents with no zip gives 1
            // placeholder item, and after the zip appears gives 5 items.
            if (null == contents || contents.size() == 0) {
                downloaded = false;
                position = 0;
            } else {
                String path = Configure.resultZipPath;
                File file = new File(path);
                if (file.exists()) {
                    downloaded = true;
                    position = contents.size();
                } else {
                    downloaded = false;
                    position = 1;
                }
            }
            return position;
        }

        class TrainAdviceHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_advice)
            ImageView ivAdvice;
            @BindView(R.id.iv_down_load)
            ImageView ivDownLoad;
            @BindView(R.id.tv_down_load)
            TextView tvDownLoad;
            @BindView(R.id.iv_play_video)
            ImageView ivPlayVideo;
            @BindView(R.id.id_progress_gif_download)
            ProgressBar idProgress;

            public TrainAdviceHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Uses the last ResultsContent row in Realm as the source of the download URL; with no
         * rows the tap changes nothing. Otherwise it swaps the download prompt for the progress
         * bar and saves the response as result.zip in Configure.externalFilesDir.
         */
        private void downloadVideo(TrainAdviceHolder holder) {
            Realm realm = DbHelper.getInstance().getDbConnect();
            RealmResults<ResultsContent> results = realm.where(ResultsContent.class).findAll();
            // Realm's last() throws on an empty result set, so emptiness is checked first.
            ResultsContent content = results.isEmpty() ? null : results.last();
            if (null != content) {
                holder.ivDownLoad.setVisibility(View.GONE);
                holder.tvDownLoad.setVisibility(View.GONE);
                holder.idProgress.setVisibility(View.VISIBLE);
                // The base URL is required by Retrofit.Builder, but the @Url value passed to
                // loadFile replaces it when it is absolute.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(HttpHelper.toServerUrl("http://resources.example/"))
                        .client(createHttpClient())
                        .build();
                IFileLoad iFileDown = retrofit.create(IFileLoad.class);
                // Only getRes_url is read from the Realm object, and it is read before the
                // connection is closed below.
                iFileDown.loadFile(content.getRes_url()).enqueue(new FileDownloadCallback(Configure.externalFilesDir, "result.zip") {
                    @Override
                    public void onSuccess(File file) {
                        holder.ivPlayVideo.setVisibility(View.VISIBLE);
                        holder.idProgress.setVisibility(View.GONE);
                        if (file.exists()) {
                            try {
                                // notifyDataSetChanged makes the list query getItemCount again,
                                // which re-derives downloaded from the file on disk and expands
                                // the list from one placeholder to all contents.
                                downloaded = true;
                                notifyDataSetChanged();
                                // 解压下载的资源
                                ZipUtils.UnZipFolder(Configure.resultZipPath, Configure.resultFileDir);
                                // 通知其他界面资源已更新
                                UpdateEvent event = new UpdateEvent();
                                event.updated = true;
                                EventBus.instance().send(event);

                            } catch (final Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLoading(long current, long total) {
                        // Multiplying before dividing keeps whole-number precision in long
                        // arithmetic: 30 of 120 bytes gives 3000 / 120 = 25, whereas 30 / 120
                        // would truncate to 0 first.
                        int progress = (int) ((current * 100) / total);
                        holder.idProgress.setProgress(progress);
                    }


                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        downloaded = false;
                        holder.ivDownLoad.setVisibility(View.VISIBLE);
                        holder.tvDownLoad.setVisibility(View.VISIBLE);
                        holder.tvDownLoad.setText("下载失败,请重试");
                    }
                });
            }
            realm.close();
        }

        /**
         * Builds the client used only for this download; the network interceptor replaces each
         * response body with a ProgressResponseBody built from the original response.
         */
        private OkHttpClient createHttpClient() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The timeout unit is seconds, as given by TimeUnit.SECONDS.
            builder.connectTimeout(100000, TimeUnit.SECONDS);
            builder.networkInterceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse))
                            .build();
                }
            });
            return builder.build();
        }

    }

    public interface IFileLoad {
        @GET
        Call<ResponseBody> loadFile(@Url String url);
    }

    /**
     * The contact count is touchdown + brace + ground, and the ratio is contact over air. Example:
     * 20 + 30 + 35 = 85 contacts and 100 air gives 0.85, and a scale of 0.85 / 1.85 ≈ 0.46. With 0
     * air the ratio and scale are both 0, which avoids dividing by zero.
     */
    private void showStats() {
        tvTouchTime.setText((touchdownCount + braceCount + groundCount) + "");
        tvFlightTime.setText(airCount + "");
        float percent = 0; //触空比 例： 0.85:1
        if (airCount == 0) {
            percent = 0;
        } else {
            float touch = touchdownCount + braceCount + groundCount;
            float air = airCount;
            percent = touch * 1.0f / air;
        }
        tvFlyPercent.setText(CommonUtils.formatNumber(percent));
        // For non-negative counts this gives the contact share of the bar, from 0 up to just under
        // 1.
        float scale = (percent / (percent + 1));
        fpvTouchView.setFlightPercent(scale);
        // The result type picks the GIF and row set: 1 front, 2 whole, 3 heel, and any other value
        // the only-front layout.
        switch (resultType) {
            case 1://前脚掌 前脚掌gif图和 落地方式
                showFrontAnimation(true);
                break;
            case 2://完整 完整版gif 和 落地方式
                showWholeAnimation();
                break;
            case 3: //足跟
                showFrontAnimation(false);
                break;
            default://只有前掌
                showOnlyFrontAnimation();
                break;
        }
    }


    /**
     * The only-front layout has two rows. Its contact counter shows groundCount rather than
     * touchdownCount, and the air row appears only when that counter finishes.
     */
    private void showOnlyFrontAnimation() {
        // 只有前掌GIF图
        ImageLoader.displayGifByResource(RunResultDetailActivity.this, R.drawable.gif_detail_only_front, idIvGif);

        idLlTypeOnlyFront.setVisibility(View.VISIBLE);
        idLlTouchdownTimeOnlyFront.setVisibility(View.VISIBLE);
        idRntvTouchdownTimeOnlyFront.withNumber(groundCount);
        // Every counter in this class uses the same 40 * 24 = 960 duration, so the chained rows
        // appear at even intervals.
        idRntvTouchdownTimeOnlyFront.setDuration(40 * 24);
        idRntvAirTimeOnlyFront.withNumber(airCount);
        idRntvAirTimeOnlyFront.setDuration(40 * 24);

        //依次执行计数动画
        idRntvTouchdownTimeOnlyFront.start();
        idRntvTouchdownTimeOnlyFront.setOnEndListener(new RiseNumberTextView.OnEndListener() {
            @Override
            public void onEndFinish() {
                idLlAirTimeOnlyFront.setVisibility(View.VISIBLE);
                idRntvAirTimeOnlyFront.start();
            }
        });

    }

    /**
     * The whole layout has no touchdown row; brace, ground and air reveal one after another, each
     * row made visible as the previous counter ends.
     */
    private void showWholeAnimation() {
        // 完整GIF图
        ImageLoader.displayGifByResource(RunResultDetailActivity.this, R.drawable.gif_detail_whole, idIvGif);

        idLlTypeWhole.setVisibility(View.VISIBLE);
        idLlBraceTimeWhole.setVisibility(View.VISIBLE);

        idRntvBraceTimeWhole.withNumber(braceCount);
        idRntvBraceTimeWhole.setDuration(40 * 24);
        idRntvGroundTimeWhole.withNumber(groundCount);
        idRntvGroundTimeWhole.setDuration(40 * 24);
        idRntvAirTimeWhole.withNumber(airCount);
        idRntvAirTimeWhole.setDuration(40 * 24);

        //依次执行计数动画
        idRntvBraceTimeWhole.start();
        idRntvBraceTimeWhole.setOnEndListener(new RiseNumberTextView.OnEndListener() {
            @Override
            public void onEndFinish() {
                idLlGroundTimeWhole.setVisibility(View.VISIBLE);
                idRntvGroundTimeWhole.start();
            }
        });
        idRntvGroundTimeWhole.setOnEndListener(new RiseNumberTextView.OnEndListener() {
            @Override
            public void onEndFinish() {
                idLlAirTimeWhole.setVisibility(View.VISIBLE);
                idRntvAirTimeWhole.start();
            }
        });


    }

    /**
     * isFront only chooses the GIF; front and heel share one four-row layout that counts
     * touchdown, then brace, then ground, then air.
     */
    private void showFrontAnimation(boolean isFront) {
        if (isFront) {
            // 前脚掌GIF图
            ImageLoader.displayGifByResource(RunResultDetailActivity.this, R.drawable.gif_detail_front, idIvGif);
        } else {
            // 足跟GIF图
            ImageLoader.displayGifByResource(RunResultDetailActivity.this, R.drawable.gif_detail_heel, idIvGif);
        }
        // 后跟步 前脚掌
        idLlTypeHeelAndFront.setVisibility(View.VISIBLE);
        idLlTouchdownTime.setVisibility(View.VISIBLE);
        idRntvTouchdownTime.withNumber(touchdownCount);
        idRntvTouchdownTime.setDuration(40 * 24);
        idRntvBraceTime.withNumber(braceCount);
        idRntvBraceTime.setDuration(40 * 24);
        idRntvGroundTime.withNumber(groundCount);
        idRntvGroundTime.setDuration(40 * 24);
        idRntvAirTime.withNumber(airCount);
        idRntvAirTime.setDuration(40 * 24);

        //依次执行计数动画
        idRntvTouchdownTime.start();
        idRntvTouchdownTime.setOnEndListener(new RiseNumberTextView.OnEndListener() {
            @Override
            public void onEndFinish() {
                idLlBraceTime.setVisibility(View.VISIBLE);
                idRntvBraceTime.start();
            }
        });

        idRntvBraceTime.setOnEndListener(new RiseNumberTextView.OnEndListener() {
            @Override
            public void onEndFinish() {
                idLlGroundTime.setVisibility(View.VISIBLE);
                idRntvGroundTime.start();
            }
        });

        idRntvGroundTime.setOnEndListener(new RiseNumberTextView.OnEndListener() {
            @Override
            public void onEndFinish() {
                idLlAirTime.setVisibility(View.VISIBLE);
                idRntvAirTime.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears every end listener before unbinding, because unbind nulls the bound fields; this
        // stops a counter still running from revealing rows or starting counters on a destroyed
        // activity.
        super.onDestroy();
        idRntvTouchdownTimeOnlyFront.setOnEndListener(null);
        idRntvAirTime.setOnEndListener(null);
        idRntvAirTimeOnlyFront.setOnEndListener(null);
        idRntvTouchdownTime.setOnEndListener(null);
        idRntvGroundTime.setOnEndListener(null);
        idRntvBraceTime.setOnEndListener(null);
        idRntvBraceTimeWhole.setOnEndListener(null);
        idRntvGroundTimeWhole.setOnEndListener(null);
        idRntvAirTimeWhole.setOnEndListener(null);
        unbinder.unbind();
    }
}
