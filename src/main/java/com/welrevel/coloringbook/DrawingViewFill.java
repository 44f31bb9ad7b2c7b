/*
 * Shows a colouring-book picture and flood-fills the tapped region with the current paint colour.
 * A tap is mapped through the last canvas matrix, scale and centring offsets into originalBitmap
 * pixels; a background FloodFillTask rewrites them and createCanvas rebuilds the overlay that
 * onDraw paints. Each fill is stored as a FillDetails in undoTasks; undo and redo replay it with
 * its colours swapped or restored and report counts to an UndoRedoListener. Pinch, scroll, fling
 * and double tap share the scale field and the view's scroll offsets. Taps need the six-argument
 * constructor, then setupDrawing once the view is sized, then one onDraw.
 */
package com.welrevel.coloringbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welrevel.coloringbook.billing.BillingClientHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

public class DrawingViewFill extends View {

    /**
     * The canvas passed to the latest onDraw, kept after drawing; onTouchEvent reads its clip
     * bounds, so a tap before the first draw finds it null.
     */
    private Canvas drawCanvas;
    private Paint drawPaint;

    /**
     * Becomes true on the first accepted fill; nothing in this class sets it back to false.
     */
    public boolean editimage_fill = false;
    /**
     * The counts track the sizes of undoTasks and redoTasks; undo and redo act only while their
     * count is positive and not above its list size.
     */
    int undoCount = 0;
    int redoCount = 0;
    /**
     * Fills in the order they were made, so the last entry is the next one undone; redoTasks holds
     * undone fills, last undone first to redo, and any new fill empties it.
     */
    ArrayList<FillDetails> undoTasks = new ArrayList<>();
    ArrayList<FillDetails> redoTasks = new ArrayList<>();
    /**
     * Field initialisers run after super(context), so getContext() is already set here;
     * colorValidation parses these strings as the colours a tap may replace.
     */
    private final String[] color_array = getContext().getResources().getStringArray(R.array.default_color_choice_values);
    /**
     * Picture index; values from freeCount upward need a purchase before touches are handled.
     */
    private int position = 0;
    /**
     * Opaque ARGB default used until setColor changes it.
     */
    private int paintColor = 0xFF660000;

    private int winX, winY;
    private int imageX, imageY;
    private int left, top, right, bottom;
    /**
     * Zoom in percent added to the image size; only zoomIn and zoomOut change it, by
     * SCALING_FACTOR, so it stays a non-negative multiple of 50.
     */
    private int scalefactor;
    private static final int SCALING_FACTOR = 50;

    /**
     * Mutable full-resolution picture; flood fills write into it and every overlay is rebuilt from
     * it.
     */
    private Bitmap originalBitmap;
    /**
     * originalBitmap resized to the view height; its width fixes startX and mapRatio in tap
     * mapping.
     */
    private Bitmap scaledBitmap;
    private Bitmap canvasBitmap;
    private Rect rectOriginalBitmap;
    /**
     * View-sized bitmap holding scaledBitmap centred horizontally at the top; canvasBitmap points
     * to the same object.
     */
    private Bitmap bitmapOverlay;
    /**
     * originalBitmap pixels per scaledBitmap pixel, e.g. 2628 / 1314 = 2.0.
     */
    private float mapRatio;
    /**
     * Vertical offset of canvasBitmap in the scaled canvas, set in onDraw and subtracted again in
     * onTouchEvent.
     */
    private int centreY;

    private int imageId;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    private OverScroller scroller;

    /**
     * 0 when not double-tap zoomed, 1 when zoomed in; onDoubleTap flips it.
     */
    private int zoomCtr = 0;

    /**
     * Event time of the previous down, or -1 right after a double tap.
     */
    private long lastTouchTime = 0;
    /**
     * isScaled marks a gesture that had a second pointer and isScrolled one that scrolled or
     * flung; either stops its ACTION_UP from filling.
     */
    private boolean isScaled;
    private boolean isScrolled;
    private int scrollX = 0, scrollY = 0;
    /**
     * Current zoom; pinch keeps it between 1.0 and 5.0, and onDraw, tap mapping, scroll bounds and
     * scroll ranges all read it.
     */
    private float scale = 1.0f;
    /**
     * Reused holder for the tap in overlay coordinates.
     */
    private final Point p1 = new Point();
    /**
     * Canvas matrix captured in onDraw after scaling; where it maps the origin gives the drawn
     * canvas origin for tap mapping.
     */
    private Matrix matrix = new Matrix();
    /**
     * MemTotal digits parsed from /proc/meminfo by getStringFromInputStream; FloodFillTask parses
     * it as an int, so it must hold digits before a fill starts.
     */
    private String RAM = "";
    private Context context;
    private RelativeLayout rl_progressbar;
    /**
     * When true, onDraw paints nothing.
     */
    public boolean isFromConstructor;
    /**
     * Pictures at positions 0 to 2 accept touches without a purchase.
     */
    private final int freeCount = 3;
    private BillingClientHelper billingClientHelper;

    /**
     * One listener serves both detectors, so scroll, fling and scale callbacks share its scaling
     * flag. setupDrawing is not called here because it needs the view's laid-out size.
     */
    public DrawingViewFill(Context context, int imageId, int position, RelativeLayout rl_progressbar, boolean isFromConstructor, BillingClientHelper billingClientHelper) {
        super(context);

        final GestureListener listener = new GestureListener();

        scaleGestureDetector = new ScaleGestureDetector(context, listener);
        gestureDetector = new GestureDetector(context, listener);
        scroller = new OverScroller(context);
        this.context = context;

        this.rl_progressbar = rl_progressbar;
        this.isFromConstructor = isFromConstructor;
        this.billingClientHelper = billingClientHelper;

        setHorizontalScrollBarEnabled(true);
        setVerticalScrollBarEnabled(true);

        context.obtainStyledAttributes(R.styleable.View).recycle();

        this.position = position;

        this.imageId = imageId;
    }

    /**
     * Leaves the detectors, scroller, context field and progress layout unset, so touch handling
     * and fills rely on the six-argument constructor.
     */
    public DrawingViewFill(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    UndoRedoListener undoRedoListener;

    public void setUndoRedoListener(UndoRedoListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }

    public interface UndoRedoListener {
        void onUndoSelected(int undoCount);

        void onRedoSelected(int redoCount);
    }

    public interface PinchZoomListener {
        void onPinchZoomDone();

        void onTapDone();
    }

    private PinchZoomListener pinchZoomListener;

    public void setPinchZoomListener(PinchZoomListener pinchZoomListener) {
        this.pinchZoomListener = pinchZoomListener;
    }

    /**
     * Must run after layout: createCanvas sizes bitmaps from getWidth and getHeight, and
     * Bitmap.createBitmap rejects a zero size. drawPaint is replaced each call but keeps the
     * chosen colour through paintColor.
     */
    public void setupDrawing(int imageId) {

        drawPaint = new Paint();
        drawPaint.setColor(paintColor);
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStyle(Paint.Style.FILL);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeWidth(1.0f);
        drawPaint.setFilterBitmap(true);

        originalBitmap = BitmapFactory.decodeResource(getResources(), imageId);

        // A decoded resource is immutable by default; this mutable ARGB_8888 copy is what flood
        // fills write into.
        originalBitmap = originalBitmap
                .copy(Bitmap.Config.ARGB_8888, true);

        createCanvas();


        // Only logged in onTouchEvent.
        rectOriginalBitmap = new Rect(0, 0, bitmapOverlay.getWidth(), bitmapOverlay.getHeight());
        invalidate();
    }


    /**
     * Rebuilds the overlay from originalBitmap each call, which is how a finished fill becomes
     * visible. The scaled copy is as tall as the view and 1.314 times that wide: a 1600 x 1000
     * view gives 1314 x 1000 drawn from x = (1600 - 1314) / 2 = 143, and a 2628-wide original
     * gives mapRatio 2.0.
     */
    private void createCanvas() {

        bitmapOverlay = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, (int) (getHeight() * 1.314), getHeight(), true);

        mapRatio = (float) originalBitmap.getWidth() / scaledBitmap.getWidth();

        Log.d("BitmapCalc", "Bitmap Width " + bitmapOverlay.getWidth());
        Log.d("BitmapCalc", "Bitmap Height " + bitmapOverlay.getHeight());
        Log.d("BitmapCalc", "Scaled Bitmap Width " + scaledBitmap.getWidth());
        Log.d("BitmapCalc", "Scaled Bitmap Height " + scaledBitmap.getHeight());
        Log.d("BitmapCalc", "Original Bitmap Width " + originalBitmap.getWidth());
        Log.d("BitmapCalc", "Original Bitmap Height " + originalBitmap.getHeight());
        Log.d("BitmapCalc", "Map Ratio " + mapRatio);

        Canvas canvas = new Canvas(bitmapOverlay);

        canvas.drawBitmap(scaledBitmap, (bitmapOverlay.getWidth() - scaledBitmap.getWidth()) / 2f, 0, null);

        // canvasBitmap now refers to the new overlay; onDraw paints it on the next pass.
        canvasBitmap = bitmapOverlay;
    }

    /**
     * Reloads the picture from the resource, discarding every fill written into originalBitmap.
     */
    public void clear() {

        setupDrawing(imageId);
        invalidate();
    }

    /**
     * Needs drawPaint, so setupDrawing must have run; each later tap reads the fill colour from
     * drawPaint.
     */
    public void setColor(int pickerColor) {
        paintColor = pickerColor;
        drawPaint.setColor(paintColor);
    }

    public void startNew() {
        // Clears the displayed bitmap; drawCanvas is only the canvas of the last draw pass.
        new Canvas(canvasBitmap).drawColor(0, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    /**
     * Reverse, get(0), reverse takes the last entry and leaves the list otherwise in order; that
     * fill moves to redoTasks and is replayed with its colours swapped. Example: a white area
     * filled red is undone by filling red from the same point with white.
     */
    public void onClickUndo() {
        if (undoCount <= undoTasks.size() && undoCount > 0) {
            Collections.reverse(undoTasks);
            FillDetails fillDetails = undoTasks.get(0);
            Point p = fillDetails.getPoint();

            undoTasks.remove(fillDetails);
            redoTasks.add(fillDetails);
            Collections.reverse(undoTasks);

            int targetColor = fillDetails.getTargetColor();
            int newColor = fillDetails.getNewColor();

            // Constructor order is (target, new), so the fill's newColor is searched for and its
            // targetColor written.
            FloodFillTask task = new FloodFillTask(originalBitmap, p, newColor, targetColor);
            new TaskRunner().executeAsync(task, v -> task.onPostExecute());

            // Counts change at once while the fill runs in the background; the picture updates
            // when onPostExecute rebuilds the overlay.
            undoCount--;
            redoCount++;
            invalidate();
            if (undoRedoListener != null) {
                undoRedoListener.onUndoSelected(undoCount);
                undoRedoListener.onRedoSelected(redoCount);
            }
        }

    }

    /**
     * Mirror of onClickUndo: the most recently undone fill returns to undoTasks and is replayed
     * with its original colours, turning targetColor into newColor again.
     */
    public void onClickRedo() {
        if (redoCount <= redoTasks.size() && redoCount > 0) {
            Collections.reverse(redoTasks);
            FillDetails fillDetails = redoTasks.get(0);
            Point p = fillDetails.getPoint();

            undoTasks.add(fillDetails);
            redoTasks.remove(fillDetails);
            Collections.reverse(redoTasks);

            int targetColor = fillDetails.getTargetColor();
            int newColor = fillDetails.getNewColor();

            FloodFillTask task = new FloodFillTask(originalBitmap, p, targetColor, newColor);
            new TaskRunner().executeAsync(task, v -> task.onPostExecute());

            undoCount++;
            redoCount--;
            invalidate();
            if (undoRedoListener != null) {
                undoRedoListener.onUndoSelected(undoCount);
                undoRedoListener.onRedoSelected(redoCount);
            }
        }
    }

    /**
     * Snapshot of the view as drawn, including zoom and scroll, not of originalBitmap;
     * createBitmap copies the cache so the result outlives disabling it.
     */
    public Bitmap getBitmap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap b = Bitmap.createBitmap(getDrawingCache());
        setDrawingCacheEnabled(false);
        return b;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Scales the canvas, draws canvasBitmap centred, and stores the matrix and canvas that
        // onTouchEvent maps taps with, so each tap uses the zoom of the last frame.
        if (!isFromConstructor) {


            canvas.save();
            canvas.scale(scale, scale);
            int width = canvasBitmap.getScaledWidth(canvas);
            int height = canvasBitmap.getScaledHeight(canvas);
            int centreX = (canvas.getWidth() - canvasBitmap.getWidth()) / 2;
            centreY = (canvas.getHeight() - canvasBitmap.getHeight()) / 2;
            canvas.drawBitmap(canvasBitmap, centreX, centreY, drawPaint);
            // Read before restore so the captured matrix still includes the scale.
            matrix = canvas.getMatrix();

            drawCanvas = canvas;
            canvas.restore();
            Log.d("canvas width ------ ", String.valueOf(canvas.getWidth()));
            Log.d("canvas height ------ ", String.valueOf(canvas.getHeight()));
            Log.d("bitmap width ------ ", String.valueOf(width));
            Log.d("bitmap height ------ ", String.valueOf(height));
            Log.d("original bitmap width ------ ", String.valueOf(originalBitmap.getWidth()));
            Log.d("original bitmap height ------ ", String.valueOf(originalBitmap.getHeight()));

        }


    }

    /**
     * Pictures past the free ones pass gestures on only after a purchase, otherwise the purchase
     * dialog opens. Two or more pointers go to the scale detector, one to the gesture detector. A
     * fill can follow on ACTION_UP only if the gesture had no second pointer and no scroll or
     * fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean retVal = false;
        if (position >= freeCount) {
            if (ColoringBook.getInstance().isPurchased)
                retVal = (event.getPointerCount() > 1) ? scaleGestureDetector.onTouchEvent(event) : gestureDetector.onTouchEvent(event);
            else
                ((MainActivity) context).purchaseDialog.show();
        } else// free images
            retVal = (event.getPointerCount() > 1) ? scaleGestureDetector.onTouchEvent(event) : gestureDetector.onTouchEvent(event);

        // Masking strips the pointer index, so a second finger with any index matches
        // ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_UP:
                if (!isScaled && !isScrolled) {


                    // Mapping an empty rect at the origin yields where the matrix puts point (0,
                    // 0), the on-screen origin of the drawn canvas.
                    RectF rect = new RectF();
                    matrix.mapRect(rect);
                    Log.i("MyView ---- ", "Rect " + rect.left + " " + rect.top + " " + rect.right + " " + rect.bottom + " " + scale + " ");
                    float touchX = event.getX() - rect.left;
                    float touchY = event.getY() - rect.top;

                    Rect clipBounds = drawCanvas.getClipBounds();

                    Log.d("canvas rect ---- ", "Rect " + clipBounds.left + " " + clipBounds.top + " " + clipBounds.right + " " + clipBounds.bottom);
                    Log.d("bitmap rect ---- ", "Rect " + rectOriginalBitmap.left + " " + rectOriginalBitmap.top + " " + rectOriginalBitmap.right + " " + rectOriginalBitmap.bottom);

                    // Undo the zoom and vertical centring to get overlay coordinates, then remove
                    // startX and multiply by mapRatio for originalBitmap pixels. With the 1600 x
                    // 1000 example at scale 1 and origin 0, a tap at (743, 300) gives (743 - 143)
                    // * 2 = 1200 and 300 * 2 = 600.
                    p1.x = (int) (touchX / scale);
                    p1.y = (int) ((touchY - centreY * scale) / scale);

                    int startX = (bitmapOverlay.getWidth() - scaledBitmap.getWidth()) / 2;


                    int newP1x = (int) ((p1.x - startX) * mapRatio);
                    int newP1y = (int) (p1.y * mapRatio);

                    Log.d("BitmapCalc", "p1.x ------ " + p1.x);
                    Log.d("BitmapCalc", "p1.y ------ " + p1.y);
                    Log.d("BitmapCalc", "scaled p1.x ------ " + (p1.x - startX));
                    Log.d("BitmapCalc", "new p1.x " + p1.x + " - " + startX + " * " + mapRatio + " ------ " + newP1x);
                    Log.d("BitmapCalc", "new p1.y " + p1.y + " * " + mapRatio + " ------ " + newP1y);

                    Log.d("scale ------", String.valueOf(scale));

                    // Taps in the margins beside the scaled picture map outside the original and
                    // are ignored.
                    if ((newP1x < originalBitmap.getWidth()) && (newP1x >= 0) && (newP1y >= 0) && (newP1y < originalBitmap.getHeight())) {

                        // Fills still running write originalBitmap, so the target colour is read
                        // after them.
                        TaskRunner.waitForTasks();
                        // target is the colour under the tap; replace is the current paint colour.
                        int target = originalBitmap.getPixel(newP1x, newP1y);
                        int replace = drawPaint.getColor();

                        Point point = new Point(newP1x, newP1y);

                        // Fills start only when the tapped colour differs from the paint and is
                        // white or a palette colour, so pixels of any other colour never seed a
                        // fill.
                        if (colorValidation(target, replace)) {
                            FloodFillTask task = new FloodFillTask(originalBitmap, point, target, replace);
                            new TaskRunner().executeAsync(task, v -> task.onPostExecute());

                            editimage_fill = true;

                            // The fill's point and colours are recorded for undo and redo history
                            // is emptied, so redo only ever follows undo.
                            undoTasks.add(new FillDetails(point, target, replace));
                            undoCount++;
                            redoTasks.clear();
                            redoCount = 0;
                            if (undoRedoListener != null) {
                                undoRedoListener.onUndoSelected(undoCount);
                                undoRedoListener.onRedoSelected(redoCount);
                            }
                            if(pinchZoomListener != null){
                                pinchZoomListener.onTapDone();
                            }
                        }
                        // Redraws even when validation rejected the tap.
                        invalidate();
                    }


                }

                // Reset for the next gesture, so a pointer down, scroll or fling blocks only the
                // ACTION_UP of its own gesture.
                isScaled = isScrolled = false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                isScaled = true;
                break;
        }
        return retVal;
    }

    /**
     * True only when target differs from replace and is white or matches an entry of color_array.
     * White is checked inside the loop, so an empty array rejects even white; Color.parseColor
     * throws IllegalArgumentException on an unparseable entry.
     */
    private boolean colorValidation(int target, int replace) {
        if (target != replace) {
            for (String s : color_array) {
                if (target == Color.parseColor(s) || target == Color.WHITE) {
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    /**
     * scalefactor is a percentage added to the image size. With imageX 400 and scalefactor 50, the
     * width is 600. The drawing scale follows it, so a double tap zooms the picture by half.
     */
    public void calculatePos() {
        int imaWid = imageX + (scalefactor * imageX / 100);
        int imaHei = imageY + (scalefactor * imageY / 100);

        left = (winX - imaWid) / 2;
        top = (winY - imaHei) / 2;
        right = (winX + imaWid) / 2;
        bottom = (winY + imaHei) / 2;
        // Overwrites any pinch-zoomed scale with the double-tap level.
        scale = 1.0f + scalefactor / 100f;

        invalidate();
    }

    /**
     * Adds 50 percent: from 0 this gives scale 1.5.
     */
    public void zoomIn() {
        scalefactor += SCALING_FACTOR;
        calculatePos();
    }

    /**
     * No-op at zero so scalefactor never goes negative. scrollTo(0, 0) is clamped with the current
     * larger scale, so stepping back from 50 ends at offset (0, 0) and scale 1.0.
     */
    public void zoomOut() {
        if (scalefactor == 0)
            return;

        scrollTo(0, 0);

        scalefactor -= SCALING_FACTOR;
        calculatePos();

    }

    /**
     * This class is for zooming in and zooming out the image present in the solution activity.
     * There are several methods which called by the gesture action performed by the user.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * True if touch events are currently generating scaling events
         */
        boolean scaling = false;

        @Override
        public boolean onDown(final MotionEvent event) {
            // Stops a running fling so a new touch freezes the content.
            scroller.forceFinished(true);
            invalidate();

            // Two downs within 100 ms count as a double tap
            final long time = event.getEventTime();
            if (time - lastTouchTime < 100) {
                // With -1 stored, the next down measures a large gap and starts a new pair instead
                // of chaining a third tap.
                lastTouchTime = -1;
                onDoubleTap();
                return true;
            }
            lastTouchTime = time;

            return true;
        }

        /**
         * Called from onDown when a double tap is detected.
         * Toggles between zooming in (zoomCtr 0 -> 1) and zooming out (zoomCtr 1 -> 0).
         **/
        public boolean onDoubleTap() {
            if (zoomCtr == 0) {
                zoomCtr++;
                zoomIn();
                return false;
            } else {
                zoomCtr--;
                zoomOut();
                return true;
            }
        }

        /**
         * Called when the user scrolls on the touch screen.
         * If not in scaling mode, the view is scrolled with scrollBy().
         */
        @Override
        public boolean onScroll(final MotionEvent event1, final MotionEvent event2, final float distanceX,
                                final float distanceY) {

            // Marks the gesture so its ACTION_UP does not fill, even while scaling.
            isScrolled = true;
            if (!scaling) {
                // scrollBy goes through the overridden scrollTo, so offsets stay between 0 and the
                // max offset for the current scale.
                scrollBy((int) distanceX, (int) distanceY);
                Log.d("distanceX -------- ", String.valueOf(distanceX));
                Log.d("distanceY -------- ", String.valueOf(distanceY));
                return true;
            }
            return false;
        }

        /**
         * Called when the user flings on the touch screen.
         * If not in scaling mode, a fling is started on the scroller within the scroll bounds.
         */
        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float vX, final float vY) {

            isScrolled = true;
            if (!scaling) {
                // Velocities are negated because scroll offsets grow opposite to finger motion;
                // bounds run from 0 to the max offsets with 50 px overscroll each way, and
                // computeScroll steps the animation.
                scroller.fling(getScrollX(), getScrollY(), (int) -vX, (int) -vY, 0,
                        getMaxOffsetX(), 0, getMaxOffsetY(), 50, 50);
                invalidate();
                return true;
            }
            return false;
        }

        /**
         * This method called when the user performs zooming on the screen.
         * The scale is kept between 1.0 and 5.0, then the view is scrolled around the focus point.
         */
        @Override
        public boolean onScale(final ScaleGestureDetector detector) {
            // The focus is turned into content coordinates by adding the current scroll plus 50 px
            // before scaling around it.
            scale(detector.getScaleFactor(), (int) detector.getFocusX() + getScrollX() + 50,
                    (int) detector.getFocusY() + getScrollY() + 50);
            Log.d("focusX ------- ", String.valueOf(detector.getFocusX()));
            Log.d("focusY ------- ", String.valueOf(detector.getFocusY()));
            Log.d("scrollX ------- ", String.valueOf(getScrollX()));
            Log.d("scrollY ------- ", String.valueOf(getScrollY()));

            return true;
        }

        @Override
        public boolean onScaleBegin(final ScaleGestureDetector detector) {
            scaling = true;
            return true;
        }


        @Override
        public void onScaleEnd(final ScaleGestureDetector detector) {
            float spanX = detector.getCurrentSpanX();
            float spanY = detector.getCurrentSpanY();
            Log.d("spanX --------", String.valueOf(spanX));
            Log.d("spanY --------", String.valueOf(spanY));
            Log.d("current span --------", String.valueOf(detector.getCurrentSpan()));

            if (pinchZoomListener != null) {
                pinchZoomListener.onPinchZoomDone();
            }
            // scaling stays true for 100 ms after the pinch, so fingers lifting one by one do not
            // start a scroll or fling.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scaling = false;
                }
            }, 100);


        }

    }

    @Override
    public void computeScroll() {
        // Keep on drawing until the animation has finished.
        // This is called during drawing. The invalidate() keeps frames coming until the fling
        // finishes.
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                final int oldX = getScrollX();
                final int oldY = getScrollY();
                final int x = scroller.getCurrX();
                final int y = scroller.getCurrY();

                // scrollTo is called only on a change, and its clamping pulls the fling's
                // overscroll back inside the bounds.
                if (oldX != x || oldY != y) {
                    scrollTo(x, y);
                }
                // Keep on drawing...
                invalidate();
            }
        }
    }

    /**
     * This method is for performing scale operation
     */
    private void scale(final float scale, final int fx, final int fy) {
        // Scrolls by the focus point times the extra zoom so the content under the fingers stays
        // put: a step of 1.1 at focus (500, 300) scrolls by (50, 30). The parameter shadows the
        // scale field, which checkScaleLimits updates.
        float scaleFactor = checkScaleLimits(scale);
        scaleFactor = scaleFactor - 1.0f;
        final int dx = (int) (fx * scaleFactor);
        final int dy = (int) (fy * scaleFactor);
        scrollBy(dx, dy);
        Log.d("scX -------- ", String.valueOf(dx));
        Log.d("scY -------- ", String.valueOf(dy));
        invalidate();
    }

    /**
     * This method check the limit of the scaling. Image should not be too small or too big.
     * Scale should not go below a certain number.
     */
    private float checkScaleLimits(final float newScale) {
        // Multiplies the scale field by the step and returns the step actually applied. At 4.8 a
        // step of 1.1 would give 5.28, so the step becomes 1.1 * 5 / 5.28, about 1.04, and scale
        // is 5.0. Below 1.0 scale snaps to 1.0 and the step returned is 1.0, so no scroll follows.
        float scaleFactor = newScale;
        scale *= scaleFactor;
        if (scale > 5.0f) {
            scaleFactor = scaleFactor * (5.0f / scale);
            scale = 5.0f;
        } else if (scale < 1.0f) {
            scaleFactor = 1.0f;
            scale = 1.0f;
        }
        return scaleFactor;
    }

    /**
     * Clamps both offsets to 0 through the max offset: at scale 1.0 the view cannot scroll, at 2.0
     * a 1080-wide view can scroll 1080 px.
     */
    @Override
    public void scrollTo(int x, int y) {
        final int startX = getMaxOffsetX();
        final int startY = getMaxOffsetY();

        if (x < 0) {
            x = 0;
        } else if (x > startX) {
            x = startX;
        }

        if (y < 0) {
            y = 0;
        } else if (y > startY) {
            y = startY;
        }
        Log.d("X -------- ", String.valueOf(x));
        Log.d("Y -------- ", String.valueOf(y));
        super.scrollTo(x, y);
    }

    private int getMaxOffsetX() {
        return (int) (getWidth() * (scale - 1.0f));
    }

    private int getMaxOffsetY() {
        return (int) (getHeight() * (scale - 1.0f));
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // Scroll bar range is the zoomed content size, so range minus view size equals the max
        // offset.
        return (int) (getWidth() * scale);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return (int) (getHeight() * scale);
    }

    /**
     * This method is to perform a asynchronous task while filling a portion of bitmap image
     * during a flood fill operation. It shows a progressbar till image filling task is completed
     * and executed.
     */
    private class FloodFillTask implements Callable<Void> {

        /**
         * The source bitmap image
         */
        Bitmap bmp;
        /**
         * The point that filling is begins from that point
         */
        Point pt;
        /**
         * The color that we want to replace by other color,not just mean that filling a portion
         * of bitmap image by a new color
         */
        int targetColor;
        /**
         * The color that we want to fill in the target portion of bitmap image
         */
        int newColor;
        /**
         * The progressbar which will be displayed till image filling task is completed and executed
         */
        final ProgressBar progressBar;

        /**
         * @param bmp         source bitmap image
         * @param pt          point that filling is begins from that point
         * @param targetColor color to be replaced
         * @param newColor    color to fill with
         */
        public FloodFillTask(final Bitmap bmp, final Point pt, final int targetColor, final int newColor) {
            // Set variables...
            this.bmp = bmp;
            this.pt = pt;
            this.targetColor = targetColor;
            this.newColor = newColor;

            // Get memory info
            getMemoryInfo();

            // Each task first refreshes RAM through getMemoryInfo on the calling thread, then
            // makes its own 50 x 50 spinner that onPreExecute adds and onPostExecute removes.
            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50, 50);
            progressBar.setLayoutParams(layoutParams);
            onPreExecute();
        }

        // Before the background thread starts, showing progress bar...
        private void onPreExecute() {
            // The spinner is shown only when MemTotal is at most 1000000 kB; parseInt throws if
            // RAM is still empty because no MemTotal line was read.
            if (Integer.parseInt(RAM) <= 1000000) {
                rl_progressbar.addView(progressBar);

                // Places the spinner at the seed point converted back to scaledBitmap coordinates
                // by dividing by mapRatio.
                progressBar.setX(pt.x / mapRatio);
                progressBar.setY(pt.y / mapRatio);
            }
        }

        // The method that executes on background thread
        public Void call() throws Exception {
            // Fill...
            QueueLinearFloodFiller filler = new QueueLinearFloodFiller(bmp, targetColor, newColor);
            // Writes straight into bmp, which every caller in this class passes as originalBitmap.
            filler.setTolerance(0);
            filler.floodFill(pt.x, pt.y);
            return null;
        }

        // After executing the code in the thread
        public void onPostExecute() {
            // Hide progress bar...
            if (Integer.parseInt(RAM) <= 1000000) {
                rl_progressbar.removeView(progressBar);
            }

            // Invalidate...
            createCanvas();

            // The overlay was just rebuilt from the filled originalBitmap, so the next onDraw
            // shows the fill.
            invalidate();
        }
    }

    /**
     * Runs cat on /proc/meminfo and reads all of its output; RAM is set as a side effect of
     * getStringFromInputStream, and an IOException leaves RAM unchanged.
     */
    private void getMemoryInfo() {
        try {
            Runtime runtime = Runtime.getRuntime();

            Process process = runtime.exec("cat /proc/meminfo");

            InputStream inputStream = process.getInputStream();

            Log.d("memoryinfo----", getStringFromInputStream(inputStream));
            // Destroyed only after its output was read to the end.
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns all lines joined with newlines and stores the MemTotal value in RAM. Example:
     * "MemTotal:        3866124 kB" splits to "        3866124 kB", and dropping "kB" and spaces
     * leaves 3866124.
     */
    private String getStringFromInputStream(InputStream inputStream) {

        StringBuilder stringBuilder = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        try {

            while ((line = reader.readLine()) != null) {
                if (line.contains("MemTotal")) {
                    RAM = line.split(":")[1].replace("kB", "").replace(" ", "");
                    Log.d("RAM------", RAM);
                }
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {
                // Closing the reader in finally also closes the process stream it wraps.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return stringBuilder.toString();
    }
}
