/*
 * Shows one running posture page, a GIF plus text, where both depend on a single boolean.
 * newInstance stores the flag in the fragment's arguments, and onCreate copies it into a field.
 * onCreateView then binds the views and applies the flag, so the flag is read before the view is
 * built.
 */
package com.dralevex.paodong.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.utils.ImageLoader;

public class ResultVpRunPosture extends Fragment {
    @BindView(R.id.id_iv_gif)
    ImageView idIvGif;
    @BindView(R.id.id_tv_stands)
    TextView idTvStands;
    @BindView(R.id.id_tv_yours)
    TextView idTvYours;
    @BindView(R.id.id_tv_yours_in_correct)
    TextView idTvYoursInCorrect;

    private Unbinder binding;

    private boolean correct = false;

    /**
     * Keeping the flag in arguments rather than in a constructor lets it come back when the system
     * recreates the fragment, because arguments are restored with it.
     */
    public static ResultVpRunPosture newInstance(boolean isCorrect) {
        Bundle args = new Bundle();
        args.putBoolean("is_correct",isCorrect);
        ResultVpRunPosture frag = new ResultVpRunPosture();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is non-null only if the fragment was made by newInstance or had arguments
        // set. A missing key yields false.
        correct = getArguments().getBoolean("is_correct");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_result_vp_run_posture,container,false);
        binding= ButterKnife.bind(this,rootView);
        updatePosture();
        return rootView;
    }

    /**
     * Must run after ButterKnife.bind, since it writes to the bound views.
     */
    private void updatePosture(){
        if (correct){  // 姿势好
            idTvYoursInCorrect.setVisibility(View.VISIBLE);
            ImageLoader.displayGifByLocalUrl(getActivity(),"rm_gait_overstriding_right.gif",idIvGif);
            idTvStands.setVisibility(View.GONE);
            idTvYours.setVisibility(View.GONE);
        }else {
            // This branch leaves idTvYoursInCorrect at the visibility its layout gives it, because
            // only the true branch changes that view.
            idTvStands.setVisibility(View.VISIBLE);
            idTvYours.setVisibility(View.VISIBLE);
            ImageLoader.displayGifByLocalUrl(getActivity(),"rm_gait_overstriding.gif",idIvGif);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The next onCreateView sets them again.
        binding.unbind();
    }
}
