/*
 * Connects a RunResultActivity_new (or a subclass) to the views under a root view, and later
 * undoes that connection. The constructor looks up each view by resource id, checks its type, and
 * stores it in a field of the target. For sixteen clickable views it also installs a
 * DebouncingOnClickListener that calls target.onClick, and keeps the raw view in a private field
 * of this binder. unbind() reverses this: it nulls every target field, removes the sixteen
 * listeners, and drops the target, so a second unbind throws. Construction is annotated to run on
 * the UI thread, after the views under source exist.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dralevex.mobile.R;
import com.dralevex.paodong.view.ThreeLineTextView_complete;
import com.dralevex.paodong.view.TwoLineTextView;

/**
 * The bound type is generic, so a subclass of RunResultActivity_new can be bound with this binder.
 * Every field that is set and cleared must be visible to this package, because it is written
 * directly as target.field. target is protected, so a subclass binder can reach it.
 */
public class RunResultActivity_new_ViewBinding<T extends RunResultActivity_new> implements Unbinder {
  /**
   * Set in the constructor and cleared only at the end of unbind(). unbind() treats null here as
   * meaning the bindings are already gone and throws on that second call.
   */
  protected T target;

  /**
   * This and the fifteen View fields below each hold one clickable view found in the constructor.
   * They exist so unbind() can still reach the views to detach their listeners after the matching
   * target fields have been nulled.
   */
  private View insoleBackView;

  private View deleteRecordView;

  private View shareView;

  private View detailLayout;

  private View kneeAnalysisView;

  private View spmAnalysisView;

  private View intortAnalysisView;

  private View touchAnalysisView;

  private View seeMapDetailView;

  private View mapInvisibleView;

  private View spmView;

  private View hrView;

  private View touchPercentView;

  private View seeKmPointView;

  private View mapDetailBackView;

  private View goBuyWellevoView;

  /**
   * Each lookup uses ButterKnife's Utils and the description string passed with it. If an id is
   * missing under source, or the view is not of the requested class, the library throws an
   * IllegalStateException that names that field. The whole binding then fails, and no later fields
   * or listeners are set. Order matters only in that a failure stops the rest.
   */
  @UiThread
  public RunResultActivity_new_ViewBinding(final T target, View source) {
    this.target = target;

    // This is the first lookup. If R.id.bottomsheet is absent, construction aborts before any
    // other field of the target is touched.
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    // This single local is reused by every clickable view below. It is reassigned before each use,
    // so each listener attaches to the view just found.
    View view;
    // Clickable views use two steps: findRequiredView returns a plain View, and castView then
    // checks and narrows it. The untyped reference is needed both for the binder's private field
    // and for setOnClickListener. The typed one goes into the target.
    view = Utils.findRequiredView(source, R.id.id_insole_runresult_tv_back, "field 'idInsoleRunresultTvBack' and method 'onClick'");
    target.idInsoleRunresultTvBack = Utils.castView(view, R.id.id_insole_runresult_tv_back, "field 'idInsoleRunresultTvBack'", TextView.class);
    insoleBackView = view;
    // Every listener in this constructor forwards to the same target.onClick. The activity must
    // tell the sixteen sources apart, for example by v.getId(). The debouncing base class drops
    // rapid repeat clicks, so a double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous class captures the final target parameter. Each listener holds a strong
        // reference to the activity until unbind() removes it from its view.
        target.onClick(v);
      }
    });
    target.idTvRunData = Utils.findRequiredViewAsType(source, R.id.id_tv_run_data, "field 'idTvRunData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_delete_record, "field 'idIvDeleteRecord' and method 'onClick'");
    target.idIvDeleteRecord = Utils.castView(view, R.id.id_iv_delete_record, "field 'idIvDeleteRecord'", ImageView.class);
    deleteRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_run_share, "field 'idIvRunShare' and method 'onClick'");
    target.idIvRunShare = Utils.castView(view, R.id.id_iv_run_share, "field 'idIvRunShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idRlTopView = Utils.findRequiredViewAsType(source, R.id.id_rl_top_view, "field 'idRlTopView'", RelativeLayout.class);
    target.idRlWhiteView = Utils.findRequiredViewAsType(source, R.id.id_rl_white_view, "field 'idRlWhiteView'", RelativeLayout.class);
    // ThreeLineTextView_complete and TwoLineTextView are project view classes. The cast succeeds
    // only if the layout declares these exact classes (or subclasses) at these ids.
    target.idTtvDis = Utils.findRequiredViewAsType(source, R.id.id_ttv_dis, "field 'idTtvDis'", ThreeLineTextView_complete.class);
    target.idTtvUsingTime = Utils.findRequiredViewAsType(source, R.id.id_ttv_using_time, "field 'idTtvUsingTime'", ThreeLineTextView_complete.class);
    // idTtvPace is bound to R.id.id_ttv_pace. The separate idTvPace further down is bound to
    // R.id.id_tv_pace, so the two fields point at different views.
    target.idTtvPace = Utils.findRequiredViewAsType(source, R.id.id_ttv_pace, "field 'idTtvPace'", TwoLineTextView.class);
    target.idPbDetail = Utils.findRequiredViewAsType(source, R.id.id_pb_detail, "field 'idPbDetail'", ProgressBar.class);
    target.idTvRecodeDetail = Utils.findRequiredViewAsType(source, R.id.id_tv_recode_detail, "field 'idTvRecodeDetail'", TextView.class);
    target.idIvDetial = Utils.findRequiredViewAsType(source, R.id.id_iv_detial, "field 'idIvDetial'", ImageView.class);
    // The detail row is bound as a LinearLayout and is clickable as a whole. Taps on its child
    // views (the progress bar, text and image above) reach onClick only if those children do not
    // consume the click themselves.
    view = Utils.findRequiredView(source, R.id.id_ll_detail, "field 'idLlDetail' and method 'onClick'");
    target.idLlDetail = Utils.castView(view, R.id.id_ll_detail, "field 'idLlDetail'", LinearLayout.class);
    detailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idResultFragmentLlGeneralDatas = Utils.findRequiredViewAsType(source, R.id.id_result_fragment_ll_general_datas, "field 'idResultFragmentLlGeneralDatas'", LinearLayout.class);
    target.idRlNoInsoleView = Utils.findRequiredViewAsType(source, R.id.id_rl_no_insole_view, "field 'idRlNoInsoleView'", RelativeLayout.class);
    // XLHRatingBar comes from an external library. The layout at R.id.ratingBar must use that
    // class or the cast fails.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
    target.idIvKneeRating = Utils.findRequiredViewAsType(source, R.id.id_iv_knee_rating, "field 'idIvKneeRating'", ImageView.class);
    target.idTvKneeValue = Utils.findRequiredViewAsType(source, R.id.id_tv_knee_value, "field 'idTvKneeValue'", TextView.class);
    target.idTvKneeSuggest = Utils.findRequiredViewAsType(source, R.id.id_tv_knee_suggest, "field 'idTvKneeSuggest'", TextView.class);
    // The knee, spm, intort and touch analysis sections follow the same pattern. Several read-only
    // views (rating image, value, suggestion) are bound first, and then the enclosing
    // RelativeLayout is bound and made clickable.
    view = Utils.findRequiredView(source, R.id.id_rl_knee_analysis, "field 'idRlKneeAnalysis' and method 'onClick'");
    target.idRlKneeAnalysis = Utils.castView(view, R.id.id_rl_knee_analysis, "field 'idRlKneeAnalysis'", RelativeLayout.class);
    kneeAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idIvSpmRating = Utils.findRequiredViewAsType(source, R.id.id_iv_spm_rating, "field 'idIvSpmRating'", ImageView.class);
    target.idResultTvSpm = Utils.findRequiredViewAsType(source, R.id.id_result_tv_spm, "field 'idResultTvSpm'", TextView.class);
    target.idTvGoal = Utils.findRequiredViewAsType(source, R.id.id_tv_goal, "field 'idTvGoal'", TextView.class);
    target.idTvSpmValue = Utils.findRequiredViewAsType(source, R.id.id_tv_spm_value, "field 'idTvSpmValue'", TextView.class);
    target.idIvSpmGoAhead = Utils.findRequiredViewAsType(source, R.id.id_iv_spm_go_ahead, "field 'idIvSpmGoAhead'", ImageView.class);
    target.idTvSpmSuggest = Utils.findRequiredViewAsType(source, R.id.id_tv_spm_suggest, "field 'idTvSpmSuggest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_spm_analysis, "field 'idRlSpmAnalysis' and method 'onClick'");
    target.idRlSpmAnalysis = Utils.castView(view, R.id.id_rl_spm_analysis, "field 'idRlSpmAnalysis'", RelativeLayout.class);
    spmAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idIvIntortRating = Utils.findRequiredViewAsType(source, R.id.id_iv_intort_rating, "field 'idIvIntortRating'", ImageView.class);
    target.idTvIntortType = Utils.findRequiredViewAsType(source, R.id.id_tv_intort_type, "field 'idTvIntortType'", TextView.class);
    target.idTvIntortValue = Utils.findRequiredViewAsType(source, R.id.id_tv_intort_value, "field 'idTvIntortValue'", TextView.class);
    // The id and field name contain tv, but the requested class is ImageView. The layout must
    // declare an ImageView there, and the activity's field type must match.
    target.idTvIntortGoAhead = Utils.findRequiredViewAsType(source, R.id.id_tv_intort_go_ahead, "field 'idTvIntortGoAhead'", ImageView.class);
    target.idTvIntortSuggest = Utils.findRequiredViewAsType(source, R.id.id_tv_intort_suggest, "field 'idTvIntortSuggest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_intort_analysis, "field 'idRlIntortAnalysis' and method 'onClick'");
    target.idRlIntortAnalysis = Utils.castView(view, R.id.id_rl_intort_analysis, "field 'idRlIntortAnalysis'", RelativeLayout.class);
    intortAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idIvTouchRating = Utils.findRequiredViewAsType(source, R.id.id_iv_touch_rating, "field 'idIvTouchRating'", ImageView.class);
    target.idTvResultTouchPercent = Utils.findRequiredViewAsType(source, R.id.id_tv_result_touch_percent, "field 'idTvResultTouchPercent'", TextView.class);
    // The requested class here is TextView even though the field name has the iv prefix. The cast
    // checks the view's actual class, not the name.
    target.idIvTouchGoal = Utils.findRequiredViewAsType(source, R.id.id_iv_touch_goal, "field 'idIvTouchGoal'", TextView.class);
    target.idTvTouchValue = Utils.findRequiredViewAsType(source, R.id.id_tv_touch_value, "field 'idTvTouchValue'", TextView.class);
    // This is checked as an ImageView. The same naming mismatch pattern appears as for the intort
    // go-ahead view.
    target.idTvTouchGoAhead = Utils.findRequiredViewAsType(source, R.id.id_tv_touch_go_ahead, "field 'idTvTouchGoAhead'", ImageView.class);
    target.idTvTouchSuggest = Utils.findRequiredViewAsType(source, R.id.id_tv_touch_suggest, "field 'idTvTouchSuggest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_touch_analysis, "field 'idRlTouchAnalysis' and method 'onClick'");
    target.idRlTouchAnalysis = Utils.castView(view, R.id.id_rl_touch_analysis, "field 'idRlTouchAnalysis'", RelativeLayout.class);
    touchAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idTvChooseShoeSuggest = Utils.findRequiredViewAsType(source, R.id.id_tv_choose_shoe_suggest, "field 'idTvChooseShoeSuggest'", TextView.class);
    target.idTvComprehensiveSuggest = Utils.findRequiredViewAsType(source, R.id.id_tv_Comprehensive_suggest, "field 'idTvComprehensiveSuggest'", TextView.class);
    target.idRlComprehensiveEvaluation = Utils.findRequiredViewAsType(source, R.id.id_rl_comprehensive_evaluation, "field 'idRlComprehensiveEvaluation'", RelativeLayout.class);
    target.idRlTrain = Utils.findRequiredViewAsType(source, R.id.id_rl_train, "field 'idRlTrain'", RelativeLayout.class);
    target.idTvTrainSuggest = Utils.findRequiredViewAsType(source, R.id.id_tv_train_suggest, "field 'idTvTrainSuggest'", TextView.class);
    target.idRlTrainSuggest = Utils.findRequiredViewAsType(source, R.id.id_rl_train_suggest, "field 'idRlTrainSuggest'", RelativeLayout.class);
    // The scrolling content is a support-library NestedScrollView. A plain ScrollView in the
    // layout would fail this cast.
    target.idSvResultView = Utils.findRequiredViewAsType(source, R.id.id_sv_result_view, "field 'idSvResultView'", NestedScrollView.class);
    target.idProgress1 = Utils.findRequiredViewAsType(source, R.id.id_progress_1, "field 'idProgress1'", ProgressBar.class);
    // The see-map-detail and map-invisible image views are both clickable and both call the same
    // onClick. Which map action runs depends on how onClick branches on the view.
    view = Utils.findRequiredView(source, R.id.id_result_iv_see_map_detail, "field 'idResultIvSeeMapDetail' and method 'onClick'");
    target.idResultIvSeeMapDetail = Utils.castView(view, R.id.id_result_iv_see_map_detail, "field 'idResultIvSeeMapDetail'", ImageView.class);
    seeMapDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_result_iv_map_invisiable, "field 'idResultIvMapInvisiable' and method 'onClick'");
    target.idResultIvMapInvisiable = Utils.castView(view, R.id.id_result_iv_map_invisiable, "field 'idResultIvMapInvisiable'", ImageView.class);
    mapInvisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idResultRlMapContainer = Utils.findRequiredViewAsType(source, R.id.id_result_rl_map_container, "field 'idResultRlMapContainer'", RelativeLayout.class);
    // textView48 to textView50 and relativeLayout23 to relativeLayout25 are bound by their generic
    // ids. They are required like every other view, so removing them from the layout breaks
    // binding.
    target.textView48 = Utils.findRequiredViewAsType(source, R.id.textView48, "field 'textView48'", TextView.class);
    target.relativeLayout23 = Utils.findRequiredViewAsType(source, R.id.relativeLayout23, "field 'relativeLayout23'", RelativeLayout.class);
    target.textView49 = Utils.findRequiredViewAsType(source, R.id.textView49, "field 'textView49'", TextView.class);
    target.textView50 = Utils.findRequiredViewAsType(source, R.id.textView50, "field 'textView50'", TextView.class);
    target.relativeLayout24 = Utils.findRequiredViewAsType(source, R.id.relativeLayout24, "field 'relativeLayout24'", RelativeLayout.class);
    target.relativeLayout25 = Utils.findRequiredViewAsType(source, R.id.relativeLayout25, "field 'relativeLayout25'", RelativeLayout.class);
    target.idTvPace = Utils.findRequiredViewAsType(source, R.id.id_tv_pace, "field 'idTvPace'", TwoLineTextView.class);
    target.idRlPace = Utils.findRequiredViewAsType(source, R.id.id_rl_pace, "field 'idRlPace'", RelativeLayout.class);
    target.idTvSpm = Utils.findRequiredViewAsType(source, R.id.id_tv_spm, "field 'idTvSpm'", TwoLineTextView.class);
    // The spm, hr and touch-percent rows each pair a TwoLineTextView display with a clickable
    // RelativeLayout wrapper. Only the wrappers receive listeners.
    view = Utils.findRequiredView(source, R.id.id_rl_spm, "field 'idRlSpm' and method 'onClick'");
    target.idRlSpm = Utils.castView(view, R.id.id_rl_spm, "field 'idRlSpm'", RelativeLayout.class);
    spmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idTvHr = Utils.findRequiredViewAsType(source, R.id.id_tv_hr, "field 'idTvHr'", TwoLineTextView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_hr, "field 'idRlHr' and method 'onClick'");
    target.idRlHr = Utils.castView(view, R.id.id_rl_hr, "field 'idRlHr'", RelativeLayout.class);
    hrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idTvTouchPercent = Utils.findRequiredViewAsType(source, R.id.id_tv_touch_percent, "field 'idTvTouchPercent'", TwoLineTextView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_touch_percent, "field 'idRlTouchPercent' and method 'onClick'");
    target.idRlTouchPercent = Utils.castView(view, R.id.id_rl_touch_percent, "field 'idRlTouchPercent'", RelativeLayout.class);
    touchPercentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idRlItemView = Utils.findRequiredViewAsType(source, R.id.id_rl_item_view, "field 'idRlItemView'", RelativeLayout.class);
    // This one uses findRequiredView with no cast, so any View subclass is accepted at this id,
    // and the target field receives it untyped.
    target.idVBlackLine = Utils.findRequiredView(source, R.id.id_v_black_line, "field 'idVBlackLine'");
    target.idRlChartContainer = Utils.findRequiredViewAsType(source, R.id.id_rl_chart_container, "field 'idRlChartContainer'", RelativeLayout.class);
    // idVCover is bound as a RelativeLayout. It is looked up here alongside the chart container
    // and chart data.
    target.idVCover = Utils.findRequiredViewAsType(source, R.id.id_v_cover, "field 'idVCover'", RelativeLayout.class);
    target.idRlChartData = Utils.findRequiredViewAsType(source, R.id.id_rl_chart_data, "field 'idRlChartData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_rl_see_km_point, "field 'idRlSeeKmPoint' and method 'onClick'");
    // This is cast to ImageView even though the field name uses the rl prefix. It is also one of
    // the sixteen clickable views kept for unbind().
    target.idRlSeeKmPoint = Utils.castView(view, R.id.id_rl_see_km_point, "field 'idRlSeeKmPoint'", ImageView.class);
    seeKmPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idRlRunstyleView = Utils.findRequiredViewAsType(source, R.id.id_rl_runstyle_view, "field 'idRlRunstyleView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_map_detail_back, "field 'idTvMapDetailBack' and method 'onClick'");
    target.idTvMapDetailBack = Utils.castView(view, R.id.id_tv_map_detail_back, "field 'idTvMapDetailBack'", TextView.class);
    mapDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textView44 = Utils.findRequiredViewAsType(source, R.id.textView44, "field 'textView44'", TextView.class);
    target.textView45 = Utils.findRequiredViewAsType(source, R.id.textView45, "field 'textView45'", TextView.class);
    target.idRlMapShowView = Utils.findRequiredViewAsType(source, R.id.id_rl_map_show_view, "field 'idRlMapShowView'", RelativeLayout.class);
    // The go-buy row is the last of the sixteen clickable views. Its raw view is kept in
    // goBuyWellevoView so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.id_rl_go_buy_wellevo, "field 'idRlGoBuyWellevo' and method 'onClick'");
    target.idRlGoBuyWellevo = Utils.castView(view, R.id.id_rl_go_buy_wellevo, "field 'idRlGoBuyWellevo'", RelativeLayout.class);
    goBuyWellevoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining four lookups are plain required bindings with no listeners. Nothing for them
    // needs to be remembered by the binder.
    target.idRlMoveView = Utils.findRequiredViewAsType(source, R.id.id_rl_move_view, "field 'idRlMoveView'", RelativeLayout.class);
    target.ivNotShowInsole = Utils.findRequiredViewAsType(source, R.id.run_style_iv_not_show_insole, "field 'ivNotShowInsole'", ImageView.class);
    target.tvNotShowInsole = Utils.findRequiredViewAsType(source, R.id.run_style_tv_no_show_insole, "field 'tvNotShowInsole'", TextView.class);
    // After this line, every target field listed in unbind() has been assigned. The binder's
    // sixteen private view fields are all non-null.
    target.tvTouchType = Utils.findRequiredViewAsType(source, R.id.tv_touch_type, "field 'tvTouchType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets this method null the target's fields first and clear
    // this.target only at the very end. That ordering keeps the null check below meaningful.
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing. Callers must
    // unbind exactly once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled so the views, and the hierarchy they sit in,
    // can be collected once the activity lets go of its layout. Any activity code that touches
    // these fields after unbind() will see null.
    target.bottomSheetLayout = null;
    target.idInsoleRunresultTvBack = null;
    target.idTvRunData = null;
    target.idIvDeleteRecord = null;
    target.idIvRunShare = null;
    target.idRlTopView = null;
    target.idRlWhiteView = null;
    target.idTtvDis = null;
    target.idTtvUsingTime = null;
    target.idTtvPace = null;
    target.idPbDetail = null;
    target.idTvRecodeDetail = null;
    target.idIvDetial = null;
    target.idLlDetail = null;
    target.idResultFragmentLlGeneralDatas = null;
    target.idRlNoInsoleView = null;
    target.ratingBar = null;
    target.idIvKneeRating = null;
    target.idTvKneeValue = null;
    target.idTvKneeSuggest = null;
    target.idRlKneeAnalysis = null;
    target.idIvSpmRating = null;
    target.idResultTvSpm = null;
    target.idTvGoal = null;
    target.idTvSpmValue = null;
    target.idIvSpmGoAhead = null;
    target.idTvSpmSuggest = null;
    target.idRlSpmAnalysis = null;
    target.idIvIntortRating = null;
    target.idTvIntortType = null;
    target.idTvIntortValue = null;
    target.idTvIntortGoAhead = null;
    target.idTvIntortSuggest = null;
    target.idRlIntortAnalysis = null;
    target.idIvTouchRating = null;
    target.idTvResultTouchPercent = null;
    target.idIvTouchGoal = null;
    target.idTvTouchValue = null;
    target.idTvTouchGoAhead = null;
    target.idTvTouchSuggest = null;
    target.idRlTouchAnalysis = null;
    target.idTvChooseShoeSuggest = null;
    target.idTvComprehensiveSuggest = null;
    target.idRlComprehensiveEvaluation = null;
    target.idRlTrain = null;
    target.idTvTrainSuggest = null;
    target.idRlTrainSuggest = null;
    target.idSvResultView = null;
    target.idProgress1 = null;
    target.idResultIvSeeMapDetail = null;
    target.idResultIvMapInvisiable = null;
    target.idResultRlMapContainer = null;
    target.textView48 = null;
    target.relativeLayout23 = null;
    target.textView49 = null;
    target.textView50 = null;
    target.relativeLayout24 = null;
    target.relativeLayout25 = null;
    // idTvPace is cleared separately from idTtvPace above. The two refer to different views and
    // both must be released.
    target.idTvPace = null;
    target.idRlPace = null;
    target.idTvSpm = null;
    target.idRlSpm = null;
    target.idTvHr = null;
    target.idRlHr = null;
    target.idTvTouchPercent = null;
    target.idRlTouchPercent = null;
    target.idRlItemView = null;
    // The untyped black-line view is cleared like the typed ones, even though it was bound without
    // a cast.
    target.idVBlackLine = null;
    target.idRlChartContainer = null;
    target.idVCover = null;
    target.idRlChartData = null;
    target.idRlSeeKmPoint = null;
    target.idRlRunstyleView = null;
    target.idTvMapDetailBack = null;
    target.textView44 = null;
    target.textView45 = null;
    target.idRlMapShowView = null;
    target.idRlGoBuyWellevo = null;
    target.idRlMoveView = null;
    target.ivNotShowInsole = null;
    target.tvNotShowInsole = null;
    target.tvTouchType = null;

    // Each of the sixteen listeners holds the target. Removing them breaks the view-to-activity
    // reference path. Nulling each saved view then drops this binder's own references. These calls
    // assume the constructor completed, because each saved field must be non-null here.
    insoleBackView.setOnClickListener(null);
    insoleBackView = null;
    deleteRecordView.setOnClickListener(null);
    deleteRecordView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    detailLayout.setOnClickListener(null);
    detailLayout = null;
    kneeAnalysisView.setOnClickListener(null);
    kneeAnalysisView = null;
    spmAnalysisView.setOnClickListener(null);
    spmAnalysisView = null;
    intortAnalysisView.setOnClickListener(null);
    intortAnalysisView = null;
    touchAnalysisView.setOnClickListener(null);
    touchAnalysisView = null;
    seeMapDetailView.setOnClickListener(null);
    seeMapDetailView = null;
    mapInvisibleView.setOnClickListener(null);
    mapInvisibleView = null;
    spmView.setOnClickListener(null);
    spmView = null;
    hrView.setOnClickListener(null);
    hrView = null;
    touchPercentView.setOnClickListener(null);
    touchPercentView = null;
    seeKmPointView.setOnClickListener(null);
    seeKmPointView = null;
    mapDetailBackView.setOnClickListener(null);
    mapDetailBackView = null;
    // This is the last listener detached. The same pair of steps applies to each of the sixteen
    // saved views in turn.
    goBuyWellevoView.setOnClickListener(null);
    goBuyWellevoView = null;

    // This is done last, so any exception above leaves target set. From here on a repeat unbind()
    // hits the IllegalStateException check.
    this.target = null;
  }
}
