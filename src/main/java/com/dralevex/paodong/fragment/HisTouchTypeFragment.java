/*
 * Shows a swipeable list of stored touch-type history items: tapping a row opens a result screen
 * carrying that item's id, and swiping reveals a single delete button. The list passed to the
 * constructor backs the adapter directly, so removing a row changes that same list. Views are
 * bound in onCreateView before the list is configured, and the binding is released in
 * onDestroyView.
 */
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_gait.GaitTypeResultActivity;
import com.dralevex.paodong.adapter.TouchTypeAdapter;
import com.dralevex.paodong.core.database.DatabaseHelper;
import com.dralevex.paodong.model.entity.dto.HistoryItems;

import java.util.ArrayList;

@SuppressLint({"ValidFragment"})
public class HisTouchTypeFragment extends Fragment {
    private TouchTypeAdapter adapter;

    @BindView(R.id.id_lv_touch_time)
    SwipeMenuListView idLvTouchTime;
    private ArrayList<HistoryItems> items = new ArrayList<>();

    private Unbinder unbinder;

    public HisTouchTypeFragment() {
    }

    // Keeps the caller's list by reference rather than a copy; the no-argument constructor leaves
    // an empty list instead.
    public HisTouchTypeFragment(ArrayList<HistoryItems> mItems) {
        this.items = mItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle b) {
        View v = inflater.inflate(R.layout.fragment_his_touch_type, group, false);
        // Binding has to come before setupList, because idLvTouchTime is only assigned by this
        // call.
        this.unbinder = ButterKnife.bind(this, v);
        this.setupList();
        return v;
    }

    private void setupList() {
        this.adapter = new TouchTypeAdapter(this.getActivity(), this.items);
        idLvTouchTime.setAdapter(this.adapter);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        HisTouchTypeFragment.this.getActivity());

                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));

                // The width is converted from dp so the button keeps the same physical size across
                // screen densities.
                deleteItem.setWidth(HisTouchTypeFragment.this.dpToPx(90));

                deleteItem.setIcon(R.drawable.demo_history_delete);

                menu.addMenuItem(deleteItem);
            }
        };

        this.idLvTouchTime.setMenuCreator(creator);

        idLvTouchTime.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The id is read before removal, because remove shifts later items down and
                // position would then point at the next row. The row leaves the list whichever
                // index was tapped; only index 0, the sole item the creator adds, also deletes the
                // stored result.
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

        this.idLvTouchTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(HisTouchTypeFragment.this.getActivity(),
                        GaitTypeResultActivity.class);
                // The result screen receives the stored id as a long extra under this key, taken
                // from the tapped position in the same list the adapter shows.
                intent.putExtra("ENTER_RESULT_ID", items.get(i).getId());
                HisTouchTypeFragment.this.startActivity(intent);
            }
        });
    }

    private int dpToPx(int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; for example, 90 dp on a density 2.0 screen gives
        // 180.0, and the cast yields 180 px, dropping any fraction.
        return (int) TypedValue.applyDimension(1, dp,
                this.getResources().getDisplayMetrics());
    }

    private void deleteResult(long id) {
        // Asks the shared DatabaseHelper instance to remove the row with this id from the
        // touch_type_results table.
        DatabaseHelper.getInstance().delete("touch_type_results", id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list field so the destroyed view is not held; unbinding a second time
        // throws.
        this.unbinder.unbind();
    }
}
