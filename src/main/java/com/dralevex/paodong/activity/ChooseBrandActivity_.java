/*
 * A ChooseBrandActivity that binds its title view, loads its title string, attaches the
 * brand-click handler and provides a builder for intents that launch it. onCreate registers this
 * activity on its own notifier and reads the add_shoe string before the base onCreate, then sets
 * the brand layout. setContentView fires the notifier, which runs onViewChanged. That call assigns
 * titleView, hooks onBrandClick onto the back view and all eight brand tiles, and finally calls
 * initViews2. IntentBuilder_ chooses between a support fragment, a platform fragment and a context
 * when starting for a result.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseBrandActivity_
    extends ChooseBrandActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Holds this activity as its only listener once init_ has run, and is fired after every
     * content view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier as the current one makes init_ and any registration during
        // super.onCreate land on it. The previous notifier is restored right after, so other
        // activities are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, once the listener exists, so the notification it triggers
        // reaches onViewChanged. Set earlier, no view would be bound and initViews2 would not run.
        setContentView(R.layout.activity_shoe_choose_brand);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The string is loaded before any view exists, so addShoeText is already set when
        // initViews2 puts it on the title.
        Resources resources_ = this.getResources();
        addShoeText = resources_.getString(R.string.add_shoe);
    }

    /**
     * Every overload notifies after the base call, so replacing the layout rebinds the views and
     * repeats initViews2, including its brand lookup.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The three factories differ only in what the builder launches from: a context, a platform
     * fragment or a support fragment.
     */
    public static ChooseBrandActivity_.IntentBuilder_ intent(Context context) {
        return new ChooseBrandActivity_.IntentBuilder_(context);
    }

    public static ChooseBrandActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ChooseBrandActivity_.IntentBuilder_(fragment);
    }

    public static ChooseBrandActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ChooseBrandActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first back press calls onBackPressed here. The event then still
        // reaches ChooseBrandActivity.onKeyDown, which pops this activity through ActivityStack
        // and consumes the back key-down.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews2 calls setText on this field, so the layout must contain this id.
        titleView = ((TextView) hasViews.findViewById(R.id.id_include_brand_tv_brand));
        {
            // The back view and the eight brand tiles share onBrandClick, which switches on the
            // view id. A view the layout lacks is skipped without error.
            View view = hasViews.findViewById(R.id.id_include_brand_share_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseBrandActivity_.this.onBrandClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.id_choosebrand_rl_shoe_brand_asics);

            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseBrandActivity_.this.onBrandClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.id_choosebrand_rl_shoe_brand_mizuno);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseBrandActivity_.this.onBrandClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.id_choosebrand_rl_shoe_brand_nb);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseBrandActivity_.this.onBrandClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.id_choosebrand_rl_shoe_brand_nike);

            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseBrandActivity_.this.onBrandClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.id_choosebrand_rl_shoe_brand_under_ma);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseBrandActivity_.this.onBrandClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.id_choosebrand_rl_shoe_brand_adidas);

            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseBrandActivity_.this.onBrandClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.id_choosebrand_rl_shoe_brand_sacony);

            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseBrandActivity_.this.onBrandClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.id_choosebrand_rl_shoe_brand_brooks);

            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseBrandActivity_.this.onBrandClick(view);
                    }

                });
            }
        }
        // initViews2 runs after titleView is assigned and all clicks are wired, since it writes
        // the title and may start a download.
        initViews2();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChooseBrandActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChooseBrandActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment has to be attached
            // when this builder is created.
            super(fragment.getActivity(), ChooseBrandActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseBrandActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launches from the support fragment first, then the platform fragment, then the
            // context, so the result returns to whichever made the call. The support path passes
            // no launch options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so it is started plainly and
                    // requestCode is dropped.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
