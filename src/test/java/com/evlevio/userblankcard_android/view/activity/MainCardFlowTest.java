/*
 * Drives the main card screen and the business screen under Robolectric, checking which activity
 * each tap or scan starts and with which extras. A scan is faked: the test clicks the scan button,
 * takes the scanner request from the shadow's started-for-result queue and feeds back a result
 * with a "result" extra, so no scanner screen runs. The business screen's ICCID watcher is added
 * from a thread after the field takes focus, so tests that type an ICCID first poll through
 * typeFirstIccid. Permission prompts are answered by calling onRequestPermissionsResult directly.
 */
package com.evlevio.userblankcard_android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.userblankcard_android.R;
import com.evlevio.userblankcard_android.mvp.PresenterManager;
import com.evlevio.userblankcard_android.presenter.test.contract.TyBusinessContract;
import com.evlevio.userblankcard_android.presenter.test.imp.TyBusinessPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Main card screen, scan routing and the business (ICCID) screen. */
@RunWith(RobolectricTestRunner.class)
public class MainCardFlowTest {
    /**
     * Scan URL prefix; the channel number is appended, and scanResultChoosesBusinessChannel
     * expects each URL to route like the matching prefixed text code.
     */
    private static final String TYPE_URL = "http://www.carrier.example/wap/blankCard/smallWhiteV2_index.html?type=";
    /**
     * Nineteen characters long, the only length shown to open the approval page: one character
     * fewer or one more starts nothing.
     */
    private static final String ICCID = "8986031234567890123";

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so the started activity or toast
        // is recorded before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void grantCamera() {
        // Granting on the application's shadow makes later camera checks pass, so the scan button
        // opens the scanner without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Scans text from the main screen as the scanner returns it; the screen started next, or null. */
    private static Intent scan(Activity activity, int scanButton, String text) {
        click(activity, scanButton);
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Robolectric also records a start-for-result in the plain started-activity queue;
        // dropping that copy here means the read after the result returns only what the result
        // itself started.
        shadowOf(activity).getNextStartedActivity();
        // Replies to the same intent the screen sent, which is how the shadow matches the pending
        // request and calls onActivityResult.
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("result", text));
        // Null when the result started nothing, as for an unknown channel.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void orderQueryOpensApprovalPage() {
        TyBlankCardActivity main = Robolectric.buildActivity(TyBlankCardActivity.class).setup().get();
        // The main screen is the root, so both header buttons are hidden; the business and scanner
        // screens show back.
        assertEquals(View.GONE, main.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_close).getVisibility());
        click(main, R.id.btn_qryOrder);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CardAproveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.operator.example/wap/blankCard/orderQueryLogin.html", next.getStringExtra("url"));
    }

    @Test
    public void scanAsksForCameraPermissionFirst() {
        TyBlankCardActivity main = Robolectric.buildActivity(TyBlankCardActivity.class).setup().get();
        click(main, R.id.iv_sao);
        // Without camera permission, what was started for result is the permission prompt's
        // intent, which names no component, so the scanner has not opened; request code 1 is the
        // code the calls below must pass.
        assertNull(shadowOf(main).getNextStartedActivityForResult().intent.getComponent());
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);

        String[] camera = {Manifest.permission.CAMERA};
        main.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开相机权限", ShadowToast.getTextOfLatestToast());
        // Cleared so the next check proves the empty-results case shows the toast itself, not the
        // denial's leftover.
        ShadowToast.reset();
        // An empty result array, as when the prompt is cancelled, is handled like a denial.
        main.onRequestPermissionsResult(1, camera, new int[0]);
        assertEquals("请打开相机权限", ShadowToast.getTextOfLatestToast());
        // Only a grant goes on to open the scanner.
        main.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ScannerActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void scanResultChoosesBusinessChannel() {
        grantCamera();
        TyBlankCardActivity main = Robolectric.buildActivity(TyBlankCardActivity.class).setup().get();
        String[] titles = {"欢迎使用业务办理通道", "欢迎使用用户实名制补全业务通道", "欢迎使用用户自助全程办理通道", "欢迎使用VIP业务办理通道"};
        // Each channel 1 to 4 is tried in both forms, prefixed text and URL, and both must give
        // titles[type - 1] and an empty phone; for example type 3 gives the self-service title.
        for (int type = 1; type <= 4; type++) {
            for (String code : new String[]{"小白客户端二维码-" + type, TYPE_URL + type}) {
                Intent next = scan(main, R.id.iv_sao, code);
                // The scanned code is the assertion message, so a failure names the input that
                // broke.
                assertEquals(code, TyBusinessActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(code, titles[type - 1], next.getStringExtra("title"));
                assertEquals(code, "", next.getStringExtra("phone"));
            }
        }
        // Type 5 lands on the self-service title, the same as type 3, and carries the agentCode
        // value through as the phone extra.
        Intent selfService = scan(main, R.id.iv_sao, TYPE_URL + "5&agentCode=13800138000");
        assertEquals("欢迎使用用户自助全程办理通道", selfService.getStringExtra("title"));
        assertEquals("13800138000", selfService.getStringExtra("phone"));

        // Type 6 is outside the known channels: nothing starts and the wrong-code toast shows.
        assertNull(scan(main, R.id.iv_sao, TYPE_URL + "6"));
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the business screen with title and phone extras, the two extras a scan from the main
     * screen passes.
     */
    private static TyBusinessActivity business(String title, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TyBusinessActivity.class)
                .putExtra("title", title).putExtra("phone", phone);
        return Robolectric.buildActivity(TyBusinessActivity.class, intent).setup().get();
    }

    /** Focuses the ICCID field and waits until its watcher, added from a thread, opens the approval page. */
    private static Intent typeFirstIccid(TyBusinessActivity activity) throws InterruptedException {
        EditText field = (EditText) activity.findViewById(R.id.et_iccid);
        field.requestFocus();
        // Up to 500 rounds of about 10 ms; each idles the looper so the watcher's addition can
        // land, then sets the text again, because text set before the watcher existed triggers
        // nothing.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            field.setText(ICCID);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the ICCID watcher was never added");
    }

    @Test
    public void businessScreenSendsIccidOfNineteenCharacters() throws Exception {
        TyBusinessActivity activity = business("欢迎使用VIP业务办理通道", "13800138000");
        assertEquals("天翼小白卡", ((TextView) activity.findViewById(R.id.xiaobai_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_close).getVisibility());
        assertEquals("欢迎使用VIP业务办理通道", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // This first send also confirms the watcher is in place for the checks that follow.
        Intent next = typeFirstIccid(activity);
        assertEquals(CardAproveActivity.class.getName(), next.getComponent().getClassName());
        // The VIP channel's type code is 4, as businessChannelsMapToTypeCodes maps it.
        assertEquals("4", next.getStringExtra("title"));
        assertEquals(ICCID, next.getStringExtra("iccid"));
        assertEquals("13800138000", next.getStringExtra("phoneNum"));
        EditText field = (EditText) activity.findViewById(R.id.et_iccid);
        // The field is emptied after sending, so the same ICCID can be typed again to trigger a
        // new send.
        assertEquals("", field.getText().toString());

        // One character short and one too many: neither may start a page.
        field.setText(ICCID.substring(1));
        field.setText(ICCID + "0");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Focusing again may add another watcher from a thread; the sleep and idle give it time to
        // land, so a duplicate send would show up below.
        field.clearFocus();
        field.requestFocus();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        field.setText(ICCID);
        assertEquals(ICCID, shadowOf(activity).getNextStartedActivity().getStringExtra("iccid"));
        assertNull("one watcher however often the field is focused", shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.btn_back);
        // Back closes the business screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void businessChannelsMapToTypeCodes() {
        String[][] channels = {{"欢迎使用业务办理通道", "1"}, {"欢迎使用用户实名制补全业务通道", "2"},
                {"欢迎使用用户自助全程办理通道", "3"}, {"欢迎使用VIP业务办理通道", "4"}};
        // The presenter bound to a business screen; setBusinessType takes a channel title and
        // getTypeCode gives its code, 1 to 4 in the order listed.
        TyBusinessPresenter presenter = PresenterManager.getInstance()
                .bindView(TyBusinessContract.Presenter.class, business("欢迎使用业务办理通道", ""));
        for (String[] channel : channels) {
            presenter.setBusinessType(channel[0]);
            assertEquals(channel[0], channel[1], presenter.getTypeCode());
        }
    }

    @Test
    public void scannedIccidFillsFieldAndOpensApprovalPage() throws Exception {
        TyBusinessActivity activity = business("欢迎使用用户自助全程办理通道", "");
        click(activity, R.id.bt_saotiao);
        // Request code 1, as on the main screen, but a denial here shows its own toast text.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许相机使用二维码扫描仪", ShadowToast.getTextOfLatestToast());

        // Waits for the watcher and consumes the page it starts, so the next started activity read
        // below is the one from the scan.
        typeFirstIccid(activity);
        grantCamera();
        Intent next = scan(activity, R.id.bt_saotiao, "8986030000000000001");
        assertEquals(CardAproveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8986030000000000001", next.getStringExtra("iccid"));
        // The self-service channel's code is 3.
        assertEquals("3", next.getStringExtra("title"));
    }
}
