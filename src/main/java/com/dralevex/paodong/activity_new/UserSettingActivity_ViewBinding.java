/*
 * Connects the user settings screen's views to an activity and later releases them. The
 * constructor looks each required view up by id under the source view and assigns it to the
 * matching field on the target. Twelve clickable views also get a debouncing listener that
 * forwards every click to the same target.onclick method. unbind undoes this: it nulls the
 * target's fields, detaches and drops each listener view, then forgets the target, so it must be
 * called exactly once after construction.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.ListViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserSettingActivity_ViewBinding<T extends UserSettingActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;
  /**
   * Each view that received a click listener is remembered here so unbind can detach it, including
   * the three views that have no field on the target.
   */
  private View backView;
  private View avatarView;
  private View settingView;
  private View buyInsoleView;
  private View signRunShoesView;
  private View runShoesView;
  private View tackPhotoView;
  private View photosView;
  private View connectInsoleView;
  private View setMafView;
  private View labView;
  private View overSitView;

  @UiThread
  public UserSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // The description string names the field and the method only for the error message raised when
    // the id is absent.
    View tvBack = Utils.findRequiredView(source, R.id.id_tv_back, "field 'idTvBack' and method 'onclick'");
    target.idTvBack = Utils.castView(tvBack, R.id.id_tv_back, "field 'idTvBack'", TextView.class);
    this.backView = tvBack;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, so a double tap triggers onclick once.
    tvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener passes the clicked view itself, so onclick must distinguish the source by
        // its id.
        target.onclick(view);
      }
    });
    View ivAvatarCircle = Utils.findRequiredView(source, R.id.id_iv_avatar_circle, "field 'idIvAvatarCircle' and method 'onclick'");
    target.idIvAvatarCircle = Utils.castView(ivAvatarCircle, R.id.id_iv_avatar_circle, "field 'idIvAvatarCircle'", CircleImageView.class);
    this.avatarView = ivAvatarCircle;
    ivAvatarCircle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    // Display-only views go through findRequiredViewAsType, which looks up and casts in one call;
    // no listener is set and no extra reference is kept.
    target.idTvUesrName = Utils.findRequiredViewAsType(source, R.id.id_tv_uesr_name, "field 'idTvUesrName'", TextView.class);
    View ivSetting = Utils.findRequiredView(source, R.id.id_iv_setting, "field 'idIvSetting' and method 'onclick'");
    target.idIvSetting = Utils.castView(ivSetting, R.id.id_iv_setting, "field 'idIvSetting'", ImageView.class);
    this.settingView = ivSetting;
    ivSetting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    // Lookup order follows the layout fields, not screen position; reordering these lines changes
    // nothing except which missing id is reported first.
    target.idRlSettingHead = Utils.findRequiredViewAsType(source, R.id.id_rl_setting_head, "field 'idRlSettingHead'", RelativeLayout.class);
    target.idTvDevicesValue = Utils.findRequiredViewAsType(source, R.id.id_tv_devices_value, "field 'idTvDevicesValue'", TextView.class);
    View ivBuyInsole = Utils.findRequiredView(source, R.id.id_iv_buy_insole, "field 'idIvBuyInsole' and method 'onclick'");
    target.idIvBuyInsole = Utils.castView(ivBuyInsole, R.id.id_iv_buy_insole, "field 'idIvBuyInsole'", ImageView.class);
    this.buyInsoleView = ivBuyInsole;
    ivBuyInsole.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    target.idLvInsoles = Utils.findRequiredViewAsType(source, R.id.id_lv_insoles, "field 'idLvInsoles'", ListViewForScrollView.class);
    target.idIvMaf = Utils.findRequiredViewAsType(source, R.id.id_iv_maf, "field 'idIvMaf'", ImageView.class);
    target.idTvRunShoes = Utils.findRequiredViewAsType(source, R.id.id_tv_run_shoes, "field 'idTvRunShoes'", TextView.class);
    View rlSignRunShoes = Utils.findRequiredView(source, R.id.id_rl_sign_run_shoes, "field 'idRlSignRunShoes' and method 'onclick'");
    target.idRlSignRunShoes = Utils.castView(rlSignRunShoes, R.id.id_rl_sign_run_shoes, "field 'idRlSignRunShoes'", RelativeLayout.class);
    this.signRunShoesView = rlSignRunShoes;
    rlSignRunShoes.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    View ivRunShoes = Utils.findRequiredView(source, R.id.id_iv_run_shoes, "field 'idIvRunShoes' and method 'onclick'");
    target.idIvRunShoes = Utils.castView(ivRunShoes, R.id.id_iv_run_shoes, "field 'idIvRunShoes'", ImageView.class);
    this.runShoesView = ivRunShoes;
    ivRunShoes.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    target.idTvPhotos = Utils.findRequiredViewAsType(source, R.id.id_tv_photos, "field 'idTvPhotos'", TextView.class);
    target.idIvMyPhoto1 = Utils.findRequiredViewAsType(source, R.id.id_iv_my_photo1, "field 'idIvMyPhoto1'", ImageView.class);
    target.idIvMyPhoto2 = Utils.findRequiredViewAsType(source, R.id.id_iv_my_photo2, "field 'idIvMyPhoto2'", ImageView.class);
    target.idIvMyPhoto3 = Utils.findRequiredViewAsType(source, R.id.id_iv_my_photo3, "field 'idIvMyPhoto3'", ImageView.class);
    target.idIvMyPhoto4 = Utils.findRequiredViewAsType(source, R.id.id_iv_my_photo4, "field 'idIvMyPhoto4'", ImageView.class);
    View ivTackPhoto = Utils.findRequiredView(source, R.id.id_iv_tack_photo, "field 'idIvTackPhoto' and method 'onclick'");
    target.idIvTackPhoto = Utils.castView(ivTackPhoto, R.id.id_iv_tack_photo, "field 'idIvTackPhoto'", ImageView.class);
    this.tackPhotoView = ivTackPhoto;
    ivTackPhoto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    target.idTvMafValue = Utils.findRequiredViewAsType(source, R.id.id_tv_maf_value, "field 'idTvMafValue'", TextView.class);
    target.idTvBpm = Utils.findRequiredViewAsType(source, R.id.id_tv_bpm, "field 'idTvBpm'", TextView.class);
    View llPhotos = Utils.findRequiredView(source, R.id.id_ll_photos, "field 'idLlPhotos' and method 'onclick'");
    target.idLlPhotos = Utils.castView(llPhotos, R.id.id_ll_photos, "field 'idLlPhotos'", LinearLayout.class);
    this.photosView = llPhotos;
    llPhotos.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    target.idRlDevice = Utils.findRequiredViewAsType(source, R.id.id_rl_device, "field 'idRlDevice'", RelativeLayout.class);
    target.idRlShoes = Utils.findRequiredViewAsType(source, R.id.id_rl_shoes, "field 'idRlShoes'", RelativeLayout.class);
    // The field name in the message must match the target's field as written, underscore included,
    // or the error text points to a nonexistent field.
    View rlConnectInsole = Utils.findRequiredView(source, R.id.id_rl_connect_insole, "field 'idRlConnect_insole' and method 'onclick'");
    target.idRlConnect_insole = Utils.castView(rlConnectInsole, R.id.id_rl_connect_insole, "field 'idRlConnect_insole'", RelativeLayout.class);
    this.connectInsoleView = rlConnectInsole;
    rlConnectInsole.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    // This and the next two views bind only a click handler; no target field holds them, so this
    // binding's reference is the only handle unbind has for removing the listener.
    setMafView = Utils.findRequiredView(source, R.id.id_rl_set_maf, "method 'onclick'");
    setMafView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    labView = Utils.findRequiredView(source, R.id.user_set_tv_lab, "method 'onclick'");
    labView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    // Last listener registered; after this the target's onclick can be invoked by any of the
    // twelve views.
    overSitView = Utils.findRequiredView(source, R.id.user_set_tv_over_sit, "method 'onclick'");
    overSitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a second unbind, which would otherwise call setOnClickListener on the already
    // nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling these lets the activity stop holding views after its layout is discarded.
    target.idTvBack = null;
    target.idIvAvatarCircle = null;
    target.idTvUesrName = null;
    target.idIvSetting = null;
    target.idRlSettingHead = null;
    target.idTvDevicesValue = null;
    target.idIvBuyInsole = null;
    target.idLvInsoles = null;
    target.idIvMaf = null;
    target.idTvRunShoes = null;
    target.idRlSignRunShoes = null;
    target.idIvRunShoes = null;
    target.idTvPhotos = null;
    target.idIvMyPhoto1 = null;
    target.idIvMyPhoto2 = null;
    target.idIvMyPhoto3 = null;
    target.idIvMyPhoto4 = null;
    target.idIvTackPhoto = null;
    target.idTvMafValue = null;
    target.idTvBpm = null;
    target.idLlPhotos = null;
    target.idRlDevice = null;
    target.idRlShoes = null;
    target.idRlConnect_insole = null;
    // Removing the listener matters because each anonymous listener captures target, so a view
    // that outlives this binding would otherwise keep the activity reachable.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.avatarView.setOnClickListener(null);
    this.avatarView = null;
    this.settingView.setOnClickListener(null);
    this.settingView = null;
    this.buyInsoleView.setOnClickListener(null);
    this.buyInsoleView = null;
    this.signRunShoesView.setOnClickListener(null);
    this.signRunShoesView = null;
    this.runShoesView.setOnClickListener(null);
    this.runShoesView = null;
    this.tackPhotoView.setOnClickListener(null);
    this.tackPhotoView = null;
    this.photosView.setOnClickListener(null);
    this.photosView = null;
    this.connectInsoleView.setOnClickListener(null);
    this.connectInsoleView = null;
    // The three method-only views are detached the same way even though the target never had
    // fields for them.
    this.setMafView.setOnClickListener(null);
    this.setMafView = null;
    this.labView.setOnClickListener(null);
    this.labView = null;
    this.overSitView.setOnClickListener(null);
    this.overSitView = null;
    // Set last so that a repeated unbind is rejected by the null check above rather than failing
    // partway through.
    this.target = null;
  }
}
