/*
 * Wires the views of a VisitorSetting screen into its fields and routes clicks on seven of them to
 * the target's single onClick(View) method, then undoes both on unbind. The constructor looks up
 * each view under the source view by resource id. ButterKnife's Utils fails fast if a required
 * view is missing or has the wrong class. The constructor also keeps its own reference to every
 * clickable view, so that unbind can remove its listener later. unbind may run only once after
 * construction; a second call throws because target has already been cleared.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

/**
 * The type parameter lets the binding accept VisitorSetting or any subclass of it, while still
 * assigning the screen's fields directly, which requires them to be visible from this package.
 */
public class VisitorSetting_ViewBinding<T extends VisitorSetting> implements Unbinder {
    protected T target;
    /**
     * These seven references point at the clickable views found in the constructor and exist so
     * that unbind can detach their listeners; they are needed because unbind nulls the target's
     * own fields before it clears the listeners.
     */
    private View shareBackView;
    private View sexView;
    private View birthView;
    private View heightView;
    private View weightView;
    private View mafView;
    private View loginOutView;

    @UiThread
    public VisitorSetting_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception message when the id is absent from
        // source, and it names both the field and the click method so the failure points at the
        // right binding.
        view = Utils.findRequiredView(source, R.id.id_include_brand_share_back, "field 'idIncludeBrandShareBack' and method 'onClick'");
        // castView checks that the found view is a RelativeLayout and throws otherwise, so a
        // change of widget type in the layout surfaces here rather than as a ClassCastException
        // somewhere later.
        target.idIncludeBrandShareBack = Utils.castView(view, R.id.id_include_brand_share_back, "field 'idIncludeBrandShareBack'", RelativeLayout.class);
        shareBackView = view;
        // DebouncingOnClickListener shares one enabled flag across all such listeners and drops a
        // click that arrives before the main thread has re-enabled it after the previous one, so a
        // fast double tap on this or any other bound row reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is a final parameter so the anonymous listener can capture it; every
                // bound row calls the same onClick, which has to tell the rows apart by v's id.
                target.onClick(v);
            }
        });
        // Display-only views are found and cast in one call because no listener, and so no saved
        // reference, is needed for them.
        target.idIncludeBrandTvBrand = Utils.findRequiredViewAsType(source, R.id.id_include_brand_tv_brand, "field 'idIncludeBrandTvBrand'", TextView.class);
        target.idProfileSettingEtNick = Utils.findRequiredViewAsType(source, R.id.id_profile_setting_et_nick, "field 'idProfileSettingEtNick'", EditText.class);
        target.idProfileSettingEtSign = Utils.findRequiredViewAsType(source, R.id.id_profile_setting_et_sign, "field 'idProfileSettingEtSign'", EditText.class);
        target.idProfileSettingTvSex = Utils.findRequiredViewAsType(source, R.id.id_profile_setting_tv_sex, "field 'idProfileSettingTvSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_profile_setting_rl_sex, "field 'idProfileSettingRlSex' and method 'onClick'");
        target.idProfileSettingRlSex = Utils.castView(view, R.id.id_profile_setting_rl_sex, "field 'idProfileSettingRlSex'", RelativeLayout.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idProfileSettingTvBirth = Utils.findRequiredViewAsType(source, R.id.id_profile_setting_tv_birth, "field 'idProfileSettingTvBirth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_profile_setting_rl_birth, "field 'idProfileSettingRlBirth' and method 'onClick'");
        target.idProfileSettingRlBirth = Utils.castView(view, R.id.id_profile_setting_rl_birth, "field 'idProfileSettingRlBirth'", RelativeLayout.class);
        birthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idProfileSettingTvHeightValue = Utils.findRequiredViewAsType(source, R.id.id_profile_setting_tv_height_value, "field 'idProfileSettingTvHeightValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_profile_setting_rl_height, "field 'idProfileSettingRlHeight' and method 'onClick'");
        target.idProfileSettingRlHeight = Utils.castView(view, R.id.id_profile_setting_rl_height, "field 'idProfileSettingRlHeight'", RelativeLayout.class);
        heightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idProfileSettingTvWeightValue = Utils.findRequiredViewAsType(source, R.id.id_profile_setting_tv_weight_value, "field 'idProfileSettingTvWeightValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_profile_setting_rl_weight, "field 'idProfileSettingRlWeight' and method 'onClick'");
        target.idProfileSettingRlWeight = Utils.castView(view, R.id.id_profile_setting_rl_weight, "field 'idProfileSettingRlWeight'", RelativeLayout.class);
        weightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idProfileSettingTvMaf = Utils.findRequiredViewAsType(source, R.id.id_profile_setting_tv_maf, "field 'idProfileSettingTvMaf'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_profile_setting_rl_maf, "field 'idProfileSettingRlMaf' and method 'onClick'");
        target.idProfileSettingRlMaf = Utils.castView(view, R.id.id_profile_setting_rl_maf, "field 'idProfileSettingRlMaf'", RelativeLayout.class);
        mafView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idSettingMoreAppVersion = Utils.findRequiredViewAsType(source, R.id.id_setting_more_app_version, "field 'idSettingMoreAppVersion'", TextView.class);
        // The logout entry is bound as a TextView rather than a RelativeLayout, but it gets the
        // same debounced routing to onClick.
        view = Utils.findRequiredView(source, R.id.id_tv_login_out, "field 'idTvLoginOut' and method 'onClick'");
        target.idTvLoginOut = Utils.castView(view, R.id.id_tv_login_out, "field 'idTvLoginOut'", TextView.class);
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so this turns a repeated call into an immediate
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields drops its references to the view tree, so keeping the
        // screen object after its views are gone does not keep those views alive.
        target.idIncludeBrandShareBack = null;
        target.idIncludeBrandTvBrand = null;
        target.idProfileSettingEtNick = null;
        target.idProfileSettingEtSign = null;
        target.idProfileSettingTvSex = null;
        target.idProfileSettingRlSex = null;
        target.idProfileSettingTvBirth = null;
        target.idProfileSettingRlBirth = null;
        target.idProfileSettingTvHeightValue = null;
        target.idProfileSettingRlHeight = null;
        target.idProfileSettingTvWeightValue = null;
        target.idProfileSettingRlWeight = null;
        target.idProfileSettingTvMaf = null;
        target.idProfileSettingRlMaf = null;
        target.idSettingMoreAppVersion = null;
        target.idTvLoginOut = null;

        // Removing each listener cuts the path from the view back to the target through the
        // captured variable; the views are reached through the saved fields because the target's
        // fields were nulled just above.
        shareBackView.setOnClickListener(null);
        shareBackView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        birthView.setOnClickListener(null);
        birthView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        weightView.setOnClickListener(null);
        weightView = null;
        mafView.setOnClickListener(null);
        mafView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;

        // Nulling target last is what arms the guard at the top of this method against a second
        // call.
        this.target = null;
    }
}
