/*
 * Exercises jobs reached from the user hub, each test starting from a freshly registered account
 * at the home screen. Setup starts the test backend, installs the test devices and binds the
 * background service. It then registers a unique email through the login and register screens and
 * opens the hub from the home avatar. Helpers type text, click and then idle the main looper, read
 * text, open the last started screen after checking its class, and fetch URLs with the session
 * token. The tests cover MAF values, watermarked photos, More settings (phone binding, log upload,
 * insole reboot), and insole pairing and deletion.
 */
package com.dralevex.paodong.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dralevex.mobile.R;
import com.dralevex.paodong.HostServices;
import com.dralevex.paodong.TestBackend;
import com.dralevex.paodong.TestDevices;
import com.dralevex.paodong.activity_new.HomeActivity;
import com.dralevex.paodong.activity_new.LoginActivity_V2;
import com.dralevex.paodong.activity_new.UserSettingActivity;
import com.dralevex.paodong.biz.InsoleBizService;
import com.dralevex.paodong.biz.PhotoBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.entity.dto.PhotoDto;
import com.dralevex.paodong.utils.CommonUtils;
import com.wellevo.insolekit.module.InsoleDevice;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The user hub's jobs (home avatar → user hub → ...), each from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserHubJobsTest {
    /**
     * The home screen reached after registration; tests click its avatar again to reopen the hub.
     */
    private HomeActivity home;
    /**
     * The user hub opened in setup; tests that need freshly queried data reassign it after
     * reopening it from home.
     */
    private UserSettingActivity hub;
    /**
     * The devices installed in setup; the pairing test waits on its insole.
     */
    private TestDevices devices;

    /** A new user registered by email from the login screen, at home; the avatar opens the user hub. */
    @Before
    public void openUserHub() throws Exception {
        TestBackend.start();
        devices = TestDevices.install();
        HostServices.bindBackgroundService();
        LoginActivity_V2 login = Robolectric.buildActivity(LoginActivity_V2.class).setup().get();
        // nanoTime makes the email differ on each run, so every test registers a new account.
        type(login, R.id.login_et_email, "hub" + System.nanoTime() + "@runner.example");
        type(login, R.id.login_et_pwd, "secret1");
        click(login, R.id.id_iv_register);
        SnsRegisterActivity register = open(login, SnsRegisterActivity.class);
        type(register, R.id.id_sns_reg_et_name, "Hub User");
        click(register, R.id.reg_tv_finish);
        // Registration is answered asynchronously, so the wait lasts until the register screen has
        // started its next activity; open then checks that it is HomeActivity.
        TestBackend.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        home = open(register, HomeActivity.class);
        click(home, R.id.id_home_iv_avater);
        hub = open(home, UserSettingActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity started last, created and resumed. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class name makes a wrong navigation fail here, naming both screens, rather
        // than as a cast error later.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String fetch(String url) throws Exception {
        URLConnection connection = new URL(url).openConnection();
        // Sends AppSession.serial as the X-User-Token header, so the request is made as the
        // registered user.
        connection.setRequestProperty("X-User-Token", AppSession.serial);
        // ISO-8859-1 maps each byte to one char, so getBytes(ISO_8859_1) on the result gives back
        // the exact bytes, as the photo check needs.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void mafValuesSetAreReadBackWhenTheScreenOpensAgain() {
        // Before any change, the hub shows the range "155~165".
        assertEquals("155~165", text(hub, R.id.id_tv_maf_value));
        int[] options = {R.id.id_maf_setting_rl_maf_reduce_ten, R.id.id_maf_setting_rl_maf_add_five};
        // The expected values are taken from the age-based default for the register's birthday,
        // not from the value the previous round saved. For example, a base of 160 gives expected
        // maxima of 150 and 165.
        int base = CommonUtils.getDefaultMaxHeartRateByAge(CommonUtils.getAgeByBirthday("1990-1")); // the register's default birthday
        String[] expected = {base - 10 + "", base + 5 + ""};
        for (int i = 0; i < options.length; i++) {
            click(hub, R.id.id_rl_set_maf);
            MafSettingActivity maf = open(hub, MafSettingActivity_.class);
            // Each option is clicked on a freshly opened MAF screen and kept by going back; a
            // second opening must read the value back.
            click(maf, options[i]);
            click(maf, R.id.id_maf_setting_rl_back);

            click(hub, R.id.id_rl_set_maf);
            maf = open(hub, MafSettingActivity_.class);
            assertEquals(expected[i], text(maf, R.id.id_maf_setting_tv_maf_max_value));
            // The minimum shown must be ten below the maximum, for example 140 for a maximum of
            // 150.
            assertEquals(Integer.parseInt(expected[i]) - 10 + "", text(maf, R.id.id_maf_setting_tv_maf_min_value));
        }
    }

    /** The host's camera: it focuses at once, and a picture's bytes are a JPEG of the scene. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * The real camera, passed back to the callbacks as their camera argument.
         */
        @RealObject
        Camera camera;

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Reports focus success within the same call, so code waiting on focus goes on at
            // once.
            callback.onAutoFocus(true, camera);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the JPEG callback is called; shutter and raw are ignored. The bytes are a blue
            // 800×600 JPEG.
            jpeg.onPictureTaken(jpeg(Color.BLUE), camera);
        }
    }

    private static byte[] jpeg(int color) {
        // Fills an 800×600 ARGB bitmap with one colour and compresses it as JPEG at quality 90.
        // Blue and green give the two photos different bytes.
        Bitmap scene = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        scene.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scene.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static List<PhotoDto> localPhotos() {
        // The user's photos from the local database; the test reads them by position 0 and 1.
        return PhotoBizService.getInstance().getPhotosDtoFromDB(AppSession.userId, null);
    }

    /** The photos the backend stand-in keeps for the user, by key, as its download answers them. */
    private static Map<String, JSONObject> backendPhotos() throws Exception {
        Map<String, JSONObject> photos = new HashMap<>();
        String answer = fetch(TestBackend.start().getRoot() + "/services/mobile/running/downloadphotos.api");
        for (Object photo : JSON.parseObject(answer).getJSONObject("data").getJSONArray("photo_list")) {
            // Photos are mapped by their "key" field, so the size checks count distinct keys.
            photos.put(((JSONObject) photo).getString("key"), (JSONObject) photo);
        }
        return photos;
    }

    @Test
    @Config(shadows = PictureCamera.class)
    public void twoPhotosAreWatermarkedUploadedOnceDownloadedAgainAndOneDeleted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(hub, R.id.id_iv_tack_photo);
        AlbumActivity album = open(hub, AlbumActivity_.class);

        // one taken with the camera and one picked in the phone's album, with the second and third watermark
        click(album, R.id.id_album_iv_take_pic);
        // The camera is started for a result. The test builds it from that intent and later
        // delivers its result intent to the album under the same request.
        Intent cameraIntent = shadowOf(album).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity_.class, cameraIntent).setup().get();
        ((ViewGroup) camera.findViewById(R.id.id_camera_ll_watermark_list)).getChildAt(1).performClick();
        // Taking the picture goes through PictureCamera's autoFocus and takePicture.
        click(camera, R.id.id_camera_iv_take_photo);
        click(camera, R.id.id_camera_iv_flip);
        shadowOf(album).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());

        click(album, R.id.id_album_iv_take_pic);
        cameraIntent = shadowOf(album).getNextStartedActivityForResult().intent;
        camera = Robolectric.buildActivity(CameraActivity_.class, cameraIntent).setup().get();
        // The preview control starts a picker for a result. The test writes a green JPEG to the
        // cache and answers with that file's Uri.
        click(camera, R.id.id_camera_iv_preview);
        File picked = new File(camera.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), jpeg(Color.GREEN));
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The camera then starts a crop for a result. The test copies the picked file to the
        // crop's "output" Uri path itself, then answers RESULT_OK with an empty intent.
        Intent crop = shadowOf(camera).getNextStartedActivityForResult().intent;
        Files.copy(picked.toPath(), new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(camera).receiveResult(crop, Activity.RESULT_OK, new Intent());
        ((ViewGroup) camera.findViewById(R.id.id_camera_ll_watermark_list)).getChildAt(2).performClick();
        click(camera, R.id.id_camera_iv_flip);
        shadowOf(album).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());

        GridView grid = (GridView) album.findViewById(R.id.id_album_gridview);
        // Idles before counting, so the grid reflects both delivered results.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());
        // Clicking the second grid item must open the pager on position 1, showing both photos.
        grid.getChildAt(1).findViewById(R.id.id_albumlist_fl_grid_item).performClick();
        ViewPager viewer = (ViewPager) open(album, PhotoViewPagerActivity_.class).findViewById(R.id.view_pager);
        assertEquals(2, viewer.getAdapter().getCount());
        assertEquals(1, viewer.getCurrentItem());

        // each uploaded once, with its own picture and watermark
        TestBackend.await(() -> localPhotos().get(0).getIsUploaded() == 1 && localPhotos().get(1).getIsUploaded() == 1);
        Map<String, JSONObject> kept = backendPhotos();
        assertEquals(2, kept.size());
        Set<Integer> watermarks = new TreeSet<>();
        for (PhotoDto photo : localPhotos()) {
            watermarks.add(photo.getWaterMarkId());
            // The backend must hold each photo under its key, with the same watermark id as the
            // local row.
            assertEquals(photo.getWaterMarkId() + "", kept.get(photo.getKey()).getString("watermark_id"));
            // The local file's bytes must equal the bytes served at the photo's URI; the
            // ISO-8859-1 round trip keeps them exact.
            assertArrayEquals(Files.readAllBytes(new File(photo.getPhotoPath()).toPath()),
                    fetch(photo.getPhotoUri()).getBytes(StandardCharsets.ISO_8859_1));
        }
        // The TreeSet sorts the ids, so the check does not depend on row order; watermark list
        // children 1 and 2 must be ids 5 and 6.
        assertEquals("[5, 6]", watermarks.toString());

        // downloaded again by More settings' re-download
        click(hub, R.id.id_iv_setting);
        // Upload-records in More settings also downloads the photos again. Afterwards each local
        // URI must be the backend root plus "/upload/image/" plus the photo's key.
        click(open(hub, SettingMoreActivity_.class), R.id.id_setting_tv_upload_records);
        String images = TestBackend.start().getRoot() + "/upload/image/";
        TestBackend.await(() -> localPhotos().get(0).getPhotoUri().equals(images + localPhotos().get(0).getKey())
                && localPhotos().get(1).getPhotoUri().equals(images + localPhotos().get(1).getKey()));

        // one deleted, here and on the backend
        click(hub, R.id.id_iv_tack_photo);
        album = open(hub, AlbumActivity_.class);
        click(album, R.id.id_include_album_tv_album_edit);
        // The second photo's key is kept; that photo must survive deleting the first grid item in
        // edit mode.
        String left = localPhotos().get(1).getKey();
        ((GridView) album.findViewById(R.id.id_album_gridview)).getChildAt(0)
                .findViewById(R.id.id_albumlist_fl_grid_item).performClick();
        click(album, R.id.id_album_ll_delete_num);
        // Deletion is awaited until one photo is left locally.
        TestBackend.await(() -> localPhotos().size() == 1);
        assertEquals(left, localPhotos().get(0).getKey());
        // The backend must then hold only that same photo.
        assertEquals(left, backendPhotos().keySet().iterator().next());
        assertEquals(1, backendPhotos().size());
    }

    @Test
    public void moreSettingsBindAPhoneThatStaysBoundUploadTheLogAndRebootTheInsole() throws Exception {
        click(hub, R.id.id_iv_setting);
        SettingMoreActivity more = open(hub, SettingMoreActivity_.class);
        // Before binding, the entry shows the bind label.
        assertEquals(more.getString(R.string.setting_more_bind), text(more, R.id.id_setting_more_iv_phone_bind));

        // the phone, once with a wrong code
        click(more, R.id.id_setting_more_iv_phone_bind);
        Intent bindIntent = shadowOf(more).getNextStartedActivityForResult().intent;
        BindByPhoneActivity bind = Robolectric.buildActivity(BindByPhoneActivity_.class, bindIntent).setup().get();
        type(bind, R.id.id_bind_phone_et_phone, "13700137000");
        click(bind, R.id.id_bind_phone_tv_send_code);
        TestBackend.await(() -> TestBackend.verificationCode("13700137000") != null);
        String code = TestBackend.verificationCode("13700137000");
        // A wrong code, different from the one sent whatever it is: "1111" if the real code is
        // "0000", otherwise "0000".
        type(bind, R.id.id_bind_phone_et_code, code.equals("0000") ? "1111" : "0000");
        click(bind, R.id.id_bind_phone_rl_bind);
        String refused = bind.getString(R.string.login_code_error);   // the code is refused
        TestBackend.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the bind screen must stay open, so the right code can be typed there.
        assertFalse(bind.isFinishing());
        type(bind, R.id.id_bind_phone_et_code, code);
        click(bind, R.id.id_bind_phone_rl_bind);
        TestBackend.await(bind::isFinishing);
        // Hands the bind screen's result code and intent back to More settings under its request.
        shadowOf(more).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());

        click(hub, R.id.id_iv_setting);
        more = open(hub, SettingMoreActivity_.class);
        assertEquals(more.getString(R.string.setting_more_already_bind), text(more, R.id.id_setting_more_iv_phone_bind));
        // Reopened from the hub, the entry shows the already-bound label and the number after the
        // phone hint and " : ".
        assertEquals(more.getString(R.string.register_phone_hint) + " : 13700137000", text(more, R.id.id_setting_more_tv_phone));

        // the log upload goes to the cloud storage (the backend stand-in), which keeps the file
        click(more, R.id.id_setting_more_rl_feedback);
        // The success toast text is awaited once the log upload has been answered.
        TestBackend.await(() -> "数据上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The uploaded file's URL is read from the first onUploadSucceed log entry, with its
        // "upload succeed: " prefix removed.
        String url = ShadowLog.getLogsForTag("onUploadSucceed").get(0).msg.replace("upload succeed: ", "");
        // The file fetched back from that URL must contain "toMyFeedback".
        assertTrue(url, fetch(url).contains("toMyFeedback"));

        // reboot reaches the paired insole, through the service and the insole manager
        TestDevices devices = TestDevices.around();
        // Home comes up with a paired insole, so the reboot has a device to reach.
        devices.homeWithInsole();
        click(more, R.id.setting_more_tv_reboot);
        // The insole must count exactly one reboot.
        TestDevices.await(() -> devices.insole.getReboots() == 1);
    }

    @Test
    public void anInsoleFoundFromTheUserHubIsPairedAndListed() throws Exception {
        click(hub, R.id.id_rl_connect_insole);
        // The connect entry opens a popup; the device list is read from the latest popup window.
        ListView found = (ListView) shadowOf(hub.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.id_lv_devices);
        // Waits for two found devices, then connects the one with the given name and waits until
        // the installed insole reports connected.
        TestDevices.await(() -> found.getCount() == 2);
        TestDevices.tapConnect(found, "Wellevo L1");
        TestDevices.await(devices.insole::isConnected);

        click(home, R.id.id_home_iv_avater);   // the hub opened again lists it
        hub = open(home, UserSettingActivity.class);
        // The reopened hub must list one insole, and its device count must read "1".
        assertEquals(1, ((ListView) hub.findViewById(R.id.id_lv_insoles)).getAdapter().getCount());
        assertEquals("1", text(hub, R.id.id_tv_devices_value));
    }

    /** The hub keeps the query result of the user's insoles: a deleted insole must leave it, and its count. */
    @Test
    public void anInsoleDeletedInTheUserHubLeavesItsList() {
        String[] sides = {"Left", "Right"};
        for (int i = 0; i < sides.length; i++) {
            InsoleDevice insole = new InsoleDevice();
            // Addresses end in 01 and 02; for example i = 0 gives "C4:BE:84:00:00:01", with side
            // "Left".
            insole.setAddress("C4:BE:84:00:00:0" + (i + 1));
            insole.setDeviceName("Insole");
            // The insoles are saved straight into the database, so the hub must pick them up when
            // it opens.
            InsoleBizService.getInstance().saveNewInsole(AppSession.userId, insole, sides[i], Realm.getDefaultInstance());
        }
        click(home, R.id.id_home_iv_avater);
        // The hub is reopened so its query sees the two saved insoles.
        hub = open(home, UserSettingActivity.class);
        ListView insoles = (ListView) hub.findViewById(R.id.id_lv_insoles);
        assertEquals(2, insoles.getAdapter().getCount());
        assertEquals("2", text(hub, R.id.id_tv_devices_value));

        // a long press opens the item's menu; its first item deletes
        insoles.getOnItemLongClickListener().onItemLongClick(insoles, insoles.getChildAt(0), 0, 0);
        ((ViewGroup) shadowOf(hub.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        // After the delete, the adapter and the count text must both drop to 1 without reopening
        // the hub.
        assertEquals(1, insoles.getAdapter().getCount());
        assertEquals("1", text(hub, R.id.id_tv_devices_value));
    }
}
