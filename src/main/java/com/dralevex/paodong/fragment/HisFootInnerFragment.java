package com.dralevex.paodong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_gait.GaitSpinResultActivity;
import com.dralevex.paodong.adapter.TouchTypeAdapter;
import com.dralevex.paodong.core.database.DatabaseHelper;
import com.dralevex.paodong.model.entity.dto.HistoryItems;

import java.util.ArrayList;

/**
 * 足内旋测试历史
 */
@SuppressLint({"ValidFragment"})
public class HisFootInnerFragment extends Fragment {
    private TouchTypeAdapter adapter;

    private SwipeMenuListView idLvFootInner;
    private ArrayList<HistoryItems> items;

    public HisFootInnerFragment() {
    }

    public HisFootInnerFragment(ArrayList<HistoryItems> mItems) {
        this.items = mItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle b) {
        View v = inflater.inflate(R.layout.fragment_his_foot_inner, group, false);
        this.idLvFootInner = (SwipeMenuListView) v.findViewById(R.id.id_lv_foot_inner);
        this.setupList();
        return v;
    }

    private void setupList() {
        this.adapter = new TouchTypeAdapter(this.getActivity(), this.items);
        idLvFootInner.setAdapter(this.adapter);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        HisFootInnerFragment.this.getActivity());

                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));

                deleteItem.setWidth(HisFootInnerFragment.this.dpToPx(90));

                deleteItem.setIcon(R.drawable.demo_history_delete);

                menu.addMenuItem(deleteItem);
            }
        };

        this.idLvFootInner.setMenuCreator(creator);

        idLvFootInner.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                long id = items.get(position).getId();
                items.remove(position);
                adapter.notifyDataSetChanged();

                switch (index) {
                    case 0:
                        deleteResult(id);
                        break;
                }
            }
        });

        this.idLvFootInner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(HisFootInnerFragment.this.getActivity(),
                        GaitSpinResultActivity.class);
                intent.putExtra("ENTER_RESULT_ID", items.get(i).getId());
                HisFootInnerFragment.this.startActivity(intent);
            }
        });
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(1, dp,
                this.getResources().getDisplayMetrics());
    }

    private void deleteResult(long id) {
        DatabaseHelper.getInstance().delete("foot_spin_results", id);
    }
}
