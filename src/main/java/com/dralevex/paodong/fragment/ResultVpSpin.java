/*
 * Shows one pronation result page: a label and a looping GIF chosen from an integer spin type.
 * newInstance stores the type in the fragment's arguments, and onCreate copies it into a field.
 * onCreateView binds the views and calls updateType, which maps the type to one of three display
 * methods.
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

public class ResultVpSpin extends Fragment {
    @BindView(R.id.id_iv_gif)
    ImageView idIvGif;
    @BindView(R.id.id_tv_type)
    TextView idTvType;

    private Unbinder binding;

    private int spinType = 0;

    /**
     * Putting the type in arguments lets it survive fragment recreation by the system.
     */
    public static ResultVpSpin newInstance(int spinType) {
        Bundle args = new Bundle();
        args.putInt("spin_type", spinType);
        ResultVpSpin frag = new ResultVpSpin();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the key is absent, getInt returns 0, which updateType shows as normal pronation.
        spinType = getArguments().getInt("spin_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_result_vp_spin,container,false);
        binding= ButterKnife.bind(this,rootView);

        updateType();
        return rootView;
    }

    private void updateType(){
        // Codes 1 and 4 mean over-pronation, and codes 3 and 5 mean under-pronation. Every other
        // value, such as 0 or 2, falls through to normal. For example, newInstance(4) shows the
        // over-pronation text and GIF.
        switch (spinType){
            case 1:
            case 4:
                showOverPronation();
                break;
            case 3:
            case 5:
                showUnderPronation();
                break;
            default:
                showNormalPronation();
                break;
        }
    }

    /**
     * Each show method sets the label from a string resource and asks ImageLoader to load a GIF by
     * local file name into idIvGif. They must run while the views are bound.
     */
    private void showOverPronation(){
        idTvType.setText(getString(R.string.common_foot_type_over));
        ImageLoader.displayGifByLocalUrl(getActivity(),"rm_gait_over_pronation.gif",idIvGif);
    }

    private void showNormalPronation(){
        idTvType.setText(getString(R.string.common_foot_type_normal));
        ImageLoader.displayGifByLocalUrl(getActivity(),"rm_gait_normal_pronation.gif",idIvGif);
    }

    private void showUnderPronation(){
        idTvType.setText(getString(R.string.common_foot_type_under));
        ImageLoader.displayGifByLocalUrl(getActivity(),"rm_gait_under_pronation.gif",idIvGif);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }
}
