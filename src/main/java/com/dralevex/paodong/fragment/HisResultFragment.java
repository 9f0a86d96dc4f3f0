/*
 * Lists the saved results of one gait test in a swipe list, opens a result screen on tap, and
 * deletes a result through a swipe menu. Subclasses pass the items, the layout and list view IDs,
 * the result activity class and the database table name through the constructor. onCreateView
 * inflates the layout, and setupList attaches a TouchTypeAdapter over the same items list, so
 * removing an entry and notifying the adapter updates the rows. A delete removes the row from the
 * list first and then the record from the table.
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

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dralevex.mobile.R;
import com.dralevex.paodong.adapter.TouchTypeAdapter;
import com.dralevex.paodong.core.database.DatabaseHelper;
import com.dralevex.paodong.model.entity.dto.HistoryItems;

import java.util.ArrayList;

/**
 * 一种步态测试的历史：点击打开结果页，菜单删除结果
 */
@SuppressLint({"ValidFragment"})
public abstract class HisResultFragment extends Fragment {
    // Shares the items list with this fragment and is notified after every removal.
    private TouchTypeAdapter adapter;

    private SwipeMenuListView idLvResults;
    // May be passed in as null, in which case setupList replaces it with an empty list.
    private ArrayList<HistoryItems> items;
    private final int layoutId;
    private final int listId;
    // Activity started for a tapped row. It receives that row's id as ENTER_RESULT_ID.
    private final Class<?> resultActivity;
    // Table name handed to DatabaseHelper.delete.
    private final String table;

    protected HisResultFragment(ArrayList<HistoryItems> mItems, int layoutId, int listId, Class<?> resultActivity,
                                String table) {
        this.items = mItems;
        this.layoutId = layoutId;
        this.listId = listId;
        this.resultActivity = resultActivity;
        this.table = table;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle b) {
        // attachToRoot is false because the fragment's container receives the returned view.
        View v = inflater.inflate(layoutId, group, false);
        this.idLvResults = (SwipeMenuListView) v.findViewById(listId);
        this.setupList();
        return v;
    }

    private void setupList() {
        if (this.items == null) {
            this.items = new ArrayList<HistoryItems>();
        }
        this.adapter = new TouchTypeAdapter(this.getActivity(), this.items);
        idLvResults.setAdapter(this.adapter);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        HisResultFragment.this.getActivity());

                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));

                // 90 dp, converted for the screen density by dpToPx.
                deleteItem.setWidth(HisResultFragment.this.dpToPx(90));

                deleteItem.setIcon(R.drawable.demo_history_delete);

                // This is the only menu item, so onMenuItemClick gets index 0 for it.
                menu.addMenuItem(deleteItem);
            }
        };

        this.idLvResults.setMenuCreator(creator);

        idLvResults.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The id is read before the row is removed, since position no longer points to
                // that row afterwards.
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

        this.idLvResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(HisResultFragment.this.getActivity(),
                        resultActivity);
                // i indexes the same list the adapter shows, so the id belongs to the tapped row.
                intent.putExtra("ENTER_RESULT_ID", items.get(i).getId());
                HisResultFragment.this.startActivity(intent);
            }
        });
    }

    private int dpToPx(int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The cast truncates, so 90 dp at density 2.75
        // gives 247.
        return (int) TypedValue.applyDimension(1, dp,
                this.getResources().getDisplayMetrics());
    }

    private void deleteResult(long id) {
        // Only the database row is removed here, because the list entry was already dropped in
        // onMenuItemClick.
        DatabaseHelper.getInstance().delete(table, id);
    }
}
