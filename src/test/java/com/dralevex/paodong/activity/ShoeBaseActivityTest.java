package com.dralevex.paodong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.TestBackend;
import com.dralevex.paodong.activity_new.AccountJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shoe box: a shoe chosen by brand and series is listed and kept by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShoeBaseActivityTest {

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Test
    public void aChosenShoeIsListedAndKept() throws Exception {
        AccountJobsTest.registerByEmail("shoes@owner.example", "Li Si");
        ShoeBaseActivity base = Robolectric.buildActivity(ShoeBaseActivity_.class).setup().get();
        base.findViewById(R.id.id_shoebase_rl_add_shoe).performClick();
        ChooseBrandActivity brand = next(base, ChooseBrandActivity_.class);
        brand.findViewById(R.id.id_choosebrand_rl_shoe_brand_asics).performClick();
        ChooseShoeActivity choose = next(brand, ChooseShoeActivity_.class);
        GridView series = (GridView) choose.findViewById(R.id.id_chooseshoe_gv_shoe_style);
        TestBackend.await(() -> series.getAdapter() != null && series.getAdapter().getCount() > 1);
        shadowOf(series).populateItems();
        series.performItemClick(series.getChildAt(1), 1, 1);
        ShoeInfoActivity info = next(choose, ShoeInfoActivity_.class);

        // the page's add link, as the web view hands it on
        WebView page = (WebView) info.findViewById(R.id.id_shoe_info_wv_information);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, shadowOf(page).getLastLoadedUrl());
        ListView shoes = (ListView) base.findViewById(R.id.id_shoebase_sl_shoe_list);
        TestBackend.await(() -> shoes.getAdapter().getCount() == 1);
        shadowOf(shoes).populateItems();
        assertEquals("GEL-Nimbus", ((TextView) shoes.getChildAt(0).findViewById(R.id.id_shoebase_item_tv_name)).getText().toString());
        TestBackend.await(() -> TestBackend.post("/services/mobile/shoebox/usershoes.api").toJSONString().contains("\"series_id\":\"SR0102\""));
    }
}
