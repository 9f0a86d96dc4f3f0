/*
 * Shows up to three training suggestion pages one at a time in a frame, with previous and next
 * arrows and a "current/total" label. The intent supplies a list of TrainContent and a zero-based
 * starting index. setupFragments turns the first three entries into SuggestFragment pages, and the
 * one-based currentIndex decides which page is shown and which arrows are visible. goNext and
 * goBefore swap the page with a fade, move currentIndex by one, then refresh the label and arrows.
 * Views are bound in onCreate before initData2 runs and unbound in onDestroy.
 */
package com.dralevex.paodong.activity_new;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.fragment.SuggestFragment;
import com.dralevex.paodong.model.database.TrainContent;
import com.dralevex.paodong.model.entity.view.SuggestFragmentData;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;

import java.util.ArrayList;

public class TrainSuggestActivity extends BaseActivity {
    @BindView(R.id.id_rl_close_suggest)
    RelativeLayout idRlCloseSuggest;
    @BindView(R.id.id_iv_to_before)
    ImageView idIvToBefore;
    @BindView(R.id.id_iv_to_next)
    ImageView idIvToNext;
    @BindView(R.id.id_train_framelayout)
    FrameLayout idTrainFramelayout;
    @BindView(R.id.textView44)
    TextView mTvBottom;
    private Unbinder unbinder;

    /**
     * Only these three slots exist, so at most three pages can be shown regardless of list length.
     */
    private SuggestFragment fragmentFirst, fragmentSecond, fragmentThird;//实例
    private FragmentManager fragmentManager;
    /**
     * One-based position of the visible page; initData2 overwrites this default.
     */
    private int currentIndex = 1;
    private int totalCount = 0;
    private ArrayList<TrainContent> trainContents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_suggest);
        unbinder = ButterKnife.bind(this);
        initData2();
    }


    @Override
    protected void initViews2() {

    }

    /**
     * Replace swaps out whatever page the frame holds, so only one SuggestFragment is attached
     * there at a time.
     */
    private void showFragment(SuggestFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.id_train_framelayout, fragment);
        transaction.commit();
    }

    @Override
    protected void initData2() {
        // The extra is zero-based and currentIndex is one-based, so "index" 0 gives 1; if the
        // extra is absent, the default 1 gives page 2.
        currentIndex = getIntent().getIntExtra("index", 1) + 1;
        trainContents = (ArrayList<TrainContent>) getIntent().getSerializableExtra("trains_content");
        totalCount = trainContents.size();
        // Fragments must exist before the label and arrows are set, because setupFragments adds
        // the page for currentIndex.
        setupFragments();

        mTvBottom.setText(currentIndex + "/" + totalCount);
        // Recomputes arrow visibility from currentIndex and totalCount, overriding what
        // getCurrentFragment just set.
        updateArrows();

        // Runs after updateArrows because with one item currentIndex 1 matches the first branch
        // there, which shows the next arrow; this hides both.
        if (totalCount == 1) {
            idIvToBefore.setVisibility(View.GONE);
            idIvToNext.setVisibility(View.GONE);
        }
    }

    private void setupFragments() {
        // Counts list positions from 1 so they line up with currentIndex.
        int index = 1;
        for (TrainContent trainContent : trainContents) {
            SuggestFragmentData data = new SuggestFragmentData();
            ArrayList<SuggestFragmentData.TrainItem> item = new ArrayList<>();
            data.setTrainTitle(trainContent.getName());
            data.setUrl(trainContent.getVideo_name());
            // A point is listed only when it is non-null and not reported empty by
            // CommonUtils.isEmpty, keeping the order key point, breath, feel.
            if (
                    trainContent.getTraining_point() != null &&
                            !CommonUtils.isEmpty(
                                    trainContent.getTraining_point())
                    )
                item.add(new SuggestFragmentData.TrainItem(getString(R.string.key_point),
                        trainContent.getTraining_point()));
            if (trainContent.getBreath_point() != null &&
                    !CommonUtils.isEmpty(
                            trainContent.getBreath_point()))
                item.add(new SuggestFragmentData.TrainItem(getString(R.string.breath),
                        trainContent.getBreath_point()));
            if (trainContent.getFeel_point() != null &&
                    !CommonUtils.isEmpty(
                            trainContent.getFeel_point()))
                item.add(new SuggestFragmentData.TrainItem(getString(R.string.action_feel),
                        trainContent.getFeel_point()));

            data.setTrainItems(item);

            // Entries past the third still build a data object, but it is not kept.
            if (index == 1) {
                fragmentFirst = SuggestFragment.newInstance(data);
            } else if (index == 2) {
                fragmentSecond = SuggestFragment.newInstance(data);
            } else if (index == 3) {
                fragmentThird = SuggestFragment.newInstance(data);
            }
            index++;
        }
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // commitAllowingStateLoss lets the first page be added even if the activity state has
        // already been saved.
        transaction.add(R.id.id_train_framelayout, getCurrentFragment());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Checks the first page before the last, so with totalCount 1 the next arrow stays visible and
     * initData2 handles that case afterwards. For example, totalCount 2 with currentIndex 2 shows
     * only the previous arrow.
     */
    private void updateArrows() {
        if (currentIndex == 1) {
            idIvToBefore.setVisibility(View.GONE);
            idIvToNext.setVisibility(View.VISIBLE);
        } else if (currentIndex == totalCount) {
            idIvToBefore.setVisibility(View.VISIBLE);
            idIvToNext.setVisibility(View.GONE);
        } else {
            idIvToBefore.setVisibility(View.VISIBLE);
            idIvToNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also sets the arrows for the chosen slot; an index outside 1 to 3 matches no case and the
     * method returns null.
     */
    private SuggestFragment getCurrentFragment() {
        SuggestFragment fragment = null;
        switch (currentIndex) {
            case 1:
                fragment = fragmentFirst;
                idIvToBefore.setVisibility(View.GONE);
                idIvToNext.setVisibility(View.VISIBLE);
                break;
            case 2:
                fragment = fragmentSecond;
                idIvToBefore.setVisibility(View.VISIBLE);
                idIvToNext.setVisibility(View.VISIBLE);
                break;
            case 3:
                fragment = fragmentThird;
                idIvToBefore.setVisibility(View.VISIBLE);
                idIvToNext.setVisibility(View.GONE);
                break;
        }
        return fragment;
    }

    @OnClick({R.id.id_rl_close_suggest, R.id.id_iv_to_before, R.id
            .id_iv_to_next})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.id_rl_close_suggest:
                // Closing goes through ActivityStack rather than a direct finish.
                ActivityStack.getInstanse().popActivity(this);
                break;
            case R.id.id_iv_to_before:
                goBefore();
                break;
            case R.id.id_iv_to_next:
                goNext();
                break;
        }
    }

    /**
     * On page 3 no case matches, so the page stays and the same label is rewritten; an empty next
     * slot returns before the label is touched. Visibility set in the cases is then recomputed by
     * updateArrows: with totalCount 2, moving from 1 to 2 leaves next visible here, and
     * updateArrows hides it because 2 equals totalCount.
     */
    private void goNext() {
        switch (currentIndex) {
            case 1:
                if (fragmentSecond != null) {
                    showFragment(fragmentSecond);
                    currentIndex = 2;
                    idIvToBefore.setVisibility(View.VISIBLE);
                    idIvToNext.setVisibility(View.VISIBLE);
                } else return;
                break;
            case 2:
                if (fragmentThird != null) {
                    showFragment(fragmentThird);
                    currentIndex = 3;
                    idIvToBefore.setVisibility(View.VISIBLE);
                    idIvToNext.setVisibility(View.GONE);
                } else return;
                break;
        }
        mTvBottom.setText(currentIndex + "/" + totalCount);
        updateArrows();
    }

    /**
     * Page 1 matches no case, so the page stays and only the label and arrows are refreshed.
     */
    private void goBefore() {
        switch (currentIndex) {
            case 2:
                showFragment(fragmentFirst);
                currentIndex = 1;
                idIvToBefore.setVisibility(View.GONE);
                idIvToNext.setVisibility(View.VISIBLE);
                break;
            case 3:
                showFragment(fragmentSecond);
                currentIndex = 2;
                idIvToBefore.setVisibility(View.VISIBLE);
                idIvToNext.setVisibility(View.VISIBLE);
                break;
        }
        mTvBottom.setText(currentIndex + "/" + totalCount);
        updateArrows();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and click listeners after super.onDestroy; unbinding a second
        // time would throw.
        unbinder.unbind();
    }
}
