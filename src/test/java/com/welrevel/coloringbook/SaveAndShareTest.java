/*
 * Tests saving and sharing drawings from the colouring and free-draw screens, with the public
 * Pictures folder redirected to a temporary directory. Each test starts from an emptied ColourBook
 * folder and grants or withholds READ_MEDIA_IMAGES. It then clicks save or share, confirms the
 * dialog, and checks the JPEG written, the toast and media scan, or the intent handed to the
 * chooser. The denied case goes through the app's explanation dialog, the system request and the
 * settings dialog, in that order.
 */
package com.welrevel.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class SaveAndShareTest extends AppTest {

    /**
     * Static, so one temporary directory serves every test in the run. It is created on first need
     * only.
     */
    private static Path storage;

    /**
     * Saved pictures go to a ColourBook subfolder of the public Pictures directory.
     */
    private static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ColourBook");
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /**
     * Expects exactly one .jpg, which holds only because the folder is emptied before each test.
     */
    private static File onlySavedPicture() {
        File[] files = folder().listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        return files[0];
    }

    /**
     * JPEG compression shifts colours, so pixels match when the summed channel differences stay
     * below 40. For example, cc0000 against ca0204 gives 2 + 2 + 4 = 8. Alpha is ignored.
     */
    private static void assertNear(int expected, int actual) {
        int distance = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected), distance < 40);
    }

    /**
     * As on a device, the public Pictures folder lies in the shared storage that FileProvider
     * maps, at one place for the whole run, since FileProvider keeps the roots it has read.
     */
    @Before
    public void sharedStorage() throws IOException {
        if (storage == null) {
            storage = Files.createTempDirectory("shared-storage");
        }
        // Both the external storage root and the public directory point at the same temporary
        // folder.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // listFiles returns null while the folder does not exist yet, so null counts as empty. Any
        // leftover file that fails to delete fails the test here.
        File[] saved = folder().listFiles();
        for (File file : saved == null ? new File[0] : saved) {
            assertTrue(file.delete());
        }
    }

    @Test
    public void saveWritesTheDrawingWithTheStripAndSticker() {
        grantStorage();
        MainActivity activity = colouring(2).get();
        View canvas = activity.findViewById(R.id.fl_canvas);
        stroke(activity.findViewById(R.id.drawing_view), 20, 20, 60, 40);

        activity.findViewById(R.id.cv_save).performClick();
        AlertDialog confirm = latestAlert();
        assertEquals(activity.getString(R.string.msg_save_drawing), message(confirm));
        answer(confirm, DialogInterface.BUTTON_POSITIVE);

        File saved = onlySavedPicture();
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved image is as wide as the canvas and 60 px taller, with the extra height forming
        // a strip below it.
        assertEquals(canvas.getWidth(), picture.getWidth());
        assertEquals(canvas.getHeight() + 60, picture.getHeight());
        // The drawing view may sit offset inside the canvas, so the stroke's x is shifted by the
        // view's left edge.
        assertNear(Color.parseColor("#cc0000"), picture.getPixel(40 + activity.findViewById(R.id.drawing_view).getLeft(), 30));
        // At mid-height of the strip, 30 px below the canvas, it is #FFF8E1 near the left edge and
        // #FFB300 110 px in from the right.
        assertNear(Color.parseColor("#FFF8E1"), picture.getPixel(5, canvas.getHeight() + 30));
        assertNear(Color.parseColor("#FFB300"), picture.getPixel(canvas.getWidth() - 110, canvas.getHeight() + 30));
        assertEquals(activity.getString(R.string.msg_drawing_saved), ShadowToast.getTextOfLatestToast());
        // The saved file's absolute path is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        // The undo icon is visible once the save has finished.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_undo).getVisibility());
    }

    @Test
    public void aDeniedPermissionSavesNothingAndLeadsToTheAppSettings() {
        MainActivity activity = colouring(2).get();
        activity.findViewById(R.id.cv_save).performClick();
        // The app first says why it asks, then the system asks.
        android.app.AlertDialog why = ShadowAlertDialog.getLatestAlertDialog();
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The permission asked of the system is read back from the shadow activity.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked[0]);

        // The result callback is called directly with request code 123 and a denial, standing in
        // for the system's answer.
        activity.onRequestPermissionsResult(123, asked, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog settings = latestAlert();
        assertEquals(activity.getString(R.string.enable_storage), message(settings));
        answer(settings, DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The folder may never have been created, so a null or empty listing both count as nothing
        // saved.
        assertTrue(folder().listFiles() == null || folder().listFiles().length == 0);
    }

    @Test
    public void shareSendsTheCaptureThroughTheFileProvider() {
        grantStorage();
        MainActivity activity = colouring(2).get();
        activity.findViewById(R.id.cv_share).performClick();
        answer(latestAlert(), DialogInterface.BUTTON_POSITIVE);

        // Sharing wraps an ACTION_SEND for a JPEG in a chooser. Its stream is a content URI under
        // the app's provider authority with read permission granted, and its last segment names
        // the one file saved to the folder.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.welrevel.coloringbook.provider", uri.getAuthority());
        assertEquals(onlySavedPicture().getName(), uri.getLastPathSegment());
    }

    @Test
    public void freeDrawSavesAndSharesItsCanvas() {
        grantStorage();
        FreeDrawActivity activity = freeDraw();
        stroke(activity.findViewById(R.id.drawing_view), 300, 200, 360, 220);

        activity.findViewById(R.id.cv_save).performClick();
        answer(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        // The free-draw canvas is saved the same way, so its stroke midpoint is found at the same
        // coordinates in the file.
        Bitmap picture = BitmapFactory.decodeFile(onlySavedPicture().getPath());
        assertNear(Color.parseColor("#cc0000"), picture.getPixel(330, 210));
        assertEquals(activity.getString(R.string.msg_drawing_saved), ShadowToast.getTextOfLatestToast());
        // The back icon is visible once the save has finished.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_back).getVisibility());

        activity.findViewById(R.id.cv_share).performClick();
        answer(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welrevel.coloringbook.provider", uri.getAuthority());
    }
}
