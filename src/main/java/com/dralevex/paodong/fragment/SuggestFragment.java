/*
 * Shows one training suggestion page. newInstance packs a SuggestFragmentData into the arguments
 * and onCreate unpacks it. onCreateView sets the title, inflates one row per training item and
 * points the VideoView at a local file. Playback loops once the player is prepared, starts in
 * onResume and pauses in onPause, so the video plays only while the page is resumed.
 */
package com.dralevex.paodong.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.core.Configure;
import com.dralevex.paodong.model.entity.view.SuggestFragmentData;

/** 训练建议的一页：训练视频、标题和各项要点 */
public class SuggestFragment extends Fragment {
    private SuggestFragmentData data;
    private VideoView videoView;

    /**
     * Passing the data through arguments rather than a field lets the fragment be recreated with
     * the same data after a configuration change.
     */
    public static SuggestFragment newInstance(SuggestFragmentData data) {
        Bundle args = new Bundle();
        args.putParcelable("suggest_data", data);
        SuggestFragment frag = new SuggestFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the fragment to come from newInstance, which is what puts the "suggest_data"
        // argument in place.
        data = getArguments().getParcelable("suggest_data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_suggest, container, false);
        TextView titleView = (TextView) rootView.findViewById(R.id.id_tv_suggest_title);
        LinearLayout itemsLayout = (LinearLayout) rootView.findViewById(R.id.id_ll_suggest_items);
        videoView = (VideoView) rootView.findViewById(R.id.id_vv_suggest_video);

        titleView.setText(data.getTrainTitle());
        // 要点：小标题 + 内容
        for (SuggestFragmentData.TrainItem trainItem : data.getTrainItems()) {
            // Inflated with the parent so its layout params apply, but with attachToRoot false;
            // the next step adds it explicitly.
            View itemView = inflater.inflate(R.layout.item_suggest, itemsLayout, false);
            ((TextView) itemView.findViewById(R.id.id_tv_item_suggest_title)).setText(trainItem.getItemTitle());
            ((TextView) itemView.findViewById(R.id.id_tv_item_suggest_content)).setText(trainItem.getItem());
            itemsLayout.addView(itemView);
        }

        // 训练视频在下载解压的资源目录中，循环播放
        videoView.setVideoPath(Configure.gaitResourceDir + data.getUrl());
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // videoView is assigned in onCreateView, which runs before onResume.
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }
}
