/*
 * Runs the scanner screen under Robolectric against real QR pictures that picture writes to disk:
 * one named by the camera.picture system property for the camera scan, others under external
 * storage for the album flow through the photo picker. Results are carried between screens by hand
 * with receiveResult, since separately built activities do not pass results to each other. Work
 * that completes later is awaited with waitFor, which NetworkTest also uses.
 */
package com.evlevio.userblankcard_android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlevio.userblankcard_android.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import me.dm7.barcodescanner.zbar.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The scanner screen: camera scan, album scan through the photo picker, permission, back. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    @After
    public void noCamera() {
        // Without this, the picture set by the camera scan test would stay for later tests, whose
        // scanners are expected to find nothing.
        System.clearProperty("camera.picture");
    }

    /** A PNG of the QR code of text, or of a blank square when text is null. */
    static File picture(File file, String text) throws Exception {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // An empty 200-module matrix stays all white; the UTF-8 hint lets the encoder take the
        // non-ASCII texts used here.
        BitMatrix matrix = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
                java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set modules become black and all others white, one pixel per module.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        file.getParentFile().mkdirs();
        // The data is always PNG whatever the extension, so blank2.jpg is a PNG named .jpg; the
        // picker filters only by extension.
        ImageIO.write(image, "png", file);
        return file;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, idling the main looper each time so work posted back runs;
        // the final assert fails the test if the condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void cameraScanGoesBackToTheMainScreenWhichRoutesIt() throws Exception {
        // The camera picture encodes channel 2's text code.
        System.setProperty("camera.picture", picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png"), "小白客户端二维码-2").getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TyBlankCardActivity main = Robolectric.buildActivity(TyBlankCardActivity.class).setup().get();
        main.findViewById(R.id.iv_sao).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Drops the duplicate of the scanner request from the plain started queue, so the read
        // after receiveResult sees only the business screen.
        shadowOf(main).getNextStartedActivity();

        // Built from the main screen's request intent and expected to finish on its own, hence the
        // wait.
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, request.intent).setup().get();
        waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // Hands the scanner's result to the main screen, which routes it like any scan: channel 2
        // gives the real-name completion title.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("欢迎使用用户实名制补全业务通道", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void scannerWithoutPictureStaysAndEmptyScanFails() {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // Idling lets any startup work run; with no picture property the scanner must still be
        // open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanner.isFinishing());
        assertEquals("天翼小白卡", ((TextView) scanner.findViewById(R.id.xiaobai_title)).getText().toString());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.GONE, scanner.findViewById(R.id.btn_close).getVisibility());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.xiaobai_photo_album).getVisibility());

        // An empty scan result shows the failure toast and closes the scanner with
        // RESULT_CANCELED.
        scanner.handleResult(new Result(""));
        assertEquals("Scan failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertTrue(scanner.isFinishing());

        ScannerActivity other = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // Back also closes with RESULT_CANCELED.
        other.findViewById(R.id.btn_back).performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }

    @Test
    public void storagePermissionIsAskedAndTheGrantRunsTheCheckAgain() {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // The scanner asks for storage on creation, with request code 1.
        ShadowActivity.PermissionsRequest asked = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        scanner.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial asks nothing more, so the last request is still the same object.
        assertSame(asked, shadowOf(scanner).getLastRequestedPermission());
        scanner.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // After a grant the check runs again and, since the shadow application still lacks the
        // permission, records a new request.
        assertNotSame(asked, shadowOf(scanner).getLastRequestedPermission());
    }

    private static void layout(View view) {
        // An exact 320 by 480 measure and layout make a RecyclerView create its item views; before
        // that getChildCount is zero.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 480);
    }

    @Test
    public void albumPictureIsPickedFromItsFolderAndDecoded() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // Three pictures: a QR under Pictures and two blanks under DCIM, the .jpg one also matched
        // by its extension.
        File qr = picture(new File(storage, "Pictures/qr.png"), "小白客户端二维码-4");
        picture(new File(storage, "DCIM/blank.png"), null);
        picture(new File(storage, "DCIM/blank2.jpg"), null);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        scanner.findViewById(R.id.xiaobai_photo_album).performClick();
        ShadowActivity.IntentForResult request = shadowOf(scanner).getNextStartedActivityForResult();
        // The album button starts the picker with request code 666.
        assertEquals(666, request.requestCode);

        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, request.intent).setup().get();
        TextView title = (TextView) picker.findViewById(cn.bingoogolapple.photopicker.R.id.tv_photo_picker_title);
        RecyclerView photos = (RecyclerView) picker.findViewById(cn.bingoogolapple.photopicker.R.id.rv_photo_picker_content);
        // Folders sort by directory path, so DCIM comes before Pictures and is shown first, with
        // its two pictures.
        assertEquals("DCIM", title.getText().toString());
        assertEquals(2, photos.getAdapter().getItemCount());

        title.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View folders = popup.getContentView();
        layout(folders);
        RecyclerView folderList = (RecyclerView) folders.findViewById(cn.bingoogolapple.photopicker.R.id.rv_photo_folder_content);
        // Both folders are listed; the second row is Pictures with a count of 1.
        assertEquals(2, folderList.getChildCount());
        View second = folderList.getChildAt(1);
        assertEquals("Pictures", ((TextView) second.findViewById(cn.bingoogolapple.photopicker.R.id.tv_item_photo_folder_name)).getText().toString());
        assertEquals("1", ((TextView) second.findViewById(cn.bingoogolapple.photopicker.R.id.tv_item_photo_folder_count)).getText().toString());
        second.performClick();
        assertEquals("Pictures", title.getText().toString());
        assertEquals(1, photos.getAdapter().getItemCount());

        layout(photos);
        // Tapping the single photo returns its path at once and closes the picker.
        photos.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(qr.getPath(), BGAPhotoPickerActivity.getSelectedImages(shadowOf(picker).getResultIntent()).get(0));

        // The picker's result is handed to the scanner by hand; the scanner finishes some time
        // later, hence the wait.
        shadowOf(scanner).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(scanner::isFinishing);
        assertEquals("小白客户端二维码-4", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void albumPictureWithoutQrCodeIsNotRecognised() throws Exception {
        File blank = picture(new File(Environment.getExternalStorageDirectory(), "DCIM/blank.png"), null);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        scanner.findViewById(R.id.xiaobai_photo_album).performClick();
        ShadowActivity.IntentForResult request = shadowOf(scanner).getNextStartedActivityForResult();
        // Builds the picker's result directly under the picker's extra key, skipping the picker
        // screen.
        Intent picked = new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new java.util.ArrayList<>(java.util.Collections.singletonList(blank.getPath())));
        shadowOf(scanner).receiveResult(request.intent, Activity.RESULT_OK, picked);
        waitFor(() -> "未识别此图片".equals(ShadowToast.getTextOfLatestToast()));
        // A picture without a readable code shows the toast but leaves the scanner open with no
        // result.
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getResultIntent());
    }
}
