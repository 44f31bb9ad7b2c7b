/*
 * Drives the free-draw screen through clicks and synthetic strokes, then reads pixels from a
 * render of the DrawingView to check what was drawn. The first test is one session whose steps
 * depend on what earlier steps leave behind: a stroke, undo and redo, a colour and brush choice,
 * the eraser, a reload confirmed through a dialog, and back. For example, the last stroke relies
 * on the reload having switched the eraser off. The second test checks that back on a canvas with
 * strokes waits for a confirm dialog.
 */
package com.welrevel.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class FreeDrawActivityTest extends AppTest {

    @Test
    public void drawsOnABlankCanvasWithUndoRedoColoursEraserAndReload() {
        FreeDrawActivity activity = freeDraw();
        DrawingView drawing = activity.findViewById(R.id.drawing_view);
        String[] colours = activity.getResources().getStringArray(R.array.default_color_choice_values);

        // A blank page keeps strokes anywhere.
        stroke(drawing, 300, 200, 360, 220);
        // One stroke adds exactly one entry to the path list. The pixel at its midpoint (330, 210)
        // carries the colour used before any colour is chosen.
        assertEquals(1, drawing.paths.size());
        assertEquals(Color.parseColor("#cc0000"), render(drawing).getPixel(330, 210));
        activity.findViewById(R.id.iv_undo).performClick();
        // After undo the midpoint is fully transparent (0), so undo removes the stroke from the
        // render, not only from the history.
        assertEquals(0, render(drawing).getPixel(330, 210));
        activity.findViewById(R.id.iv_redo).performClick();
        assertEquals(1, drawing.paths.size());

        activity.findViewById(R.id.cv_colour).performClick();
        GridView grid = activity.findViewById(R.id.color_grid);
        // Grid item 15 selects index 15 of the default colour array, which later pixels are
        // checked against. Picking a colour also hides the grid.
        grid.performItemClick(grid.getChildAt(15), 15, 15);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_color_grid).getVisibility());
        activity.findViewById(R.id.cv_brush).performClick();
        RecyclerView brushes = activity.findViewById(R.id.rv_brush);
        brushes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivBrushSize).performClick();
        stroke(drawing, 100, 300, 160, 300);
        assertEquals(Color.parseColor(colours[15]), render(drawing).getPixel(130, 300));
        // Brush position 0 is brush5_icon, the 9dp brush5.
        assertEquals(Color.parseColor(colours[15]), render(drawing).getPixel(130, 303));
        // With this brush, a pixel 3 px off the line is painted but one 6 px off is not, which
        // bounds the stroke's half-width between the two.
        assertEquals(0, render(drawing).getPixel(130, 306));

        activity.findViewById(R.id.cv_eraser).performClick();
        stroke(drawing, 100, 300, 160, 300);
        // The eraser paints opaque white rather than clearing to transparent.
        assertEquals(Color.WHITE, render(drawing).getPixel(130, 300));

        activity.findViewById(R.id.cv_reload).performClick();
        AlertDialog ask = latestAlert();
        assertEquals(activity.getString(R.string.msg_new_drawing), message(ask));
        answer(ask, DialogInterface.BUTTON_POSITIVE);
        // Confirming the reload empties the path list and clears the earlier stroke from the
        // render.
        assertEquals(0, drawing.paths.size());
        assertEquals(0, render(drawing).getPixel(330, 210));

        activity.findViewById(R.id.iv_back).performClick();
        // With no strokes left, back finishes at once without a dialog.
        assertTrue(activity.isFinishing());
        // The new drawing left the eraser for the chosen colour.
        stroke(drawing, 100, 300, 160, 300);
        assertEquals(Color.parseColor(colours[15]), render(drawing).getPixel(130, 300));
    }

    @Test
    public void backAsksFirstWhenThereIsUnsavedWork() {
        FreeDrawActivity activity = freeDraw();
        stroke(activity.findViewById(R.id.drawing_view), 300, 200, 360, 220);

        // With one stroke on the canvas, back asks first. The negative answer leaves the activity
        // running, and a second back answered positively finishes it.
        activity.findViewById(R.id.iv_back).performClick();
        AlertDialog ask = latestAlert();
        assertEquals(activity.getString(R.string.back_press_message), message(ask));
        answer(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_back).performClick();
        answer(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
