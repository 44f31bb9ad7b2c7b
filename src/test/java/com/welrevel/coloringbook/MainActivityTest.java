/*
 * Exercises the colouring screen for category 2: the picture list and its locks, the purchase
 * dialog, brush strokes clipped by the picture's outline, fill mode with its flood fill, zoom and
 * hints, and the dialogs that guard unsaved work. Each test opens the screen through start, which
 * keeps the controller and activity in fields so that view, picture and fillView read the current
 * instance. Tests that restart destroy the old controller first, so the new start reads back what
 * was saved. Touches are built from raw MotionEvents, and asynchronous fills are awaited by
 * polling bitmap pixels.
 */
package com.welrevel.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class MainActivityTest extends AppTest {

    /**
     * BLACK and GREY are the tints the undo and redo icons carry when they can and cannot act, as
     * assertTint compares them.
     */
    private static final int BLACK = Color.BLACK;
    private static final int GREY = Color.parseColor("#D3D3D3");

    /**
     * Replaced on every start and kept so a test can pause, stop and destroy the old instance
     * before starting again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Launches the screen for a category and stores both the controller and the activity. Every
     * later lookup goes through the stored activity, so this must run before view or picture.
     */
    private MainActivity start(int catId) {
        controller = colouring(catId);
        activity = controller.get();
        return activity;
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the item view bound at an adapter position. findViewHolderForAdapterPosition gives
     * null for a position that is not laid out, so a position off screen would throw here.
     */
    private View picture(int position) {
        RecyclerView images = view(R.id.rv_images);
        return images.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the image inside the item, then idles the main looper so posted work such as speech
     * or a dialog has run before the test checks.
     */
    private void choosePicture(int position) {
        picture(position).findViewById(R.id.ivImage).performClick();
        idle();
    }

    /** The fill view on the canvas, drawn once as the screen draws it before a finger can tap. */
    private DrawingViewFill fillView() {
        // In fill mode the fill view is the canvas's first child. Otherwise this returns null,
        // which tests use to tell the modes apart.
        FrameLayout canvas = view(R.id.fl_canvas);
        View first = canvas.getChildAt(0);
        if (!(first instanceof DrawingViewFill)) {
            return null;
        }
        ((DrawingViewFill) first).getBitmap();
        return (DrawingViewFill) first;
    }

    /**
     * Icons are tinted with a SRC_ATOP colour filter, so the expected filter is rebuilt from
     * colour and mode and compared whole.
     */
    private void assertTint(int colour, ImageView icon) {
        assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
    }

    @Test
    public void listsTheCategorysPicturesAndSpeaksTheChosenOne() {
        start(2);
        RecyclerView images = view(R.id.rv_images);
        // Category 2 holds 17 pictures. Only positions 0 to 2 are free, so position 3 is the first
        // with a visible lock.
        assertEquals(17, images.getAdapter().getItemCount());
        for (int position = 0; position < 4; position++) {
            int lock = picture(position).findViewById(R.id.clLock).getVisibility();
            assertEquals(position < 3 ? View.GONE : View.VISIBLE, lock);
        }

        // Choosing the same picture twice speaks its name each time, so the spoken list holds
        // "Banana" twice.
        choosePicture(1);
        choosePicture(1);

        assertEquals(java.util.Arrays.asList("Banana", "Banana"),
                shadowOf(ColoringBook.getInstance().getTextToSpeech()).getSpokenTextList());
    }

    @Test
    public void aLockedPictureShowsThePurchaseDialogWithTheCachedPriceElseTheUnlockText() {
        start(2);
        choosePicture(3);
        // Position 3 is locked, so choosing it opens the purchase dialog and nothing is spoken.
        assertTrue(activity.purchaseDialog.isShowing());
        Button buy = activity.purchaseDialog.findViewById(R.id.btn_purchase);
        // With no cached price saved, the button falls back to the unlock text.
        assertEquals("Unlock all pictures", buy.getText().toString());
        assertTrue(shadowOf(ColoringBook.getInstance().getTextToSpeech()).getSpokenTextList().isEmpty());
        // No product details came from the store, so the button only closes the dialog.
        buy.performClick();
        assertFalse(activity.purchaseDialog.isShowing());

        // A price saved under PRICE_TEXT before the next start becomes the button text, so the
        // dialog takes its label from the cached preference.
        PreferenceManager.savePref(MainActivity.PRICE_TEXT, "1,99 €");
        start(2);
        buy = activity.purchaseDialog.findViewById(R.id.btn_purchase);
        assertEquals("1,99 €", buy.getText().toString());
    }

    @Test
    public void aReportedPurchaseUnlocksTheList() throws Exception {
        start(2);
        assertFalse(ColoringBook.getInstance().isPurchased);

        // After the reported purchase the app-wide isPurchased flag is set and the list rebinds
        // with every lock hidden.
        reportPurchase();

        assertTrue(ColoringBook.getInstance().isPurchased);
        assertEquals(View.GONE, picture(3).findViewById(R.id.clLock).getVisibility());
        choosePicture(3);
        assertFalse(activity.purchaseDialog.isShowing());
        assertEquals("Grape", spokenLast());
    }

    @Test
    public void onAPaidPictureOnceUnpaidToolsAndCanvasShowThePurchaseDialog() throws Exception {
        start(2);
        reportPurchase();
        choosePicture(3);
        // As after the purchase is consumed.
        ColoringBook.getInstance().isPurchased = false;

        view(R.id.cv_colour).performClick();
        assertTrue(activity.purchaseDialog.isShowing());
        assertEquals(View.GONE, view(R.id.rl_color_grid).getVisibility());
        activity.purchaseDialog.dismiss();

        DrawingView drawing = view(R.id.drawing_view);
        // A stroke made while unpaid opens the dialog and stores no path.
        stroke(drawing, 20, 20, 60, 40);
        assertTrue(activity.purchaseDialog.isShowing());
        assertEquals(0, drawing.paths.size());
    }

    /**
     * The last text handed to the shadowed TextToSpeech of the app singleton.
     */
    private String spokenLast() {
        return shadowOf(ColoringBook.getInstance().getTextToSpeech()).getLastSpokenText();
    }

    @Test
    public void strokesStayOnlyWhereTheOutlineIsTransparentAndUndoRedoThem() {
        start(2);
        DrawingView drawing = view(R.id.drawing_view);
        ImageView undo = view(R.id.iv_undo);
        ImageView redo = view(R.id.iv_redo);
        int red = Color.parseColor("#cc0000");

        // Outside the picture's shape the outline is transparent: the stroke stays.
        stroke(drawing, 20, 20, 60, 40);
        // Starting at (20, 20) lies outside the shape, so the stroke is stored and its midpoint
        // (40, 30) shows the default colour. Undo turns black because there is now something to
        // undo.
        assertEquals(1, drawing.paths.size());
        assertEquals(red, render(drawing).getPixel(40, 30));
        assertTint(BLACK, undo);

        // Inside the white shape the outline is opaque: the stroke is dropped and not drawn.
        stroke(drawing, 300, 240, 340, 260);
        // The count stays at 1 because the stroke over the opaque part of the outline is discarded
        // before it is stored.
        assertEquals(1, drawing.paths.size());
        assertEquals(0, render(drawing).getPixel(320, 250));

        view(R.id.iv_undo).performClick();
        assertEquals(0, drawing.paths.size());
        // With nothing left to undo, undo turns grey and redo turns black, so the tints follow
        // whether each history is empty.
        assertTint(GREY, undo);
        assertTint(BLACK, redo);
        assertEquals(0, render(drawing).getPixel(40, 30));

        view(R.id.iv_redo).performClick();
        assertEquals(1, drawing.paths.size());
        assertTint(GREY, redo);
        assertEquals(red, render(drawing).getPixel(40, 30));

        // Beside the first stroke, on the corner of its bounds, the outline is still transparent.
        stroke(drawing, 90, 20, 60, 20);
        assertEquals(2, drawing.paths.size());
    }

    @Test
    public void colourBrushAndEraserAreChosenAndTheChoicesAreRestored() {
        start(2);
        String[] colours = activity.getResources().getStringArray(R.array.default_color_choice_values);
        View grid = view(R.id.rl_color_grid);

        view(R.id.cv_colour).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        GridView colourGrid = view(R.id.color_grid);
        // Item 9 selects colours[9], and the grid hides itself once a colour is picked.
        colourGrid.performItemClick(colourGrid.getChildAt(9), 9, 9);
        assertEquals(View.GONE, grid.getVisibility());

        view(R.id.cv_brush).performClick();
        RecyclerView brushes = view(R.id.rv_brush);
        assertEquals(View.VISIBLE, brushes.getVisibility());
        brushes.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ivBrushSize).performClick();
        // After a pick the brush list becomes INVISIBLE, while the colour grid becomes GONE.
        assertEquals(View.INVISIBLE, brushes.getVisibility());

        // Destroying and restarting checks that the colour and the brush carry over to a new
        // instance.
        controller.pause().stop().destroy();
        start(2);
        int chosen = Color.parseColor(colours[9]);
        // The colour button's background icon is tinted with the restored colour.
        assertTint(chosen, view(R.id.iv_colour_bg));
        DrawingView drawing = view(R.id.drawing_view);
        stroke(drawing, 20, 60, 80, 60);
        // Brush position 4 is brush1_icon, the 40dp brush1: the stroke reaches 18 px above its line.
        assertEquals(chosen, render(drawing).getPixel(50, 42));

        view(R.id.cv_eraser).performClick();
        stroke(drawing, 20, 60, 80, 60);
        // Erasing over the same line turns its centre opaque white.
        assertEquals(Color.WHITE, render(drawing).getPixel(50, 60));
    }

    @Test
    public void aTapFillsTheShapeInsideItsOutlineAndUndoRedoRefillIt() throws Exception {
        // The mode preference is read at start, so saving "fill" first opens the screen in fill
        // mode.
        PreferenceManager.savePref("pref_selected_mode", "fill");
        start(2);
        DrawingViewFill fill = fillView();
        assertNotNull(fill);
        int red = Color.parseColor("#cc0000");
        // Before any tap, (400, 240) inside the shape is white.
        assertEquals(Color.WHITE, fill.getBitmap().getPixel(400, 240));

        // A second tap while the first fill is still waiting to run finds the shape filled.
        new TaskRunner().executeAsync(() -> {
            Thread.sleep(500);
            return null;
        }, result -> { });
        tap(fill, 400, 240);
        // Advancing the main looper 200 ms lets the first tap be handled while the 500 ms task
        // still sleeps.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        tap(fill, 400, 240);
        waitFor(() -> fill.getBitmap().getPixel(400, 240) == red);
        // undoCount 1 shows that the second tap, on a shape already red, recorded no second fill.
        assertEquals(1, fill.undoCount);
        assertEquals(red, fill.getBitmap().getPixel(400, 240));
        assertEquals(red, fill.getBitmap().getPixel(300, 150));
        // The outline and the transparent surroundings keep their colours.
        assertEquals(0, fill.getBitmap().getPixel(20, 20));
        assertEquals(Color.BLACK, fill.getBitmap().getPixel(400, 73));
        assertTint(BLACK, view(R.id.iv_undo));

        view(R.id.iv_undo).performClick();
        // Undo and redo of a fill also finish later, so each step waits on the pixel before
        // asserting.
        waitFor(() -> fill.getBitmap().getPixel(400, 240) == Color.WHITE);
        assertEquals(Color.WHITE, fill.getBitmap().getPixel(400, 240));
        assertTint(GREY, view(R.id.iv_undo));
        assertTint(BLACK, view(R.id.iv_redo));

        view(R.id.iv_redo).performClick();
        waitFor(() -> fill.getBitmap().getPixel(400, 240) == red);
        assertEquals(red, fill.getBitmap().getPixel(400, 240));
    }

    @Test
    public void aDoubleTapZoomsInAndOutAndADragPansTheZoomedPicture() {
        PreferenceManager.savePref("pref_selected_mode", "fill");
        start(2);
        DrawingViewFill fill = fillView();
        // Right of the shape at scale 1; inside it at scale 1.5.
        assertEquals(0, fill.getBitmap().getPixel(700, 240));

        // A double tap zooms in. getBitmap reflects the zoom, so the same point (700, 240) now
        // lands on the white inside of the shape.
        doubleTap(fill, 20, 20);
        assertEquals(Color.WHITE, fill.getBitmap().getPixel(700, 240));

        // One finger goes down at (400, 300) and drags 200 px up and left over 150 ms. Panning the
        // zoomed picture this way makes both scroll offsets positive.
        long now = SystemClock.uptimeMillis();
        touch(fill, MotionEvent.ACTION_DOWN, now, now, 400, 300);
        touch(fill, MotionEvent.ACTION_MOVE, now, now + 50, 300, 200);
        touch(fill, MotionEvent.ACTION_MOVE, now, now + 100, 200, 100);
        touch(fill, MotionEvent.ACTION_UP, now, now + 150, 200, 100);
        assertTrue(fill.getScrollX() > 0);
        assertTrue(fill.getScrollY() > 0);

        // A second double tap zooms back out, which resets the scroll to 0 and returns (700, 240)
        // to the transparent surroundings.
        doubleTap(fill, 20, 20);
        assertEquals(0, fill.getScrollX());
        assertEquals(0, fill.getBitmap().getPixel(700, 240));
    }

    /**
     * Two down-up pairs start 50 ms apart at one point, each press lasting 20 ms, so the gesture
     * falls within a double-tap timeout. idle then runs whatever the gesture posted.
     */
    private static void doubleTap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, x, y);
        touch(view, MotionEvent.ACTION_UP, now, now + 20, x, y);
        touch(view, MotionEvent.ACTION_DOWN, now + 50, now + 50, x, y);
        touch(view, MotionEvent.ACTION_UP, now + 50, now + 70, x, y);
        idle();
    }

    @Test
    public void theFillHintsShowUntilTapAndPinchAreDoneAndAreRemembered() throws Exception {
        PreferenceManager.savePref("pref_selected_mode", "fill");
        start(2);
        FrameLayout canvas = view(R.id.fl_canvas);
        View popup = view(R.id.ll_pinch_info_popup);
        TextView hint = view(R.id.tv_pinch_info_text);
        // The hint popup starts as a visible child of the canvas, showing the tap-to-fill text.
        assertEquals(canvas, popup.getParent());
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(activity.getString(R.string.msg_tap_to_fill_colour), hint.getText().toString());

        DrawingViewFill fill = fillView();
        tap(fill, 400, 240);
        // After the first fill the hint changes to pinch-to-zoom. The wait polls until both the
        // fill and the text change are done.
        waitFor(() -> fill.undoCount == 1 && hint.getText().toString().equals(activity.getString(R.string.msg_pinch_to_zoom)));
        // An extra second of looper time shows that the pinch hint stays rather than timing out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.msg_pinch_to_zoom), hint.getText().toString());

        pinch(fill);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A pinch takes the popup off the canvas and records it in a preference. A later start
        // then has no popup in its layout at all.
        assertNotEquals(canvas, popup.getParent());
        assertTrue(PreferenceManager.getPref("pref_pinch_zoom_info_clicked", false));

        controller.pause().stop().destroy();
        start(2);
        assertNull(view(R.id.ll_pinch_info_popup));
    }

    /** Two fingers move apart, as a pinch to zoom in. */
    private static void pinch(View view) {
        long now = SystemClock.uptimeMillis();
        // The first finger goes down at x = 300. The second joins at x = 500 as pointer index 1,
        // which is encoded into the action's high bits.
        touch(view, MotionEvent.ACTION_DOWN, now, now, 300, 240);
        pointers(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), now, now + 10, 300, 500);
        // Each of the five moves spreads the fingers another 20 px apart on each side. By step 5
        // they sit at 200 and 600, twice the starting gap of 200.
        for (int step = 1; step <= 5; step++) {
            pointers(view, MotionEvent.ACTION_MOVE, now, now + 10 + step * 20, 300 - step * 20, 500 + step * 20);
        }
        pointers(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), now, now + 140, 200, 600);
        touch(view, MotionEvent.ACTION_UP, now, now + 150, 200, 240);
    }

    /**
     * Builds one two-pointer event with finger ids 0 and 1, both at y = 240, and dispatches it.
     * The event is recycled afterwards and must not be used again.
     */
    private static void pointers(View view, int action, long downTime, long time, float firstX, float secondX) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[] xs = {firstX, secondX};
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 240;
        }
        // The trailing arguments are meta state 0, button state 0, x and y precision 1, device id
        // 0, edge flags 0, source 0 and flags 0.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void switchingModeAsksFirstWhenThereIsUnsavedWork() throws Exception {
        start(2);
        // Switching from draw to fill with no strokes opens no dialog and saves "fill" as the
        // mode.
        view(R.id.cv_fill).performClick();
        idle();
        assertNull(latestAlert());
        DrawingViewFill fill = fillView();
        assertNotNull(fill);
        assertEquals("fill", PreferenceManager.getPref("pref_selected_mode", ""));

        tap(fill, 400, 240);
        waitFor(() -> fill.undoCount == 1);
        // Once a fill exists, asking for brush mode raises the change-mode dialog. The negative
        // answer keeps the same fill view instance.
        view(R.id.cv_brush).performClick();
        AlertDialog ask = latestAlert();
        assertEquals(activity.getString(R.string.msg_change_mode), message(ask));
        answer(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(fill, fillView());

        view(R.id.cv_brush).performClick();
        answer(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        // The positive answer removes the fill view and saves "draw".
        assertNull(fillView());
        assertEquals("draw", PreferenceManager.getPref("pref_selected_mode", ""));
    }

    @Test
    public void choosingAnotherPictureAsksFirstWhenThereIsUnsavedWork() {
        start(2);
        DrawingView drawing = view(R.id.drawing_view);
        stroke(drawing, 20, 20, 60, 40);

        // With a stroke on the canvas, choosing another picture asks first. The negative answer
        // keeps the stroke, and picture 0 stays marked with the gray background.
        choosePicture(2);
        AlertDialog ask = latestAlert();
        assertEquals(activity.getString(R.string.msg_change_image), message(ask));
        answer(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, drawing.paths.size());
        assertEquals(((android.graphics.drawable.ColorDrawable) picture(0).getBackground()).getColor(),
                activity.getColor(R.color.gray));

        choosePicture(2);
        // The positive answer clears the strokes and speaks the picture at position 2.
        answer(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, drawing.paths.size());
        assertEquals("Cherry", spokenLast());
    }

    @Test
    public void backClosesTheColourGridThenAsksWhenThereIsUnsavedWork() {
        start(2);
        view(R.id.cv_colour).performClick();
        // Back first closes the open colour grid and does not finish.
        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.rl_color_grid).getVisibility());
        assertFalse(activity.isFinishing());

        stroke(view(R.id.drawing_view), 20, 20, 60, 40);
        view(R.id.iv_back).performClick();
        AlertDialog ask = latestAlert();
        assertEquals(activity.getString(R.string.back_press_message), message(ask));
        answer(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        view(R.id.iv_back).performClick();
        answer(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // A confirmed back also stores back_from_main as true.
        assertTrue(PreferenceManager.getPref("back_from_main", false));
    }
}
