/*
 * A colouring view: finger strokes become Paths, each stored with the colour and width it was
 * drawn in, and onDraw repaints them all plus the stroke in progress. startNew prepares a page,
 * either blank or with a drawable resource scaled into canvasBitmap, and clears the stroke
 * history; it needs the view to be laid out. On an image page a finished stroke is kept only if
 * isDrawingValid finds a transparent pixel under the points sampled while the finger moved. Undo
 * and redo move Paths between two lists and report both list sizes to an UndoRedoListener. Pages
 * at position freeCount and beyond accept drawing only after a purchase.
 */
package com.welrevel.coloringbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DrawingView extends View {

    /**
     * Set to true at the end of every touch, whether or not the stroke was kept.
     */
    public boolean editImage_draw = false;

    /**
     * Committed strokes in drawing order. onDraw unboxes the colorsMap and brushMap values for
     * each one, so every path added here needs an entry in both maps.
     */
    public ArrayList<Path> paths = new ArrayList<>();
    UndoRedoListener undoRedoListener;

    private Context     context;

    //drawing path
    private Path drawPath;
    //drawing paint
    private Paint drawPaint;
    //canvas
    private Canvas drawCanvas;
    //canvas bitmap
    private Bitmap  canvasBitmap;

    /**
     * imageId -1 means a blank page; position is compared with freeCount in onTouchEvent.
     */
    private int paintColor = Color.parseColor("#cc0000"), imageId = -1, position = 0;
    /**
     * Strokes taken off paths by undo, newest last; cleared whenever a new stroke starts.
     */
    private ArrayList<Path> undonePaths = new ArrayList<>();
    /**
     * Colour and width per committed Path. Undo leaves entries in place, so a redone path still
     * finds its style, and each commit allocates a fresh drawPath, so strokes never share a key.
     */
    private Map<Path, Integer> colorsMap = new HashMap<>();
    private HashMap<Path, Float> brushMap = new HashMap<>();

    private int mScreenHeight, mScreenWidth;

    /**
     * Points gathered under the brush during moves on an image page and tested by isDrawingValid;
     * emptied when the stroke ends.
     */
    private ArrayList<Point> pixels = new ArrayList<Point>();

    /**
     * Positions 0 to 2 are free; from 3 on, touches need a purchase.
     */
    final private int freeCount = 3;

    /**
     * brushSize is in pixels once setBrushSize runs; until then it is 0.
     */
    private float brushSize, lastBrushSize;
    private int lastPaintColor;

    public void setUndoRedoListener(UndoRedoListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }

    //setup drawing
    private void setupDrawing() {
        //get drawing area setup for interaction

        lastBrushSize = brushSize;
        // Remembered so that setErase(false) can restore the colour after eraser mode.
        lastPaintColor = paintColor;

        // A fresh path discards any stroke in progress.
        drawPath = new Path();
        drawPaint = new Paint();
        drawPaint.setColor(paintColor);
        drawPaint.setAntiAlias(true);
        drawPaint.setStrokeWidth(brushSize);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        // Replaces the constructor's height with the width divided by 1.314, the ratio startNew
        // uses for images; a width of 760 gives 578.
        mScreenHeight = (int) (mScreenWidth/1.314);
    }

    public DrawingView(Context context, AttributeSet attrs){
        super(context, attrs);

        this.context = context;

        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;

        float d = context.getResources().getDisplayMetrics().density;
        Log.d("dp ----", String.valueOf(d));
        // Takes 160 dp off the display width; at density 2 a 1080-pixel screen leaves 760.
        mScreenWidth = (int) (mScreenWidth - 90 * d - 70 * d);
        mScreenHeight = (int) (mScreenHeight - (0 * d) * 2);

        setupDrawing();
    }

    public void setColor(int newColor){
        //set color
        this.paintColor = newColor;
        // Because lastPaintColor is updated too, a colour picked while erasing applies at once and
        // survives setErase(false).
        this.lastPaintColor = newColor;
        drawPaint.setColor(this.paintColor);
    }

    public void setBrushSize(float newSize){
        //update size
        float pixelAmount = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                newSize, getResources().getDisplayMetrics());
        // applyDimension converts dp to pixels with the display density, e.g. 10 dp at density 2
        // gives 20 px; lastBrushSize is not changed here.
        brushSize=pixelAmount;
        drawPaint.setStrokeWidth(brushSize);
    }

    public float getLastBrushSize(){
        return lastBrushSize;
    }

    public void setLastBrushSize(float lastSize){
        lastBrushSize=lastSize;
    }

    public void setErase(boolean isErase){
        if (isErase) {
            // The eraser paints opaque white over strokes rather than clearing pixels.
            paintColor = Color.WHITE;
            drawPaint.setColor(paintColor);
        }
        else {
            paintColor = lastPaintColor;
            drawPaint.setColor(paintColor);
        }
    }

    public void startNew(int position, int imageId){
        this.position = position;
        this.imageId = imageId;
        if (this.imageId != -1) {

            Bitmap originalBitMap = BitmapFactory.decodeResource(getResources(), this.imageId);
            // The copy gives a mutable ARGB_8888 version of the decoded drawable.
            this.canvasBitmap = originalBitMap.copy(Bitmap.Config.ARGB_8888, true);


            // The page bitmap takes the view's current size, which is zero before layout, and
            // Bitmap.createBitmap rejects zero sizes, so the image case must also follow layout.
            Bitmap paddedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

            int calculatedWidth = (int) (this.getHeight() * 1.314);
            // Scales to the full view height at a 1.314 width-to-height ratio, whatever the source
            // proportions; a 600-pixel-high view gives a width of 788.
            Bitmap scaledBitMap = Bitmap.createScaledBitmap(this.canvasBitmap, calculatedWidth, this.getHeight(), true);

            // Log the sizes in the console
            Log.d("BitmapCalc", "Bitmap Width " + paddedBitmap.getWidth());
            Log.d("BitmapCalc", "Bitmap Height " + paddedBitmap.getHeight());
            Log.d("BitmapCalc", "Scaled Bitmap Width " + scaledBitMap.getWidth());
            Log.d("BitmapCalc", "Scaled Bitmap Height " + scaledBitMap.getHeight());
            Log.d("BitmapCalc", "Original Bitmap Width " + canvasBitmap.getWidth());
            Log.d("BitmapCalc", "Original Bitmap Height " + canvasBitmap.getHeight());

            Canvas paddingCanvas = new Canvas(paddedBitmap);
            // Centres horizontally: in a 1000-wide view (1000 - 788) / 2 = 106. A scaled image
            // wider than the view gets a negative offset and is cropped on both sides.
            float centerX = (paddedBitmap.getWidth() - scaledBitMap.getWidth()) / 2f;
            float centerY = 0;

            paddingCanvas.drawBitmap(scaledBitMap, centerX, centerY, null);

            // canvasBitmap now matches the view's size, so touch coordinates index it directly in
            // isDrawingValid.
            canvasBitmap = paddedBitmap;

            // Committed strokes are also drawn into this bitmap, so areas already painted in an
            // opaque colour stop counting as transparent in later checks.
            drawCanvas = new Canvas(canvasBitmap);
        }

        // Leaves eraser mode first, so that setupDrawing keeps the chosen colour when it rebuilds
        // drawPath and the paint and resets lastBrushSize to brushSize.
        setErase(false);
        setupDrawing();

        //redraw
        undonePaths.clear();
        paths.clear();
        colorsMap.clear();
        brushMap.clear();

        // Only a blank page is cleared: with an image, canvasBitmap keeps the outline that
        // isDrawingValid tests strokes against. With imageId -1 this relies on drawCanvas having
        // been created in onSizeChanged, so startNew must run after layout.
        if (this.imageId == -1) {
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

        invalidate();
    }

    /**
     * Moves the newest stroke to the redo list. The listener hears both counts even when there was
     * nothing to undo.
     */
    public void onClickUndo () {

        if (paths.size()>0)
        {
            undonePaths.add(paths.remove(paths.size()-1));
            invalidate();
        }

        if (undoRedoListener != null) {
            undoRedoListener.onUndoSelected(paths.size());
            undoRedoListener.onRedoSelected(undonePaths.size());
        }
    }

    /**
     * The newest undone stroke goes back on top of paths, keeping its style from colorsMap and
     * brushMap.
     */
    public void onClickRedo (){
        if (undonePaths.size()>0)
        {
            paths.add(undonePaths.remove(undonePaths.size()-1));
            invalidate();
        }

        if (undoRedoListener != null) {
            undoRedoListener.onUndoSelected(paths.size());
            undoRedoListener.onRedoSelected(undonePaths.size());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only a blank page gets a canvas here; its bitmap is reachable only through drawCanvas,
        // and canvasBitmap keeps whatever startNew last set. With an image loaded, a resize leaves
        // the page bitmap at its old size.
        if (imageId == -1) {
            Bitmap blankBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(blankBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //draw view
        for (Path p : paths) {
                // The shared paint is restyled per path, then reset below to the current colour
                // and width for the stroke in progress.
                drawPaint.setColor(colorsMap.get(p));
                drawPaint.setStrokeWidth(brushMap.get(p));
                canvas.drawPath(p, drawPaint);
        }

        drawPaint.setColor(paintColor);
        drawPaint.setStrokeWidth(brushSize);
        canvas.drawPath(drawPath, drawPaint);
    }

    /**
     * True from ACTION_DOWN until the first move, marking a tap with no movement.
     */
    private boolean dot;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Below freeCount the else branch handles touches with no purchase check; both branches
        // take the same steps.
        if (this.position >= freeCount) {
            if (ColoringBook.getInstance().isPurchased) {
                float touchX = event.getX();
                float touchY = event.getY();
                RectF rectBound = new RectF();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Starting a stroke drops redo history, though the listener hears new
                        // counts only when a stroke is committed.
                        undonePaths.clear();

                        drawPath.moveTo(touchX, touchY);
                        dot = true;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (imageId != -1) {
                            //Sample points along the brush diagonal
                            for (int i = 0; i < brushSize / 2; i++) {
                                // Samples the diagonal through the finger; with brushSize 20 px, i
                                // runs 0 to 9 and adds 20 points per move, the centre twice.
                                pixels.add(new Point((int) event.getX() + i, (int) event.getY() + i));
                                pixels.add(new Point((int) event.getX() - i, (int) event.getY() - i));
                            }
                        }

                        drawPath.lineTo(touchX, touchY);
                        dot = false;
                        break;

                    case MotionEvent.ACTION_UP:
                        drawPath.computeBounds(rectBound, true);
                        Log.d("rectBound --- ", "" + rectBound.left + ", " + rectBound.right + ", " + rectBound.top + ", " + rectBound.bottom + "");
                        float moveDeltaX = Math.abs(rectBound.left - rectBound.right);
                        float moveDeltaY = Math.abs(rectBound.top - rectBound.bottom);
                        Log.d("moveDeltaX --- ", String.valueOf(moveDeltaX));
                        Log.d("moveDeltaY --- ", String.valueOf(moveDeltaY));
                        editImage_draw = true;
                        // A tap becomes a zero-length segment that the round cap shows as a dot,
                        // tested against its single point. On an image page a committed tap leaves
                        // pixels empty, so the check below fails and only resets the new empty
                        // path.
                        if (dot) {
                            pixels.add(new Point((int) touchX, (int) touchY));
                            drawPath.lineTo(touchX, touchY);
                            if (isDrawingValid()) {
                                drawCanvas.drawPath(drawPath, drawPaint);
                                paths.add(drawPath);
                                colorsMap.put(drawPath, paintColor);
                                brushMap.put(drawPath, brushSize);
                                drawPath = new Path();

                                if (undoRedoListener != null) {
                                    undoRedoListener.onUndoSelected(paths.size());
                                    undoRedoListener.onRedoSelected(undonePaths.size());
                                }
                                pixels.clear();
                            }
                        }

                        // Blank pages keep every stroke; image pages keep it only if
                        // isDrawingValid passes.
                        if (imageId == -1 || isDrawingValid()) {
                            drawCanvas.drawPath(drawPath, drawPaint);
                            paths.add(drawPath);
                            colorsMap.put(drawPath, paintColor);
                            brushMap.put(drawPath, brushSize);
                            drawPath = new Path();

                            //callback for undo & redo buttons
                            if (undoRedoListener != null) {
                                undoRedoListener.onUndoSelected(paths.size());
                                undoRedoListener.onRedoSelected(undonePaths.size());
                            }
                        } else {
                            // A dropped stroke is not drawn either.
                            drawPath.reset();
                        }
                        pixels.clear();
                        break;

                    default:
                        // Other actions are not consumed, and drawPath and pixels keep their
                        // contents for the next event.
                        return false;
                }

                invalidate();
                return true;
            }
            else {
                ((MainActivity)context).purchaseDialog.show();
                return true;
            }
        }
        else {
            float touchX = event.getX();
            float touchY = event.getY();
            RectF rectBound = new RectF();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    undonePaths.clear();

                    drawPath.moveTo(touchX, touchY);
                    dot = true;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (imageId != -1) {
                        //Sample points along the brush diagonal
                        for (int i = 0; i < brushSize / 2; i++) {
                            pixels.add(new Point((int) event.getX() + i, (int) event.getY() + i));
                            pixels.add(new Point((int) event.getX() - i, (int) event.getY() - i));
                        }
                    }

                    drawPath.lineTo(touchX, touchY);
                    dot = false;
                    break;

                case MotionEvent.ACTION_UP:
                    drawPath.computeBounds(rectBound, true);
                    Log.d("rectBound --- ", "" + rectBound.left + ", " + rectBound.right + ", " + rectBound.top + ", " + rectBound.bottom + "");
                    float moveDeltaX = Math.abs(rectBound.left - rectBound.right);
                    float moveDeltaY = Math.abs(rectBound.top - rectBound.bottom);
                    Log.d("moveDeltaX --- ", String.valueOf(moveDeltaX));
                    Log.d("moveDeltaY --- ", String.valueOf(moveDeltaY));
                    editImage_draw = true;
                    if (dot) {
                        pixels.add(new Point((int) touchX, (int) touchY));
                        drawPath.lineTo(touchX, touchY);
                        if (isDrawingValid()) {
                            drawCanvas.drawPath(drawPath, drawPaint);
                            paths.add(drawPath);
                            colorsMap.put(drawPath, paintColor);
                            brushMap.put(drawPath, brushSize);
                            drawPath = new Path();

                            if (undoRedoListener != null){
                                undoRedoListener.onUndoSelected(paths.size());
                                undoRedoListener.onRedoSelected(undonePaths.size());
                            }
                            pixels.clear();
                        }
                    }

                    if (imageId == -1 || isDrawingValid()) {
                        drawCanvas.drawPath(drawPath, drawPaint);
                        paths.add(drawPath);
                        colorsMap.put(drawPath, paintColor);
                        brushMap.put(drawPath, brushSize);
                        drawPath = new Path();

                        //callback for undo & redo buttons
                        if (undoRedoListener != null){
                            undoRedoListener.onUndoSelected(paths.size());
                            undoRedoListener.onRedoSelected(undonePaths.size());
                        }
                    } else {
                        // A dropped stroke is not drawn either.
                        drawPath.reset();
                    }
                    pixels.clear();
                    break;

                default:
                    return false;
            }

            invalidate();
            return true;
        }
    }

    /**
     * Walks pixels in sample order: the first in-bounds point on a transparent pixel accepts the
     * stroke, while the first point on or past the border rejects it outright, even if later
     * points would pass. Opaque in-bounds points are skipped. A coordinate of 0 counts as out of
     * bounds, and an empty list or a null canvasBitmap rejects.
     */
    private boolean isDrawingValid(){
        if (canvasBitmap == null)
            return false;

        for (Point p : pixels) {
            if (p.x > 0 && p.y > 0 && p.x < canvasBitmap.getWidth() && p.y < canvasBitmap.getHeight()) {
                if (checkPixel(canvasBitmap.getPixel(p.x, p.y)))
                    return true;
            }
            else return false;
        }
        return false;
    }

    protected boolean checkPixel(int pixel) {
        // Only fully transparent pixels count, so any alpha above 0, even faint antialiasing,
        // blocks a stroke there.
        return Color.alpha(pixel) == 0;
    }

    /**
     * Receives the sizes of paths and undonePaths after each undo, redo and committed stroke; a
     * count of 0 means that list is empty.
     */
    public interface UndoRedoListener {
        void onUndoSelected(int undoTimes);
        void onRedoSelected(int redoTimes);
    }
}
