/*
 * Runs a free drawing screen: a DrawingView canvas with a brush-size strip, a color grid, an
 * eraser, undo and redo, a new-drawing reset, and save and share. onCreate reads brush sizes and
 * saved preferences first, because the brush strip, the color grid and the drawing view's initial
 * brush and color all depend on them. Every tool button goes through onClick, which uses
 * closeOtherTools to close any other open panel and setBtnEnabled to dim the active tool. Save and
 * share follow one path: fromSave records which one was pressed, the permission check or its
 * result callback opens the matching dialog, and takeScreenShot writes the JPEG that sharing then
 * passes to a chooser.
 */
package com.welrevel.coloringbook;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.coloringbook.databinding.ActivityFreeDrawBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FreeDrawActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tool identifiers used only as switch keys in setBtnEnabled and closeOtherTools; their values
     * only need to be distinct.
     */
    private static final int COLOR_BTN = 1, BRUSH_BTN = 2, ERASE_BTN = 4, SAVE_BTN = 5, SHARE_BTN = 6, RELOAD_BTN = 7;
    /**
     * Fixed at 0 and passed with -1 to startNew, both on first load and when a new drawing is
     * confirmed.
     */
    private final int mPosition = 0;
    /**
     * Brush size handed to the drawing view at startup, loaded from preferences with brush3 as the
     * fallback.
     */
    private float selectedBrush;
    private int selectedColor = Color.parseColor("#cc0000");
    private int selectedBrushPosition, selected_color_position;
    /**
     * Set by onClick before the permission check and read later, when the dialog is chosen and
     * when takeScreenShot decides whether to show the saved toast.
     */
    private boolean fromSave;
    private ColorGridAdapter adapter;
    /**
     * True only until the color grid is first opened; that first opening smooth-scrolls to the
     * selected color, and later openings jump to scrollY instead.
     */
    private boolean smoothScroll = true;
    /**
     * Holds the grid's first visible item position at the last color pick, not a pixel offset.
     */
    private int scrollY;
    private Float[] brushSizes;
    private ActivityFreeDrawBinding binding;
    private String[] color_array;
    /**
     * Tints each icon black while its count is above zero and light grey at zero, so a
     * disabled-looking icon means nothing is left to undo or redo.
     */
    private final DrawingView.UndoRedoListener undoRedoListener = new DrawingView.UndoRedoListener() {
        @Override
        public void onUndoSelected(int undoCount) {
            if (undoCount > 0) {
                binding.ivUndo.setColorFilter(ContextCompat.getColor(FreeDrawActivity.this, R.color.Black));
            } else {
                binding.ivUndo.setColorFilter(ContextCompat.getColor(FreeDrawActivity.this, R.color.LightGrey));
            }
        }

        @Override
        public void onRedoSelected(int redoCount) {
            if (redoCount > 0) {
                binding.ivRedo.setColorFilter(ContextCompat.getColor(FreeDrawActivity.this, R.color.Black));
            } else {
                binding.ivRedo.setColorFilter(ContextCompat.getColor(FreeDrawActivity.this, R.color.LightGrey));
            }
        }
    };

    /**
     * Builds a new bitmap the size and config of bmp1 and draws the three images onto it in order,
     * so later images cover earlier ones. The third is right-aligned 10 px from the right edge,
     * with its top at bmp2's height. In takeScreenShot the background is W by H+s and the canvas
     * is W by H, so a 200x100 sticker on a 1080x1600 canvas lands at (870, 1600), inside the extra
     * strip below the drawing.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2, Bitmap bmp3) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, 0, 0, null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        canvas.drawBitmap(bmp3, bmp1.getWidth() - bmp3.getWidth() - 10, bmp2.getHeight(), null);
        return bmOverlay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFreeDrawBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Order matters: setUpDrawingTools fills brushSizes, color_array and the saved positions
        // that the next three calls read.
        setUpDrawingTools();
        setUpRecyclerViews();
        setListeners();
        setColorGrid();
        loadDefaultDrawMode();
    }

    private void loadDefaultDrawMode() {
        binding.drawingView.setBrushSize(selectedBrush);
        binding.drawingView.setColor(selectedColor);
        binding.drawingView.setUndoRedoListener(undoRedoListener);
        // post defers startNew until after onCreate returns and the view is attached, so the
        // canvas starts after the layout pass rather than during creation.
        binding.drawingView.post(() -> binding.drawingView.startNew(mPosition, -1));
    }

    private void setUpDrawingTools() {
        int brushSize1 = getResources().getInteger(R.integer.brush1);
        int brushSize2 = getResources().getInteger(R.integer.brush2);
        int brushSize3 = getResources().getInteger(R.integer.brush3);
        int brushSize4 = getResources().getInteger(R.integer.brush4);
        int brushSize5 = getResources().getInteger(R.integer.brush5);
        int brushSize6 = getResources().getInteger(R.integer.brush6);
        // The largest-numbered resource comes first. The icon list starts at brush5_icon, so
        // BrushSizeAdapter position p stands for brushSizes[p + 1] and brush6 has no icon.
        brushSizes = new Float[]{(float) brushSize6, (float) brushSize5, (float) brushSize4, (float) brushSize3,
                (float) brushSize2, (float) brushSize1};

        // Saved preferences override the defaults. The default brush position 2, brush3_icon,
        // points at brushSizes[3], which is brush3, matching the default size read on the next line.
        selectedColor = PreferenceManager.getPref(getString(R.string.pref_selected_color), selectedColor);
        // Both the color above and this brush size fall back to the in-code defaults when no
        // preference has been stored yet.
        selectedBrush = PreferenceManager.getPref(getString(R.string.pref_selected_brush), (float) brushSize3);
        selectedBrushPosition = PreferenceManager.getPref(getString(R.string.pref_selected_brush_position), 2);
        selected_color_position = PreferenceManager.getPref(getString(R.string.pref_selected_color_position), 2);

        // Each entry is later passed to Color.parseColor, which throws IllegalArgumentException
        // for any string it cannot parse.
        color_array = getResources().getStringArray(R.array.default_color_choice_values);
        binding.ivColourBg.setColorFilter(selectedColor);
        // The brush tool is shown as active from the start.
        setBtnEnabled(BRUSH_BTN);
    }

    private void setListeners() {
        binding.cvColour.setOnClickListener(this);
        binding.cvBrush.setOnClickListener(this);
        binding.cvEraser.setOnClickListener(this);
        binding.cvSave.setOnClickListener(this);
        binding.cvReload.setOnClickListener(this);
        binding.cvShare.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivUndo.setOnClickListener(this);
        binding.ivRedo.setOnClickListener(this);
    }

    private void setColorGrid() {

        // The adapter receives the selected position so it can highlight that color.
        adapter = new ColorGridAdapter(this, color_array, selected_color_position);
        binding.colorGrid.setAdapter(adapter);
        binding.colorGrid.setOnItemClickListener((parent, view, position, id) -> {
            selected_color_position = position;
            // Captured before the adapter is replaced, so the next opening of the grid can return
            // to the same rows through setSelection.
            scrollY = binding.colorGrid.getFirstVisiblePosition();
            PreferenceManager.savePref(getString(R.string.pref_selected_color_position), position);

            // A fresh adapter is set so the highlight moves to the newly picked position.
            adapter = new ColorGridAdapter(this, color_array, selected_color_position);
            binding.colorGrid.setAdapter(adapter);

            selectedColor = Color.parseColor(color_array[position]);

            PreferenceManager.savePref(getString(R.string.pref_selected_color), selectedColor);
            binding.ivColourBg.setColorFilter(selectedColor);
            binding.drawingView.setColor(selectedColor);
            // Picking a color always leaves eraser mode and marks the brush as the active tool.
            binding.drawingView.setErase(false);
            setBtnEnabled(BRUSH_BTN);
            binding.rlColorGrid.setVisibility(View.GONE);
        });


    }

    /**
     * The chosen tool is dimmed to 0.7 alpha and the others are set to full alpha. SHARE, SAVE and
     * COLOR dim nothing. The RELOAD case sets cvReload instead of cvSave, so it does not change
     * cvSave's alpha.
     */
    private void setBtnEnabled(int btn) {
        switch (btn) {
            case SHARE_BTN:
            case SAVE_BTN:
            case COLOR_BTN:
                binding.cvColour.setAlpha(1.0f);
                binding.cvBrush.setAlpha(1.0f);
                binding.cvEraser.setAlpha(1.0f);
                binding.cvSave.setAlpha(1.0f);
                binding.cvShare.setAlpha(1.0f);
                break;
            case BRUSH_BTN:
                binding.cvColour.setAlpha(1.0f);
                binding.cvBrush.setAlpha(0.7f);
                binding.cvEraser.setAlpha(1.0f);
                binding.cvSave.setAlpha(1.0f);
                binding.cvShare.setAlpha(1.0f);
                break;
            case ERASE_BTN:
                binding.cvColour.setAlpha(1.0f);
                binding.cvBrush.setAlpha(1.0f);
                binding.cvEraser.setAlpha(0.7f);
                binding.cvSave.setAlpha(1.0f);
                binding.cvShare.setAlpha(1.0f);
                break;
            case RELOAD_BTN:
                binding.cvColour.setAlpha(1.0f);
                binding.cvBrush.setAlpha(1.0f);
                binding.cvEraser.setAlpha(1.0f);
                binding.cvReload.setAlpha(1.0f);
                binding.cvShare.setAlpha(1.0f);
                break;
        }
    }

    private void setUpRecyclerViews() {
        binding.rvBrush.setHasFixedSize(true);
        // One row laid out horizontally, so the five brush icons form a single strip.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        binding.rvBrush.setLayoutManager(gridLayoutManager);

        int[] brushImages = new int[]{R.drawable.brush5_icon, R.drawable.brush4_icon, R.drawable.brush3_icon, R.drawable.brush2_icon,
                R.drawable.brush1_icon};

        // An anonymous subclass overrides myOnClick and calls super first, so the adapter's own
        // click handling runs before the size is applied.
        BrushSizeAdapter brushSizeAdapter = new BrushSizeAdapter(brushImages, selectedBrushPosition) {
            @Override
            public void myOnClick(int position) {
                super.myOnClick(position);

                // The adapter holds one item fewer than brushSizes, starting at its second entry.
                binding.drawingView.setBrushSize(brushSizes[position + 1]);
                // For example, position 0 (brush5_icon) maps to brushSizes[1], which is brush5.
                binding.drawingView.setLastBrushSize(brushSizes[position + 1]);
                // The size and its adapter position are stored together so setUpDrawingTools can
                // restore both on the next launch.
                PreferenceManager.savePref(getString(R.string.pref_selected_brush), brushSizes[position + 1]);
                PreferenceManager.savePref(getString(R.string.pref_selected_brush_position), position);
                // Choosing a size leaves eraser mode, then the strip slides out and is hidden.
                binding.drawingView.setErase(false);
                setAnimation(binding.rvBrush, 0);
                binding.rvBrush.setVisibility(View.INVISIBLE);
            }
        };
        binding.rvBrush.setAdapter(brushSizeAdapter);
    }

    private void toggleTool(LinearLayout linearLayout, RecyclerView recyclerView, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Log.d("view xy ----- ", "( " + location[0] + ", " + location[1] + " )");
        // Places the strip one btn_size1 dimension above the tapped button's on-screen top before
        // it is shown.
        linearLayout.setY(location[1] - getResources().getDimension(R.dimen.btn_size1));
        // Only INVISIBLE and VISIBLE toggle; a strip set to GONE is left unchanged.
        if (recyclerView.getVisibility() == View.INVISIBLE) {
            setAnimation(recyclerView, 1);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (recyclerView.getVisibility() == View.VISIBLE) {
            setAnimation(recyclerView, 0);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Color closes the brush strip, brush closes the color grid, and every other tool closes both.
     * Each closed brush strip also has its button restored to full alpha.
     */
    private void closeOtherTools(int tool) {
        switch (tool) {
            case COLOR_BTN:
                if (binding.rvBrush.getVisibility() == View.VISIBLE) {
                    setAnimation(binding.rvBrush, 0);
                    binding.rvBrush.setVisibility(View.INVISIBLE);
                    binding.cvBrush.setAlpha(1.0f);
                }
                break;
            case BRUSH_BTN:
                if (binding.rlColorGrid.getVisibility() == View.VISIBLE) {
                    binding.rlColorGrid.setVisibility(View.GONE);
                }
                break;
            default:
                if (binding.rvBrush.getVisibility() == View.VISIBLE) {
                    setAnimation(binding.rvBrush, 0);
                    binding.rvBrush.setVisibility(View.INVISIBLE);
                    binding.cvBrush.setAlpha(1.0f);
                }
                if (binding.rlColorGrid.getVisibility() == View.VISIBLE) {
                    binding.rlColorGrid.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * An animation equal to 1 slides in; any other value slides out.
     */
    private void setAnimation(View view, int animation) {
        Animation anim;
        if (animation == 1) {
            anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        } else {
            anim = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_right);
        }
        // The caller changes visibility right after this call, so the animation plays while the
        // new visibility is applied.
        view.startAnimation(anim);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.cvColour.getId()) {
            // Opening colors keeps the brush marked as active, because a color pick always returns
            // to brush mode.
            setBtnEnabled(BRUSH_BTN);
            closeOtherTools(COLOR_BTN);
            if (binding.rlColorGrid.getVisibility() == View.GONE) {
                binding.rlColorGrid.setVisibility(View.VISIBLE);
                // The first opening smooth-scrolls to the selected color; after that, the grid
                // jumps back to the rows visible at the last pick.
                if (!smoothScroll) {
                    binding.colorGrid.setSelection(scrollY);
                } else {
                    binding.colorGrid.smoothScrollToPosition(selected_color_position);
                    smoothScroll = false;
                }
            } else if (binding.rlColorGrid.getVisibility() == View.VISIBLE) {
                binding.rlColorGrid.setVisibility(View.GONE);
            }
        } else if (view.getId() == binding.cvBrush.getId()) {
            closeOtherTools(BRUSH_BTN);
            setBtnEnabled(BRUSH_BTN);
            toggleTool(binding.llRvBrush, binding.rvBrush, view);
        } else if (view.getId() == binding.cvEraser.getId()) {
            closeOtherTools(ERASE_BTN);
            setBtnEnabled(ERASE_BTN);
            // Eraser mode stays on until a color or brush size is picked, because both of those
            // call setErase(false).
            binding.drawingView.setErase(true);
        } else if (view.getId() == binding.cvSave.getId()) {
            closeOtherTools(SAVE_BTN);
            setBtnEnabled(SAVE_BTN);
            // The flag is set before the check because, when permission must be requested, the
            // dialog opens later from onRequestPermissionsResult.
            fromSave = true;
            checkStoragePermission();
        } else if (view.getId() == binding.cvShare.getId()) {
            closeOtherTools(SHARE_BTN);
            setBtnEnabled(SHARE_BTN);
            fromSave = false;
            checkStoragePermission();
        } else if (view.getId() == binding.ivBack.getId()) {
            // Uses the same path as the system back key, including its confirmation dialog.
            onBackPressed();
        } else if (view.getId() == binding.ivUndo.getId()) {
            binding.drawingView.onClickUndo();
        } else if (view.getId() == binding.ivRedo.getId()) {
            binding.drawingView.onClickRedo();
        } else if (view.getId() == binding.cvReload.getId()) {
            closeOtherTools(RELOAD_BTN);
            // The reset dialog only appears once the drawing view reports an edit; otherwise the
            // tap does nothing beyond closing panels.
            if (binding.drawingView.editImage_draw) {
                showNewDialog();
            }
        }
    }

    /**
     * Yes writes a screenshot and shares it; Cancel only resets the tool buttons.
     */
    private void showShareDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.title_share_drawing);
        alertDialogBuilder
                .setMessage(R.string.msg_share_drawing)
                .setPositiveButton("Yes", (dialog, id) -> {
                    File imgFile = takeScreenShot();
                    // Null means the write failed and takeScreenShot has already shown the
                    // not-saved toast.
                    if (imgFile == null) {
                        setBtnEnabled(BRUSH_BTN);
                        return;
                    }
                    // getUriForFile needs a FileProvider declared with this authority whose paths
                    // cover Pictures/ColourBook; otherwise it throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imgFile);
                    Log.d("imagepath ---- ", uri.toString());
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    // Lets the receiving app read the content URI without holding storage
                    // permission itself.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.title_share_drawing)));
                    dialog.dismiss();
                    setBtnEnabled(BRUSH_BTN);
                })
                .setNegativeButton("Cancel", (dialog, id) -> {
                    // if this button is clicked, close
                    // the dialog box and reset the tool buttons
                    dialog.dismiss();
                    setBtnEnabled(BRUSH_BTN);
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    private void checkStoragePermission() {
        List<Permissions> permissions = new ArrayList<>();
        // On API 32 and below, write and read external storage are requested; on API 33 and above,
        // only READ_MEDIA_IMAGES is requested.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            permissions.add(new Permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, " write external storage"));
            permissions.add(new Permissions(Manifest.permission.READ_EXTERNAL_STORAGE, " read external storage"));
        } else {
            permissions.add(new Permissions(Manifest.permission.READ_MEDIA_IMAGES, " read external storage"));
        }

        // When this returns false, the matching dialog can only open from
        // onRequestPermissionsResult.
        if (PermissionChecker.getPermissions(this, permissions)) {
            if (fromSave) {
                showSaveDialog();
            } else {
                showShareDialog();
            }
        }
    }

    private void showSaveDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.title_save_drawing);
        alertDialogBuilder
                .setMessage(R.string.msg_save_drawing)
                .setPositiveButton("Yes", (dialog, id) -> {
                    // The returned file is not needed here; takeScreenShot itself reports success
                    // or failure with a toast.
                    takeScreenShot();
                    dialog.dismiss();
                    setBtnEnabled(BRUSH_BTN);
                })
                .setNegativeButton("Cancel", (dialog, id) -> {
                    // if this button is clicked, close
                    // the dialog box and reset the tool buttons
                    dialog.dismiss();
                    setBtnEnabled(BRUSH_BTN);
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Captures the canvas with a background and sticker and writes it as a JPEG in
     * Pictures/ColourBook. The written file is returned, or null when the write failed. The
     * icons are restored even after a failure, because the catch covers only the write.
     */
    private File takeScreenShot() {

        // The mkdir results are only logged; a failed mkdir surfaces later as an exception when
        // the file is written.
        File rootImageFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());

        if (!rootImageFolder.exists()) {
            boolean mkdir = rootImageFolder.mkdir();
            Log.d("Save Image", "rootImageFolder: " + mkdir);
        }

        File imageFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "ColourBook");

        if (!imageFolder.exists()) {
            boolean mkdir = imageFolder.mkdir();
            Log.d("Save Image", "imageFolder: " + mkdir);
        }

        Log.d("Save Image", "takeScreenShot: " + imageFolder.getAbsolutePath());

        // Undo, redo and back are hidden before the drawing cache is taken and shown again at the
        // end, whether or not the write succeeds.
        binding.ivRedo.setVisibility(View.GONE);
        binding.ivUndo.setVisibility(View.GONE);
        binding.ivBack.setVisibility(View.GONE);

        // The cache bitmap is only read while caching is enabled; it is disabled and destroyed
        // after the composed copy has been written.
        binding.flCanvas.setDrawingCacheEnabled(true);
        Bitmap b = binding.flCanvas.getDrawingCache();

        Bitmap bgImage = BitmapFactory.decodeResource(getResources(), R.drawable.screenshot_bg);
        Bitmap stickerImage = BitmapFactory.decodeResource(getResources(), R.drawable.sticker);

        // The background is stretched to the canvas width and to the canvas height plus the
        // sticker height, which leaves a strip below the drawing for the sticker.
        bgImage = Bitmap.createScaledBitmap(bgImage, b.getWidth(), b.getHeight() + stickerImage.getHeight(), false);

        // b now refers to the new composed bitmap, so destroying the drawing cache later does not
        // affect the bitmap being written.
        b = overlay(bgImage, b, stickerImage);

        // Names have one-second resolution and a 24-hour "HH". Two captures whose times match to
        // the second share a name.
        // createNewFile then returns false and the stream overwrites the existing file.
        CharSequence time = DateFormat.format("yyyyMMdd_HHmmss", new Date().getTime());
        File imgFile = new File(imageFolder, time.toString() + ".jpg");

        try {
            imgFile.createNewFile();
            FileOutputStream ostream = new FileOutputStream(imgFile);
            // Quality 100 is the highest JPEG quality setting.
            b.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            ostream.flush();
            ostream.close();
            // Sharing shows no toast on success, because the chooser appears instead.
            if (fromSave) {
                Toast.makeText(this, R.string.msg_drawing_saved, Toast.LENGTH_SHORT).show();
            }
            // A media scan makes the new file visible to gallery apps.
            refreshGalleryFile(imgFile.getAbsolutePath());
        } catch (Exception e) {

            e.printStackTrace();
            Toast.makeText(this, R.string.msg_drawing_not_saved, Toast.LENGTH_SHORT).show();
            // Null tells showShareDialog not to build a share intent.
            imgFile = null;
        }
        binding.flCanvas.setDrawingCacheEnabled(false);
        binding.flCanvas.destroyDrawingCache();

        binding.ivUndo.setVisibility(View.VISIBLE);
        binding.ivRedo.setVisibility(View.VISIBLE);
        binding.ivBack.setVisibility(View.VISIBLE);
        return imgFile;
    }

    private void refreshGalleryFile(String photoPath) {

        // A null MIME type lets the scanner infer the type from the .jpg extension; the callback
        // only logs the result.
        MediaScannerConnection.scanFile(
                this,
                new String[]{photoPath},
                null,
                (path, uri) -> {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                });
    }

    private void showNewDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.title_new_drawing);
        alertDialogBuilder
                .setMessage(R.string.msg_new_drawing)
                .setPositiveButton("Yes", (dialog, id) -> {
                    // Both icons are greyed out here because the restarted canvas has nothing to
                    // undo or redo.
                    binding.ivUndo.setColorFilter(ContextCompat.getColor(this, R.color.LightGrey));
                    binding.ivRedo.setColorFilter(ContextCompat.getColor(this, R.color.LightGrey));
                    if (binding.drawingView.editImage_draw) {
                        binding.drawingView.editImage_draw = false;
                    }
                    // Same restart call as the first load in loadDefaultDrawMode.
                    binding.drawingView.startNew(mPosition, -1);
                    setBtnEnabled(BRUSH_BTN);
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, id) -> {
                    // if this button is clicked, just close
                    // the dialog box and do nothing
                    dialog.cancel();
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.back_press_title));
        // The dialog cannot be dismissed by tapping outside or pressing back; only Yes or No
        // closes it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder
                .setMessage(getString(R.string.back_press_message))
                .setPositiveButton("Yes", (dialog, id) -> {
                    dialog.dismiss();
                    PreferenceManager.savePref("back_from_main", true);
                    // Inside the lambda, super refers to AppCompatActivity's implementation, so
                    // this leaves the screen without re-entering this override.
                    super.onBackPressed();
                })
                .setNegativeButton("No", (dialog, id) -> {
                    // if this button is clicked, just close
                    // the dialog box and do nothing
                    dialog.dismiss();
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // An open color grid takes the back press and is simply closed.
        if (binding.rlColorGrid.getVisibility() == View.VISIBLE) {
            binding.rlColorGrid.setVisibility(View.GONE);
        } else if (!binding.drawingView.editImage_draw || binding.drawingView.paths.size() <= 0) {
            PreferenceManager.savePref("back_from_main", true);
            super.onBackPressed();
        } else {
            alertDialog.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (PermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            // Either write permission or READ_MEDIA_IMAGES is enough to continue, which covers the
            // permission requested on each API level.
            if (ContextCompat.checkSelfPermission(FreeDrawActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(FreeDrawActivity.this,
                            Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                if (fromSave) {
                    showSaveDialog();
                } else {
                    showShareDialog();
                }
            } else {
                Toast.makeText(FreeDrawActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(FreeDrawActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }
}
