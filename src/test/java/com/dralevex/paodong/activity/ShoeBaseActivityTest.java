/*
 * Drives the shoe box screen through adding two shoes and deleting one, checking the list, the
 * backend and the local database. For each shoe, addShoe walks add, brand, series grid and shoe
 * info page. It reads the info page's HTML over HTTP and hands its first href to the web view's
 * client, which brings the flow back to the shoe box. shoesOnTheBackend returns the backend's user
 * shoe list as JSON text for contains checks. The test expects the ASICS series item at place 1 to
 * be a GEL-Nimbus with series id SR0102.
 */
package com.dralevex.paodong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.TestBackend;
import com.dralevex.paodong.activity_new.AccountJobsTest;
import com.dralevex.paodong.biz.ShoeBizService;
import com.dralevex.paodong.core.AppSession;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shoe box: shoes chosen by brand and series are listed with their runs, kept and deleted on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShoeBaseActivityTest {

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Builds and resumes the screen with the intent that `from` started last, so its extras
        // reach the new activity.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    /** Add shoe, a brand, the shoe at that place in the brand's series, its page's add link: back on the shoe box. */
    private static void addShoe(ShoeBaseActivity base, int brandButton, int place) throws Exception {
        base.findViewById(R.id.id_shoebase_rl_add_shoe).performClick();
        ChooseBrandActivity brand = next(base, ChooseBrandActivity_.class);
        brand.findViewById(brandButton).performClick();
        ChooseShoeActivity choose = next(brand, ChooseShoeActivity_.class);
        GridView series = (GridView) choose.findViewById(R.id.id_chooseshoe_gv_shoe_style);
        // The grid fills only after the backend answers, so the wait needs more than `place`
        // items; for place 1 that is at least two.
        TestBackend.await(() -> series.getAdapter() != null && series.getAdapter().getCount() > place);
        // Lays out the grid's item views so getChildAt(place) returns a view to click.
        shadowOf(series).populateItems();
        series.performItemClick(series.getChildAt(place), place, place);
        ShoeInfoActivity info = next(choose, ShoeInfoActivity_.class);
        // the page, from the backend stand-in at the server setting; its add link, as the web view hands it on
        WebView page = (WebView) info.findViewById(R.id.id_shoe_info_wv_information);
        // The web view does not fetch pages under the test runner, so the last loaded URL is
        // opened directly to read the page's HTML.
        String html = new String(new URL(shadowOf(page).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        // Takes the first double-quoted href as the add link; if none is found, the failure
        // message is the whole page.
        assertTrue(html, link.find());
        // Calling the screen's own client with the link is the path a tapped link takes inside the
        // web view.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
    }

    private static String shoesOnTheBackend() throws Exception {
        return TestBackend.post("/services/mobile/shoebox/usershoes.api").getJSONArray("shoes").toJSONString();
    }

    @Test
    public void twoChosenShoesAreListedWithTheirRunsAndOneIsDeletedHereAndOnTheBackend() throws Exception {
        AccountJobsTest.registerByEmail("shoes@owner.example", "Li Si");
        ShoeBaseActivity base = Robolectric.buildActivity(ShoeBaseActivity_.class).setup().get();
        addShoe(base, R.id.id_choosebrand_rl_shoe_brand_asics, 1);
        ListView shoes = (ListView) base.findViewById(R.id.id_shoebase_sl_shoe_list);
        // The first shoe must be listed before the second is added, so the later count of 2 shows
        // both were kept.
        TestBackend.await(() -> shoes.getAdapter().getCount() == 1);
        addShoe(base, R.id.id_choosebrand_rl_shoe_brand_nike, 0);
        TestBackend.await(() -> shoes.getAdapter().getCount() == 2);
        shadowOf(shoes).populateItems();
        String listed = "";
        for (int i = 0; i < 2; i++) {
            // Each row becomes "name distance;", for example "GEL-Nimbus 0;", with distance 0
            // because the user has no runs.
            listed += ((TextView) shoes.getChildAt(i).findViewById(R.id.id_shoebase_item_tv_name)).getText() + " "
                    + ((TextView) shoes.getChildAt(i).findViewById(R.id.id_shoebase_item_tv_distance)).getText() + ";";
        }
        // Splitting on ";" must give exactly two rows, and one of them must be the Nimbus.
        assertTrue(listed, listed.contains("GEL-Nimbus 0;") && listed.split(";").length == 2);   // no run on them yet
        assertTrue(shoesOnTheBackend(), shoesOnTheBackend().contains("\"series_id\":\"SR0102\""));

        // the list's menu on a shoe: delete
        int nimbus = listed.startsWith("GEL-Nimbus") ? 0 : 1;
        // The long press is made by calling the list's listener directly; the first child of the
        // popup it opens is the delete item.
        shoes.getOnItemLongClickListener().onItemLongClick(shoes, shoes.getChildAt(nimbus), nimbus, nimbus);
        ((ViewGroup) shadowOf(base.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        TestBackend.await(() -> shoes.getAdapter().getCount() == 1);
        assertFalse(shoesOnTheBackend(), shoesOnTheBackend().contains("\"series_id\":\"SR0102\""));
        // Only the other shoe must remain in the local database after the delete.
        assertEquals(1, ShoeBizService.getInstance().getRunningShoeDtoFromDB(AppSession.userId, null).size());
    }
}
