/*
 * Shows a run's detail rows in a ListView, choosing a header section and a row adapter from the
 * device type of the DetailListData given to its constructor. onCreateView inflates the layout,
 * binds the views with ButterKnife, then calls initView. initView makes one of four header
 * LinearLayouts visible, sizes the list to fit every row, attaches the adapter and tells the host
 * ResultChartDataActivity to cancel its dialog. The Unbinder returned by binding is released in
 * onDestroyView, so the view fields are usable only between those two callbacks.
 */
package com.dralevex.paodong.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_new.ResultChartDataActivity;
import com.dralevex.paodong.adapter.DataDetailType1Adapter;
import com.dralevex.paodong.adapter.DataDetailType2Adapter;
import com.dralevex.paodong.adapter.DataDetailType3Adapter;
import com.dralevex.paodong.adapter.DataDetailType4Adapter;
import com.dralevex.paodong.model.entity.view.DetailListData;
import com.dralevex.paodong.utils.CommonUtils;

import org.apache.log4j.Logger;

/**
 * Suppresses the lint check on fragment constructors, since the data arrives through the
 * one-argument constructor rather than through a Bundle of arguments.
 */
@SuppressLint("ValidFragment")
public class ResultDetailDataFragment extends Fragment {
    @BindView(R.id.id_ll_data_type1)
    LinearLayout idLlDataType1;
    @BindView(R.id.id_ll_data_type2)
    LinearLayout idLlDataType2;
    @BindView(R.id.id_ll_data_type3)
    LinearLayout idLlDataType3;
    @BindView(R.id.id_ll_data_type4)
    LinearLayout idLlDataType4;
    @BindView(R.id.id_lv_detail_list)
    ListView idLvDetailList;

    private Unbinder binding;

    /**
     * Set only by the one-argument constructor. initView reads it without a null check, so the
     * fragment has to be built with data before its view is created.
     */
    private DetailListData chartData;

    Logger logger=Logger.getLogger(ResultDetailDataFragment.class);

    public ResultDetailDataFragment() {
    }

    public ResultDetailDataFragment(DetailListData data) {
        chartData=data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.fragment_result_detail_data,null);
        binding= ButterKnife.bind(this,rootView);
        // Logs wall-clock timestamps tagged TimeCompare at view creation and at the start of
        // initView, so the gap between the two can be read from the log.
        logger.error("TimeCompare onCreate          "+System.currentTimeMillis());
        initView();
        return rootView;
    }

    private void initView(){
        logger.error("TimeCompare initView start    "+System.currentTimeMillis());
        // Device type codes 0, 10, 1 and 11 each pick one header section and one adapter. Any
        // other code makes no section visible and attaches no adapter, but the dialog is still
        // cancelled after the switch.
        switch (chartData.getDeviceType()){
            case 0:
                idLlDataType1.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params=idLvDetailList.getLayoutParams();
                // The height is fixed at 39 dp per row, so the list is laid out at full height
                // instead of scrolling inside itself. For example, 5 rows give 195 dp, which Dp2Px
                // converts to pixels for this screen; an empty list gets height 0.
                params.height= CommonUtils.Dp2Px(getActivity(),(float) (39*chartData.getItemType4s().size()));
                idLvDetailList.setLayoutParams(params);
                // All four branches pass the same getItemType4s() list to their adapter. Only the
                // adapter class and the visible header differ between branches.
                DataDetailType1Adapter adapter = new DataDetailType1Adapter(chartData.getItemType4s(), getActivity());
                idLvDetailList.setAdapter(adapter);
                break;
            case 10:
                idLlDataType2.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams bluToothParams=idLvDetailList.getLayoutParams();
                bluToothParams.height= CommonUtils.Dp2Px(getActivity(),(float) (39*chartData.getItemType4s().size()));
                idLvDetailList.setLayoutParams(bluToothParams);
                DataDetailType2Adapter bluToothAdapter = new DataDetailType2Adapter(chartData.getItemType4s(), getActivity());
                idLvDetailList.setAdapter(bluToothAdapter);
                break;
            case 1:
                idLlDataType3.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams pandarMobParams=idLvDetailList.getLayoutParams();
                pandarMobParams.height= CommonUtils.Dp2Px(getActivity(),(float) (39*chartData.getItemType4s().size()));
                idLvDetailList.setLayoutParams(pandarMobParams);
                DataDetailType3Adapter pandarMobAdapter = new DataDetailType3Adapter(chartData.getItemType4s(), getActivity());
                idLvDetailList.setAdapter(pandarMobAdapter);
                break;
            case 11:
                idLlDataType4.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams pandarMobAkmanParams=idLvDetailList.getLayoutParams();
                pandarMobAkmanParams.height= CommonUtils.Dp2Px(getActivity(),(float) (39*chartData.getItemType4s().size()));
                idLvDetailList.setLayoutParams(pandarMobAkmanParams);
                DataDetailType4Adapter pandarMobAkmanAdapter = new DataDetailType4Adapter(chartData.getItemType4s(), getActivity());
                idLvDetailList.setAdapter(pandarMobAkmanAdapter);
                break;
        }
        ((ResultChartDataActivity)getActivity()).cancleDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. The fields stay null until the next
        // onCreateView binds them again.
        binding.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
