/*
 * Shows the brand-picking screen for adding a shoe and opens the shoe list for whichever brand
 * tile is tapped. After the views are bound, initViews2 sets the title and loads the stored brand
 * list. If that list is empty, it downloads brands from the server before calling initData2, and
 * on failure it shows the server's message instead. Each brand tile starts ChooseShoeActivity_
 * with a display name, a brand id and the fromResult flag. The back tile and the back key both
 * remove this activity through ActivityStack.
 */
package com.dralevex.paodong.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.biz.ShoeBizService;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.view.ChooseBrandData;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.DialogUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.apache.log4j.Logger;

@EActivity(R.layout.activity_shoe_choose_brand)
public class ChooseBrandActivity extends BaseActivity {
    Logger log = Logger.getLogger(ChooseBrandActivity.class);
    @ViewById(R.id.id_include_brand_tv_brand)
    TextView titleView;
    @StringRes(R.string.add_shoe)
    String addShoeText;
    private ChooseBrandData brandData;
    private ArrayList<ChooseBrandData.BrandItem> brands;
    /**
     * True when the launching intent carried a fromResult extra; it is forwarded unchanged to
     * every shoe list started from here.
     */
    private boolean fromResult;

    @Override
    @AfterViews
    protected void initViews2() {
        // Only the key's presence is checked, so an extra holding false still sets fromResult to
        // true.
        if (getIntent().hasExtra("fromResult")) {
            fromResult = true;
        } else {
            fromResult = false;
        }
        log.info("initViews: ");
        titleView.setText(addShoeText);
        brands = ShoeBizService.getInstance().getBrandsData4Activity();
        //如果本地存无鞋类品牌数据，从服务器获取
        if (brands.size() == 0) {
            ShoeBizService.getInstance().downloadShoeBrands(new BaseServerAction.IResponse() {
                @Override
                public void onSuccess(int statusCode, Object... ret) {
                    // On success the brand list is read again from the service rather than from
                    // ret, and only then does initData2 run.
                    brands = ShoeBizService.getInstance().getBrandsData4Activity();
                    //初始化页面数据
                    initData2();
                }

                @Override
                public void onFailure(int errorCode, Object... ret) {
                    // ret[0] is cast to String and shown as the message. initData2 is skipped on
                    // this path, so brandData stays null.
                    DialogUtils.getDialog(ChooseBrandActivity.this, (String) ret[0]).show();
                }
            });

        } else {
            //初始化页面数据
            initData2();
        }
    }

    @Override
    protected void initData2() {
        log.info("initData: ");
        brandData = new ChooseBrandData();
    }

    /**
     * 选择鞋品牌
     */
    @Click({R.id.id_choosebrand_rl_shoe_brand_asics,
            R.id.id_choosebrand_rl_shoe_brand_mizuno,
            R.id.id_choosebrand_rl_shoe_brand_nb, R.id.id_choosebrand_rl_shoe_brand_nike,
            R.id.id_choosebrand_rl_shoe_brand_under_ma, R.id.id_choosebrand_rl_shoe_brand_adidas,
            R.id.id_choosebrand_rl_shoe_brand_sacony, R.id.id_choosebrand_rl_shoe_brand_brooks,
            R.id.id_include_brand_share_back})
    void onBrandClick(View view) {
        // Dispatches on the tapped view's id. Only the listed ids are routed here, and any other
        // id falls to default and does nothing.
        switch (view.getId()) {
            //点击返回按钮
            case R.id.id_include_brand_share_back:
                exitBrandPage();
                break;
            case R.id.id_choosebrand_rl_shoe_brand_asics://Asics
                gotoAsics();
                break;
            case R.id.id_choosebrand_rl_shoe_brand_mizuno: //Mizuno
                gotoMizuno();
                break;
            case R.id.id_choosebrand_rl_shoe_brand_nb://New Balance
                gotoNewBalance();
                break;
            case R.id.id_choosebrand_rl_shoe_brand_nike://Nike
                gotoNike();
                break;
            case R.id.id_choosebrand_rl_shoe_brand_under_ma://Salomon
                gotoSalomon();
                break;
            case R.id.id_choosebrand_rl_shoe_brand_adidas://Adidas
                gotoAdidas();
                break;
            case R.id.id_choosebrand_rl_shoe_brand_sacony://Sancony
                gotoSacony();
                break;
            case R.id.id_choosebrand_rl_shoe_brand_brooks://Brooks
                // The Brooks tile goes through restoreUserSession, which opens the Brooks shoe
                // list the same way the other brand methods do.
                restoreUserSession();
                break;
            default:
                break;
        }
    }

    //跳转到显示布鲁克斯鞋信息
    private void restoreUserSession() {
        log.info("toBrandBrooks: ");
        // ChooseShoeActivity reads these extras: brand becomes its title, brandId picks which
        // series to load, and fromResult is passed on to the shoe detail page.
        ChooseShoeActivity_.intent(this).extra("brand", "Brooks").extra("brandId", "BR0008").extra("fromResult", fromResult).start();
    }

    //跳转到显示saconyItem鞋信息
    private void gotoSacony() {
        log.info("toBrandSacony: ");
        ChooseShoeActivity_.intent(this).extra("brand", "Sancony").extra("brandId", "BR0007").extra("fromResult", fromResult).start();
    }

    //跳转到显示阿迪达斯鞋信息
    private void gotoAdidas() {
        log.info("toBrandAdidas: ");
        ChooseShoeActivity_.intent(this).extra("brand", "Adidas").extra("brandId", "BR0006").extra("fromResult", fromResult).start();
    }

    //跳转到显示萨洛蒙鞋信息
    private void gotoSalomon() {
        log.info("toBrandSalomon: ");
        ChooseShoeActivity_.intent(this).extra("brand", "Salomon").extra("brandId", "BR0005").extra("fromResult", fromResult).start();
    }

    //跳转到显示耐克鞋信息
    private void gotoNike() {
        log.info("toBrandNike: ");
        ChooseShoeActivity_.intent(this).extra("brand", "NIKE").extra("brandId", "BR0004").extra("fromResult", fromResult).start();
    }

    //跳转到显示New Balance鞋信息
    private void gotoNewBalance() {
        log.info("toBrandNB:");
        // The extras are added in a different order here and in gotoMizuno, which has no effect
        // because extras are keyed by name.
        ChooseShoeActivity_.intent(this).extra("brand", "NewBalance").extra("fromResult", fromResult).extra("brandId", "BR0003").start();
    }

    //跳转到显示美津浓鞋信息
    private void gotoMizuno() {
        log.info("toBrandMizuno: ");
        ChooseShoeActivity_.intent(this).extra("brand", "Mizuno").extra("fromResult", fromResult).extra("brandId", "BR0002").start();
    }

    //跳转到显示亚瑟士鞋信息
    private void gotoAsics() {
        log.info("toBrandAsics:");
        ChooseShoeActivity_.intent(this).extra("brand", "Asics").extra("brandId","BR0001").extra("fromResult", fromResult).start();
    }

    /**
     * 退出到上一页
     */
    private void exitBrandPage() {
        log.info("backToShoeBase: ");
        log.info("backToShoeBase: ");
        // Leaving uses the same ActivityStack call as the back key handler below.
        ActivityStack.getInstanse().popActivity(this);
    }

    /**
     * 返回键
     *
     * @param keyCode 按键码
     * @param event   事件
     * @return 是否处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        log.error("onKeyDown() called with: keyCode = [" + keyCode + "], event = [" + event + "]");
        boolean ret = false;
        // Only the key-down event of back is consumed here. Every other key and event goes to the
        // base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityStack.getInstanse().popActivity(this);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
