/*
 * Stand-in for BottomSheet commons (com.flipboard.bottomsheet.commons, not served by any registry): see README.
 * A sheet listing a menu under its title: in a list, one item a row, or in a grid, three items a row; a click
 * on an item goes to the listener.
 */
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the menu sheet from plain LinearLayouts: inflateMenu fills the menu and updateMenu lays
 * out the visible items, one a row in a list or three a row in a grid. Flipboard's MenuSheetView
 * shows its items in a scrolling list or grid view. This stub puts the rows in no scrolling
 * container, so rows that do not fit on the screen are cut off.
 */
public class MenuSheetView extends FrameLayout {

    private static final int GRID_COLUMNS = 3;

    public enum MenuType {
        LIST, GRID
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final Menu menu;
    private final MenuType menuType;
    private final OnMenuItemClickListener listener;
    private final LinearLayout itemsLayout;

    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        this.menu = new MenuBuilder(context);
        this.menuType = menuType;
        this.listener = listener;
        setBackgroundColor(Color.WHITE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(0xff757575);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setPadding(dp(16), dp(16), dp(16), dp(8));
            content.addView(titleView);
        }
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setPadding(0, 0, 0, dp(8));
        content.addView(itemsLayout);
        addView(content);
    }

    public void inflateMenu(int menuRes) {
        new SupportMenuInflater(getContext()).inflate(menuRes, menu);
        updateMenu();
    }

    private void updateMenu() {
        itemsLayout.removeAllViews();
        int columns = menuType == MenuType.GRID ? GRID_COLUMNS : 1;
        LinearLayout row = null;
        int inRow = 0;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (row == null || inRow == columns) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(columns);
                itemsLayout.addView(row);
                inRow = 0;
            }
            row.addView(itemView(item), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            inRow++;
        }
    }

    private View itemView(final MenuItem item) {
        boolean grid = menuType == MenuType.GRID;
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        view.setGravity(grid ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(item.getIcon());
        view.addView(icon, new LinearLayout.LayoutParams(dp(grid ? 48 : 24), dp(grid ? 48 : 24)));
        TextView label = new TextView(getContext());
        label.setText(item.getTitle());
        label.setTextColor(0xde000000);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, grid ? 14 : 16);
        label.setGravity(Gravity.CENTER);
        label.setPadding(grid ? 0 : dp(32), grid ? dp(8) : 0, 0, 0);
        view.addView(label);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuItemClick(item);
            }
        });
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
