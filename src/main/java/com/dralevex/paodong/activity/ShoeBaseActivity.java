/*
 * Shows the signed-in user's running shoes in a swipe-to-delete list and keeps the list in step
 * with the local database. Once views are bound, initViews2 registers a receiver for the
 * MSG_REFRESH_SHOE_BASE_DATA broadcast, installs a one-item swipe menu and calls initData2.
 * initData2 loads the shoes and the user for AppSession.userId, builds a ShoeBaseData and a new
 * ShoeAdapter, and hooks up the list listeners. A broadcast runs initData2 again, and a swipe
 * delete goes through ShoeBizService and, on success, rebuilds the shoe data from the database.
 */
package com.dralevex.paodong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dralevex.mobile.R;
import com.dralevex.paodong.adapter.ShoeAdapter;
import com.dralevex.paodong.biz.ShoeBizService;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.entity.dto.RunningShoeDto;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.view.ShoeBaseData;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.DialogUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.log4j.Logger;

@EActivity(R.layout.activity_shoe_base)
public class ShoeBaseActivity extends BaseActivity {
    Logger log = Logger.getLogger(ShoeBaseActivity.class);

    /**
     * Three views share this handler; the share button falls to the default branch and does
     * nothing here.
     */
    @Click({R.id.id_shoebase_rl_add_shoe, R.id.id_include_rl_share_back, R.id.id_include_rl_btn_share})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.id_shoebase_rl_add_shoe:
                openChooseBrand();
                break;
            case R.id.id_include_rl_share_back:
                restoreUserSession();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves the screen by popping it from ActivityStack; the back key takes the same path in
     * onKeyDown.
     */
    private void restoreUserSession() {
        log.info("backToHome: ");
        ActivityStack.getInstanse().popActivity(this);
    }

    private void openChooseBrand() {
        log.info("toChooseBrand: ");
        ChooseBrandActivity_.intent(this).start();
    }


    /**
     * Each initData2 call replaces runningShoes, user and shoeData, and shoeAdapter is rebuilt
     * from them, so the list shows the latest load.
     */
    private ArrayList<RunningShoeDto> runningShoes;
    private UserDto user;
    private ShoeAdapter shoeAdapter;
    private RefrehActivityReceiver refreshReceiver;
    private ShoeBaseData shoeData;
    @ViewById(R.id.id_shoebase_sl_shoe_list)
    SwipeMenuListView shoeListView;

    /**
     * Any broadcast that matches the filter set in initViews2 reloads everything through
     * initData2, which also puts a new adapter on the list.
     */
    public class RefrehActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData2();
        }
    }

    /**
     * Converts density-independent pixels to pixels for this screen and truncates the float
     * result; for example, 90 dp at a density of 2.0 gives 180 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * The row is not removed before the service answers; the list changes only in the success
     * callback.
     */
    public void delete(String mappingId) {
        log.error("delete() called with: " + "mappingId = [" + mappingId + "]");
        ShoeBizService.getInstance().deleteUserShoe(mappingId, new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int statusCode, Object... remarks) {
                // Reads the shoes again from the database instead of removing the row locally, so
                // shoeData matches what is stored after the delete.
                runningShoes = ShoeBizService.getInstance().getRunningShoeDtoFromDB(AppSession.userId, null);
                shoeData.setShoes(ShoeBizService.getInstance().getShoeData4Activity(runningShoes));
                shoeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Object... remarks) {
                // The first remark is used as the error text; the cast expects the service to pass
                // a String there.
                DialogUtils.getDialog(ShoeBaseActivity.this, (String) remarks[0]).show();
            }
        });
    }


    @AfterViews
    @Override
    protected void initViews2() {
        // This receiver is unregistered in onDestroy, which pairs with this registration.
        refreshReceiver = new RefrehActivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MSG_REFRESH_SHOE_BASE_DATA");
        registerReceiver(refreshReceiver, intentFilter);

        //创建一个菜单选项
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            // Every row gets the same single delete item, so index 0 in onMenuItemClick is the
            // delete.
            @Override
            public void create(SwipeMenu menu) {
                //创建一个必要的菜单实体
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        ShoeBaseActivity.this);
                //给这个菜单实体设置背景色
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                //设置菜单宽度
                deleteItem.setWidth(dpToPx(90));
                //设置显示的图标
                deleteItem.setIcon(R.drawable.shoe_delete);
                //设置第一个菜单
                menu.addMenuItem(deleteItem);
            }
        };
        //ListView设置菜单创建器
        shoeListView.setMenuCreator(creator);
        initData2();
    }

    @Override
    protected void initData2() {
        // Both lookups use AppSession.userId, so the session must hold a user id before this
        // screen loads.
        runningShoes = ShoeBizService.getInstance().getRunningShoeDtoFromDB(AppSession.userId, null);
        user = UserBizService.getInstance().loadUserByUserId(AppSession.userId, null);
        shoeData = new ShoeBaseData();
        shoeData.setShoes(ShoeBizService.getInstance().getShoeData4Activity(runningShoes));
        shoeAdapter = new ShoeAdapter(this, shoeData, user, runningShoes);
        shoeListView.setAdapter(shoeAdapter);
        shoeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {

                log.info("onMenuItemClick() called with: " + "position = [" + position + "], menu = [" + menu + "], index = [" + index + "]");

                // The mapping id is found by list position in shoeData, which matches the adapter
                // rows because the adapter was built from the same ShoeBaseData.
                String shoeMappingId = shoeData.getShoes().get(position).getMappingId();
                switch (index) {
                    case 0:
                        delete(shoeMappingId);
                        break;
                }
            }
        });
        //设置每个item的点击事件
        shoeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view,
                                    final int position, final long id) {
            }
        });
        // When the adapter invokes this callback, the list is redrawn from the current shoeData.
        shoeAdapter.setCallBack(new ShoeAdapter.Callback() {
            @Override
            public void callback() {
                log.error("mShoeAdapter callback() called");
                shoeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        log.info("onKeyDown() called with: " + "keyCode = [" + keyCode + "], event = [" + event + "]");
        boolean result;
        // Only the key-down of the back key is consumed; its key-up and all other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityStack.getInstanse().popActivity(this);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initViews2 so that refresh broadcasts stop reaching
        // this screen after it is gone.
        unregisterReceiver(refreshReceiver);
    }
}
