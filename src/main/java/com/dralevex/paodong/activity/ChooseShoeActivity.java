/*
 * Shows a grid of shoe series for one brand and opens the detail page for the tapped series.
 * initViews2 reads the brand name and id from the intent and loads that brand's series from the
 * local database. When none are found, it downloads them and queries again before initData2 fills
 * the grid. Tapping a cell builds a detail URL from the brand id, the session user id and the
 * series id, then starts ShoeInfoActivity_ with it. The back view and the back key both pop this
 * screen.
 */
package com.dralevex.paodong.activity;

import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.adapter.ChooseShoeAdapter;
import com.dralevex.paodong.biz.ShoeBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.entity.dto.RunningShoeBrandSerialDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.view.ChooseShoeData;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.apache.log4j.Logger;

@EActivity(R.layout.activity_shoe_choose_shoe)
public class ChooseShoeActivity extends BaseActivity {
    Logger log = Logger.getLogger(ChooseBrandActivity.class);
    @ViewById(R.id.id_include_brand_tv_brand)
    TextView brandTitle;
    @ViewById(R.id.id_chooseshoe_gv_shoe_style)
    GridView shoeGrid;
    private List<RunningShoeBrandSerialDto> shoeSeries;
    private ChooseShoeAdapter adapter;
    private ChooseShoeData shoeData;
    private String brandId;
    private boolean fromResult;

    @Override
    @AfterViews
    protected void initViews2() {
        brandId = getIntent().getStringExtra("brandId");
        brandTitle.setText(getIntent().getStringExtra("brand"));
        log.error("brand:" + getIntent().getStringExtra("brand"));
        log.error("brandID:" + brandId);
        shoeSeries = ShoeBizService.getInstance().getRunningShoeBrandSerialDtoFromDB(brandId,null);
        // A null result and an empty list both count as nothing stored locally, and either one
        // triggers a download for this brandId.
        if (shoeSeries != null && shoeSeries.size() != 0) {
            initData2();
        } else {
            //如果不存在，去服务器下载数据
            ShoeBizService.getInstance().downloadBrandShoeSerial(brandId, new BaseServerAction.IResponse() {
                @Override
                public void onSuccess(int statusCode, Object... ret) {
                    log.error("Download " + brandTitle.getText() + " Shoes Success");
                    // The series are queried from the database again after the download, and the
                    // callback's ret values are not used.
                    shoeSeries = ShoeBizService.getInstance().getRunningShoeBrandSerialDtoFromDB(brandId,null);
                    initData2();
                }

                @Override
                public void onFailure(int errorCode, Object... ret) {
                    // ret[0] is taken as the error message String. initData2 never runs on this
                    // path, so the grid gets no adapter and has no cells to tap.
                    DialogUtils.getDialog(ChooseShoeActivity.this, (String) ret[0]).show();
                    log.error("Download " + brandTitle.getText() + " Shoes Failure");
                }
            });
        }
    }

    @Override
    protected void initData2() {
        // Read as a boolean with false as default, which matches the boolean that
        // ChooseBrandActivity sends.
        fromResult = getIntent().getBooleanExtra("fromResult", false);
        shoeData = new ChooseShoeData();
        shoeData.setShoeInfos(ShoeBizService.getInstance().getShoesData4Activity(shoeSeries));
        adapter = new ChooseShoeAdapter(this, shoeData);
        shoeGrid.setAdapter(adapter);
    }

    @Click(R.id.id_include_brand_share_back)
    void restoreUserSession() {
        log.info("backToBrand: ");
        ActivityStack.getInstanse().popActivity(this);
    }

    @ItemClick(R.id.id_chooseshoe_gv_shoe_style)
    void openShoeInfo(int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        // position indexes shoeSeries directly, so it relies on the grid listing series in the
        // same order as this list.
        params.put("brand_id", shoeSeries.get(position).getBrandId());
        log.error("userid" + AppSession.userId);
        params.put("userid", AppSession.userId);
        // The series id is passed to getUrl separately from the brand_id and userid parameters.
        String url = CommonUtils.getUrl(params, shoeSeries.get(position).getRunningShoeSerialId());
        log.error("URL====" + url);
        // The whole series DTO is passed as shoeInfo, together with the URL and the fromResult
        // flag carried down from the brand screen.
        ShoeInfoActivity_.intent(this).extra("url", url).extra("shoeInfo", shoeSeries.get(position)).extra("fromResult", fromResult).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        log.info("onKeyDown() called with: keyCode = [" + keyCode + "], event = [" + event + "]");
        boolean ret = false;
        // Only the back key-down is consumed, by popping this screen. Everything else goes to the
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
