/*
 * Gives subclasses static helpers that build activities through Robolectric, drive the paused main
 * looper, send touch events, and read dialogs and rendered pixels. Every builder and most actions
 * end with idle(), so work posted to the main thread has run before the test asserts.
 * reportPurchase feeds a purchase into the billing helper of the running ColoringBook.
 * ColoringBook then sets isPurchased through its listener, just as it does for a purchase update
 * from the store.
 */
package com.welrevel.coloringbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Base of the screen tests: a landscape screen, real pixels, Picasso's provider created as the
 * system creates the providers of the manifest, and the gestures and dialogs the tests use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @Before
    public void createProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Opens the colouring screen of a category, as a tap on the category does. */
    static ActivityController<MainActivity> colouring(int catId) {
        // Uses the same extra key that a category tap sends, as the selection test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Cat_Id", catId);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views get laid out.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    static FreeDrawActivity freeDraw() {
        FreeDrawActivity activity = Robolectric.buildActivity(FreeDrawActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The main looper is paused under Robolectric, so posted messages run only when a test idles
     * it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work handed to another thread. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 200 times, about 10 ms apart, so for roughly two seconds. It returns
        // quietly on timeout, so the caller must still assert the condition.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    static void touch(View view, int action, long downTime, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch, so a view must not keep a reference to
        // it.
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, x, y);
        touch(view, MotionEvent.ACTION_UP, now, now + 300, x, y);
    }

    static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, fromX, fromY);
        // A single move straight to the end point makes the stroke one straight segment.
        touch(view, MotionEvent.ACTION_MOVE, now, now + 20, toX, toY);
        touch(view, MotionEvent.ACTION_UP, now, now + 40, toX, toY);
    }

    static Bitmap render(View view) {
        // The view must already be laid out, since createBitmap throws IllegalArgumentException
        // for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is not an AlertDialog or has been dismissed, so
        // tests can assert that no alert is showing.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void answer(AlertDialog dialog, int button) {
        // button is a DialogInterface constant such as BUTTON_POSITIVE; idle lets the work the
        // click posts finish.
        dialog.getButton(button).performClick();
        idle();
    }

    /** The store reports a completed purchase of the unlock product, as Play Billing would. */
    static void reportPurchase() throws Exception {
        // Marked acknowledged, so handlePurchases sends no acknowledge request.
        Purchase purchase = new Purchase("{\"productIds\":[\"coloringbook_inapp1\"],\"purchaseToken\":\"token\","
                + "\"purchaseState\":0,\"acknowledged\":true}", "signature");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Calls the listener method directly, which runs handlePurchases, adds the purchase to
        // ownedPurchases and sets ColoringBook.isPurchased.
        ColoringBook.getInstance().billingClientHelper.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        idle();
    }
}
