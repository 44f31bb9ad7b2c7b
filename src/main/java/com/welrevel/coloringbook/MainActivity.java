/*
 * Shows the pictures of one category, chosen by the caller's "Cat_Id" extra, and lets the user
 * colour the open picture in one of two modes: freehand strokes on binding.drawingView, or
 * tap-fill on a DrawingViewFill that is rebuilt for each picture. The result can be saved or
 * shared as a JPEG. onCreate runs the setup steps in a fixed order. Billing comes first, then the
 * category's details, the tools and lists, three resource-ID lists built in the same order as
 * imageDetails, and finally the default mode. The fields mode, mPosition, selectedColor and
 * selectedBrush are shared by nearly every handler, and the tool choices are persisted through
 * PreferenceManager. Positions below freeCount are free; later ones need ColoringBook's purchase
 * flag.
 */
package com.welrevel.coloringbook;

import android.Manifest;
import android.animation.Animator;
import android.app.Dialog;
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
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.welrevel.coloringbook.billing.BillingClientHelper;
import com.welrevel.coloringbook.billing.BillingStatusListener;
import com.welrevel.coloringbook.databinding.ActivityMainBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the single click handler for every toolbar button and as the billing listener, so a
 * finished purchase can refresh the picture list.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, BillingStatusListener {

    /**
     * Tool identifiers passed to setBtnEnabled and closeOtherTools; closeOtherTools only tells
     * COLOR_BTN and BRUSH_BTN apart and treats the rest alike.
     */
    private final static int COLOR_BTN = 1;
    private final static int BRUSH_BTN = 2;
    private final static int FILL_BTN = 3;
    private final static int ERASE_BTN = 4;
    private final static int SAVE_BTN = 5;
    private final static int SHARE_BTN = 6;
    /**
     * Mode values stored under pref_selected_mode and compared with equals, so stored text must
     * match these strings exactly.
     */
    private final static String MODE_FILL = "fill";
    private final static String MODE_DRAW = "draw";
    /**
     * Thumbnail, draw and fill resource IDs, indexed by picture position. A missing resource is
     * replaced by empty_photo rather than skipped, so index i names the same picture in all three
     * lists and in imageDetails.
     */
    List<Integer> imageIds = new ArrayList<>();
    List<Integer> imageIds_draw = new ArrayList<>();
    List<Integer> imageIds_fill = new ArrayList<>();
    private ActivityMainBinding binding;
    private List<ContentDetailsModel> imageDetails;
    private Float[] brushSizes;
    private float selectedBrush;
    private DrawingViewFill drawingViewFill;
    private String[] color_array;
    /**
     * Red is the fallback only until setUpDrawingTools reads the saved colour, which uses this
     * value as its default.
     */
    private int selectedColor = Color.parseColor("#cc0000");
    private int selectedBrushPosition;
    private boolean fromSave;
    /**
     * Index of the open picture into imageIds_draw, imageIds_fill and imageDetails; values at or
     * above freeCount make onClick demand a purchase.
     */
    private int mPosition = 0;
    /**
     * Position before the latest list tap, restored when the user cancels the change-picture
     * dialog.
     */
    private int lastPosition;
    /**
     * Handed to ImagesAdapter; element 0 holds the highlighted position and is rewritten with set,
     * so its size stays one.
     */
    private final List<Integer> position_list = new ArrayList<>();
    private int selected_color_position;
    private String mode;
    private ColorGridAdapter adapter;
    private TextToSpeech textToSpeech;
    /**
     * Set once the tap hint or the pinch hint has been acknowledged, whether by the close button
     * or by the fill view's callbacks; showOutAnimation reads both to decide which hint, if any,
     * comes next.
     */
    private boolean is_tap_done = false, is_pinch_done = false;
    /**
     * True only until the colour grid is first opened. The first opening smooth-scrolls to the
     * selected colour; later openings jump to scrollY.
     */
    private boolean smoothScroll = true;
    /**
     * First visible grid position at the time of the last colour pick, reused by setSelection when
     * the grid is reopened.
     */
    private int scrollY;
    private ImagesAdapter mImagesAdapter;
    /**
     * Preference key for the cached price label, used when billing details are not loaded yet.
     */
    static final String PRICE_TEXT = "Price Text";
    public Dialog purchaseDialog;
    public BillingClientHelper billingClientHelper;

    /**
     * Positions 0, 1 and 2 are free; position 3 onward needs the purchase.
     */
    private final int freeCount = 3;
    private int selected_cat_id = 0;

    /**
     * Builds a bitmap with bmp1's size and config, draws bmp1 as background, bmp2 at the origin,
     * and bmp3 just below bmp2, 10 px in from the right edge. Example: bmp1 1080x2120, bmp2
     * 1080x1920, bmp3 200x200 puts the sticker at x = 1080 - 200 - 10 = 870, y = 1920.
     * takeScreenShot makes bmp1 exactly one sticker taller than bmp2, so the sticker fills the
     * strip under the drawing.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2, Bitmap bmp3) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, 0, 0, null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        canvas.drawBitmap(bmp3, bmp1.getWidth() - bmp3.getWidth() - 10, bmp2.getHeight(), null);
        return bmOverlay;
    }

    /**
     * Tints the undo and redo icons black while their stack has entries and grey when it is empty.
     * nextImage registers this listener only while draw mode is shown.
     */
    private final DrawingView.UndoRedoListener undoRedoListener = new DrawingView.UndoRedoListener() {
        @Override
        public void onUndoSelected(int undoStackCount) {
            if (undoStackCount > 0) {
                binding.ivUndo.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.Black));
            } else {
                binding.ivUndo.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.LightGrey));
            }
        }

        @Override
        public void onRedoSelected(int redoStackCount) {
            if (redoStackCount > 0) {
                binding.ivRedo.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.Black));
            } else {
                binding.ivRedo.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.LightGrey));
            }
        }
    };

    /**
     * Same tinting for the fill view. nextImage gives each new DrawingViewFill this listener and
     * clears the draw view's listener, so only the visible view drives the icons.
     */
    private final DrawingViewFill.UndoRedoListener fillUndoRedoListener = new DrawingViewFill.UndoRedoListener() {
        @Override
        public void onUndoSelected(int undoStackCount) {
            if (undoStackCount > 0) {
                binding.ivUndo.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.Black));
            } else {
                binding.ivUndo.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.LightGrey));
            }
        }

        @Override
        public void onRedoSelected(int redoCount) {
            if (redoCount > 0) {
                binding.ivRedo.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.Black));
            } else {
                binding.ivRedo.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.LightGrey));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below depend on their order. billingClientHelper must be set before
        // setPurchaseDialog reads it. imageDetails must be filled before the three image lists are
        // built. setUpDrawingTools supplies mode and color_array for setColorGrid and
        // loadDefaultDrawMode.
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ColoringBook.getInstance().setBillingStatusListener(this);
        // requireNonNull throws if the activity is started without extras; a missing "Cat_Id" key
        // yields 0.
        selected_cat_id = Objects.requireNonNull(getIntent().getExtras()).getInt("Cat_Id");

        initializeBilling();
        setPurchaseDialog();

        getCategoryImageDetails();
        binding.ivPinchInfoPopupClose.setOnClickListener(this);

        setUpDrawingTools();
        setUpRecyclerViews();
        setListeners();
        // Runs after setUpRecyclerViews has handed imageIds to ImagesAdapter, so the adapter is
        // built while the list is still empty.
        getRecyclerImages();
        getDrawImages();
        getFillImages();
        setColorGrid();
        loadDefaultDrawMode();
    }

    private void initializeBilling() {
        // Takes the helper shared through the ColoringBook singleton rather than creating one per
        // activity.
        billingClientHelper = ColoringBook.getInstance().billingClientHelper;
    }

    /**
     * Builds the purchase dialog once per activity. The button label comes from the live price
     * when SKU details for "coloringbook_inapp1" are loaded, otherwise from the cached price,
     * otherwise from the generic unlock text. The button closes the dialog and starts the purchase
     * flow.
     */
    public void setPurchaseDialog() {

        purchaseDialog = new Dialog(MainActivity.this);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.dialog_inapppurchase);
        Window window = purchaseDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        Button btnPurchase = purchaseDialog.findViewById(R.id.btn_purchase);
        if (billingClientHelper.getSkuDetails("coloringbook_inapp1") != null) {
            // The live price is also cached so a later launch can show it before billing has
            // loaded details.
            PreferenceManager.savePref(PRICE_TEXT, billingClientHelper.getInAppProductPrice("coloringbook_inapp1"));
            btnPurchase.setText(billingClientHelper.getInAppProductPrice("coloringbook_inapp1"));

        } else {
            if (PreferenceManager.getPref(PRICE_TEXT) != null) {
                btnPurchase.setText(PreferenceManager.getPref(PRICE_TEXT,""));
            } else {
                btnPurchase.setText(getString(R.string.unlock_levels));
            }
        }
        btnPurchase.setOnClickListener((view) -> {
            purchaseDialog.dismiss();
            billingClientHelper.buy(MainActivity.this, "coloringbook_inapp1");
        });
    }

    private void loadDefaultDrawMode() {
        // Sizes the draw view and the ivFront outline to width / 1.314 by full screen height.
        // Example: a 1080 px wide screen gives (int)(1080 / 1.314) = 821 px.
        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        int mScreenHeight = getResources().getDisplayMetrics().heightPixels;

        Log.d("DrawingViewFill", "mScreenHeight: " + mScreenHeight);
        Log.d("DrawingViewFill", "mScreenWidth: " + mScreenWidth);
        float dp = getResources().getDisplayMetrics().density;
        // Screens wider than 2000 px first lose side margins scaled by density*2 - 2. Example:
        // width 2560 at density 2 gives dp = 2, margins 180 + 140, width 2240, target (int)(2240 /
        // 1.314) = 1704.
        if (mScreenWidth > 2000) {
            dp = (getResources().getDisplayMetrics().density * 2) - 2;
            float marginLeft = dp * 90;
            float marginRight = dp * 70;
            Log.d("DrawingViewFill", "marginLeft: " + marginLeft);
            Log.d("DrawingViewFill", "marginRight: " + marginRight);

            mScreenWidth = (int) (mScreenWidth - marginLeft - marginRight);
        }
        Log.d("DrawingViewFill", "dp: " + dp);
        Log.d("DrawingViewFill", "mScreenWidth: " + mScreenWidth);

        int target_width = (int) (mScreenWidth / 1.314);
        binding.drawingView.getLayoutParams().width = target_width;
        binding.drawingView.getLayoutParams().height = mScreenHeight;
        binding.ivFront.getLayoutParams().width = target_width;
        binding.ivFront.getLayoutParams().height = mScreenHeight;
        binding.drawingView.setBrushSize(selectedBrush);
        binding.drawingView.setColor(selectedColor);

        binding.drawingView.setUndoRedoListener(undoRedoListener);
        // The outline background is set only when the category has pictures.
        if (imageIds_draw.size() > 0) {
            Utility.setResizedImageBackground(this, binding.ivFront, imageIds_draw.get(0));
        }
        // Both branches wait for a layout pass with post, so the views have their real size before
        // the picture is loaded. Fill mode goes through nextImage, which uses mPosition, still 0
        // here.
        if (mode.equals(MODE_FILL)) {
            binding.drawingView.post(this::nextImage);
        } else {
            binding.drawingView.post(() -> {
                Log.d("DrawingViewFill", "loadDefaultDrawMode: " + binding.drawingView.getHeight());
                Log.d("DrawingViewFill", "loadDefaultDrawMode: " + binding.drawingView.getWidth());
                Log.d("DrawingViewFill", "loadDefaultDrawMode: " + binding.ivFront.getHeight());
                Log.d("DrawingViewFill", "loadDefaultDrawMode: " + binding.ivFront.getWidth());

                // Starts picture 0 on the draw view.
                binding.drawingView.startNew(0, imageIds_draw.get(0));
                binding.drawingView.invalidate();
            });
        }
    }

    private void setUpDrawingTools() {
        // Six brush sizes are read from integer resources; brushSizes indexes them for the picker.
        float big_pencil_size = getResources().getInteger(R.integer.brush1);
        float size5 = getResources().getInteger(R.integer.brush2);
        float default_brush = getResources().getInteger(R.integer.brush3);
        float size3 = getResources().getInteger(R.integer.brush4);
        float size2 = getResources().getInteger(R.integer.brush5);
        float small_pencil_size = getResources().getInteger(R.integer.brush6);

        // Ordered smallest to largest. The icons start at brush5_icon, so a saved brush position p
        // stands for index p + 1, and the default position 2 matches default_brush at index 3.
        brushSizes = new Float[]{small_pencil_size, size2, size3, default_brush, size5, big_pencil_size};

        // Colour, brush, position and mode are restored from preferences. On first launch they
        // default to red, brush3, position 2 and draw mode.
        selectedColor = PreferenceManager.getPref(getString(R.string.pref_selected_color), selectedColor);
        selectedBrush = PreferenceManager.getPref(getString(R.string.pref_selected_brush), default_brush);
        selectedBrushPosition = PreferenceManager.getPref(getString(R.string.pref_selected_brush_position), 2);
        // The saved mode decides in loadDefaultDrawMode which view is built first.
        mode = PreferenceManager.getPref(getString(R.string.pref_selected_mode), MODE_DRAW);

        selected_color_position = PreferenceManager.getPref(getString(R.string.pref_selected_color_position), 2);
        color_array = getResources().getStringArray(R.array.default_color_choice_values);
        // Marks the brush button active at start; nextImage later marks the button that matches
        // the mode.
        setBtnEnabled(BRUSH_BTN);

        binding.ivColourBg.setColorFilter(selectedColor);
    }

    private void setListeners() {
        // Every toolbar view is routed to onClick. The hint popup's close button is wired
        // separately in onCreate.
        binding.cvColour.setOnClickListener(this);
        binding.cvBrush.setOnClickListener(this);
        binding.cvFill.setOnClickListener(this);
        binding.cvEraser.setOnClickListener(this);
        binding.cvSave.setOnClickListener(this);
        binding.cvShare.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivUndo.setOnClickListener(this);
        binding.ivRedo.setOnClickListener(this);
    }

    private void setColorGrid() {
        // A new adapter is made on each pick so the highlighted cell moves to the new position.
        // nextImage calls this again each time it re-adds the grid to the canvas frame.
        adapter = new ColorGridAdapter(this, color_array, selected_color_position);
        binding.colorGrid.setAdapter(adapter);
        binding.colorGrid.setOnItemClickListener((parent, view, position, id) -> {

            selected_color_position = position;
            scrollY = binding.colorGrid.getFirstVisiblePosition();

            // Both the position and the parsed colour are persisted, so the grid highlight and the
            // drawing colour agree after a restart.
            PreferenceManager.savePref(getString(R.string.pref_selected_color_position), position);

            adapter = new ColorGridAdapter(this, color_array, selected_color_position);
            binding.colorGrid.setAdapter(adapter);
            // color_array entries must be strings Color.parseColor accepts; otherwise it throws
            // IllegalArgumentException.
            selectedColor = Color.parseColor(color_array[position]);
            PreferenceManager.savePref(getString(R.string.pref_selected_color), selectedColor);
            binding.ivColourBg.setColorFilter(selectedColor);

            // In draw mode a colour pick also turns the eraser off and marks the brush active. In
            // fill mode it only changes the fill colour, which also ends the white "eraser"
            // colour.
            if (mode.equals(MODE_DRAW)) {
                binding.drawingView.setColor(selectedColor);
                binding.drawingView.setErase(false);
                setBtnEnabled(BRUSH_BTN);
            } else {
                drawingViewFill.setColor(selectedColor);
            }
            binding.rlColorGrid.setVisibility(View.GONE);
        });
    }

    private void getCategoryImageDetails() {

        // Keeps the global content entries whose category matches selected_cat_id, in their
        // original order; every later list follows this order.
        imageDetails = new ArrayList<>();
        for (int i = 0; i < ImageDetails.Companion.getContentDetails().size(); i++) {
            if (ImageDetails.Companion.getContentDetails().get(i).getCat_id() == selected_cat_id) {
                imageDetails.add(ImageDetails.Companion.getContentDetails().get(i));
            }
        }
    }

    private void getRecyclerImages() {

        for (ContentDetailsModel o : imageDetails) {
            // The resource name is the content name with each run of whitespace turned into "_",
            // lowercased, with a suffix. Example: "Happy  Cat" gives happy_cat_200. getIdentifier
            // returns 0 when no such drawable exists, and the placeholder keeps the index.
            String content_name = o.getContent_name().replaceAll("\\s+", "_").toLowerCase();
            int resID = getResources().getIdentifier(content_name + "_200", "drawable", getPackageName());
            if (0 != resID) {
                imageIds.add(resID);
            } else {
                imageIds.add(R.drawable.empty_photo);
            }
        }
    }

    private void getDrawImages() {

        for (ContentDetailsModel o : imageDetails) {
            // Same naming rule with the "_iphone" suffix, e.g. happy_cat_iphone, for the outline
            // used in draw mode.
            String content_name = o.getContent_name().replaceAll("\\s+", "_").toLowerCase();
            int resID = getResources().getIdentifier(content_name + "_iphone", "drawable", getPackageName());
            if (0 != resID) {
                imageIds_draw.add(resID);
            } else {
                imageIds_draw.add(R.drawable.empty_photo);
            }
        }
    }

    private void getFillImages() {

        for (ContentDetailsModel o : imageDetails) {
            // Same naming rule with "_iphone_fill", e.g. happy_cat_iphone_fill, for the image
            // DrawingViewFill colours region by region.
            String content_name = o.getContent_name().replaceAll("\\s+", "_").toLowerCase();
            int resID = getResources().getIdentifier(content_name + "_iphone_fill", "drawable", getPackageName());
            if (0 != resID) {
                imageIds_fill.add(resID);
            } else {
                imageIds_fill.add(R.drawable.empty_photo);
            }
        }
    }

    /**
     * Dims the active tool's button to 0.7 alpha and sets the others to 1. COLOR_BTN, SAVE_BTN and
     * SHARE_BTN leave every button at full alpha, and any other value changes nothing.
     */
    private void setBtnEnabled(int btn) {
        switch (btn) {
            case COLOR_BTN:
            case SAVE_BTN:
            case SHARE_BTN:
                binding.cvColour.setAlpha(1);
                binding.cvBrush.setAlpha(1);
                binding.cvFill.setAlpha(1);
                binding.cvEraser.setAlpha(1);
                binding.cvSave.setAlpha(1);
                binding.cvShare.setAlpha(1);
                break;
            case BRUSH_BTN:
                binding.cvColour.setAlpha(1);
                binding.cvBrush.setAlpha(0.7f);
                binding.cvFill.setAlpha(1);
                binding.cvEraser.setAlpha(1);
                binding.cvSave.setAlpha(1);
                binding.cvShare.setAlpha(1);
                break;
            case FILL_BTN:
                binding.cvColour.setAlpha(1);
                binding.cvBrush.setAlpha(1);
                binding.cvFill.setAlpha(0.7f);
                binding.cvEraser.setAlpha(1);
                binding.cvSave.setAlpha(1);
                binding.cvShare.setAlpha(1);
                break;
            case ERASE_BTN:
                binding.cvColour.setAlpha(1);
                binding.cvBrush.setAlpha(1);
                binding.cvFill.setAlpha(1);
                binding.cvEraser.setAlpha(0.7f);
                binding.cvSave.setAlpha(1);
                binding.cvShare.setAlpha(1);
                break;
        }
    }

    private void setUpRecyclerViews() {

        binding.rvBrush.setHasFixedSize(true);
        // The brush picker is a single horizontal row; the picture list below is a single vertical
        // column.
        GridLayoutManager gridLayoutManagerBrush = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        binding.rvBrush.setLayoutManager(gridLayoutManagerBrush);

        GridLayoutManager gridLayoutManagerImages = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        binding.rvImages.setLayoutManager(gridLayoutManagerImages);

        int[] brushes = new int[]{R.drawable.brush5_icon, R.drawable.brush4_icon, R.drawable.brush3_icon,
                R.drawable.brush2_icon, R.drawable.brush1_icon};

        // Five icons for picker positions 0..4. A pick sets the size as both the current and the
        // last brush size, persists the value and the position, turns the eraser off and slides
        // the picker away.
        BrushSizeAdapter brushAdapter = new BrushSizeAdapter(brushes, selectedBrushPosition) {
            @Override
            public void myOnClick(int position) {
                super.myOnClick(position);
                binding.drawingView.setBrushSize(brushSizes[position + 1]);
                binding.drawingView.setLastBrushSize(brushSizes[position + 1]);
                PreferenceManager.savePref(getString(R.string.pref_selected_brush), brushSizes[position + 1]);
                PreferenceManager.savePref(getString(R.string.pref_selected_brush_position), position);

                selectedBrush = brushSizes[position + 1];
                selectedBrushPosition = position;
                binding.drawingView.setErase(false);

                setAnimation(binding.rvBrush, 0);
                binding.rvBrush.setVisibility(View.INVISIBLE);
            }
        };
        binding.rvBrush.setAdapter(brushAdapter);
        // Seeds the highlighted position with mPosition, 0 at creation, before the adapter is
        // made.
        position_list.add(0, mPosition);
        mImagesAdapter = new ImagesAdapter(this, imageIds, position_list, freeCount) {
            @Override
            public void myOnClick(int position) {
                super.myOnClick(position);

                // Free positions and purchased users switch pictures; any other tap opens the
                // purchase dialog. lastPosition is saved before mPosition changes so a cancelled
                // switch can return.
                if(position < freeCount) {

                    lastPosition = mPosition;
                    mPosition = position;
                    loadLevel();

                } else if (ColoringBook.getInstance().isPurchased) {

                    lastPosition = mPosition;
                    mPosition = position;
                    loadLevel();

                } else {

                    purchaseDialog.show();
                }
            }

            @Override
            public void textToSpeech(int position) {
                super.textToSpeech(position);

                // Names are spoken only for free positions, even after a purchase.
                if (position < freeCount) {
                    speakLevelName(position);
                }
            }
        };
        binding.rvImages.setAdapter(mImagesAdapter);
    }

    /**
     * The 100 ms silent utterance with QUEUE_FLUSH drops any speech still queued, and the name is
     * queued after that pause. Nothing is spoken while textToSpeech is null, which is the case
     * between onPause and onResume.
     */
    public void speakLevelName(int position) {
        if (textToSpeech != null) {
            textToSpeech.playSilentUtterance(100, TextToSpeech.QUEUE_FLUSH, null);
            textToSpeech.speak(imageDetails.get(position).getText_to_speech(), TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    private void loadLevel() {
        // Moves the highlight first, so a cancelled dialog must set it back.
        // closeOtherTools(FILL_BTN) hits the default branch and closes both the brush picker and
        // the colour grid.
        position_list.set(0, mPosition);
        closeOtherTools(FILL_BTN);
        // Switching asks first when the open picture has work. In draw mode that means the edit
        // flag is set and strokes exist; in fill mode, the edit flag and undo steps. The draw-view
        // check runs whatever the mode.
        if (binding.drawingView.editImage_draw && binding.drawingView.paths.size() > 0) {
            showNextImageDialog();
        } else if (mode.equals(MODE_FILL)) {
            if (this.drawingViewFill.editimage_fill && drawingViewFill.undoCount > 0) {
                showNextImageDialog();
            } else {
                nextImage();
                speakLevelName(mPosition);
            }
        } else {
            nextImage();
            speakLevelName(mPosition);
        }
    }

    private void toggleTool(LinearLayout linearLayout, RecyclerView brush, View view) {

        int[] location = new int[2];
        // Places the tool container one btn_size1 above the tapped button's screen y. Example: a
        // button at y = 900 px with btn_size1 of 60 px puts the container at y = 840.
        view.getLocationOnScreen(location);
        Log.d("view xy ----- ", "( " + location[0] + ", " + location[1] + " )");
        linearLayout.setY(location[1] - getResources().getDimension(R.dimen.btn_size1));

        // Slides the picker in when INVISIBLE and out when VISIBLE; a GONE picker is left as it
        // is.
        if (brush.getVisibility() == View.INVISIBLE) {
            setAnimation(brush, 1);
            brush.setVisibility(View.VISIBLE);

        } else if (brush.getVisibility() == View.VISIBLE) {
            setAnimation(brush, 0);
            brush.setVisibility(View.INVISIBLE);
        }
    }

    private void closeOtherTools(int clickedBtn) {
        // COLOR_BTN closes the brush picker and restores its button alpha. BRUSH_BTN closes only
        // the colour grid. Every other value closes both.
        switch (clickedBtn) {
            case COLOR_BTN:
                if (binding.rvBrush.getVisibility() == View.VISIBLE) {
                    setAnimation(binding.rvBrush, 0);
                    binding.rvBrush.setVisibility(View.INVISIBLE);
                    binding.cvBrush.setAlpha(1);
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
                    binding.cvBrush.setAlpha(1);
                }
                if (binding.rlColorGrid.getVisibility() == View.VISIBLE) {
                    binding.rlColorGrid.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void setAnimation(View view, int animation) {
        Animation slide;
        // 1 selects slide-in-from-left; any other value slides out to the right. Callers set
        // visibility right after starting the animation.
        if (animation == 1) {
            slide = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        } else {
            slide = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_right);
        }
        view.startAnimation(slide);
    }

    @Override
    public void onClick(View view) {

        // Back is always handled. Any other button, while a paid picture is open and no purchase
        // is recorded, only opens the purchase dialog.
        if (view.getId() == binding.ivBack.getId()) {
            onBackPressed();
        } else if (mPosition >= freeCount) {
            // This purchased branch and the free branch below run the same tool actions, so a
            // change to one tool has to be made in both.
            if (ColoringBook.getInstance().isPurchased) {
                if (view.getId() == binding.cvColour.getId()) {
                    if (mode.equals(MODE_FILL)) {
                        setBtnEnabled(FILL_BTN);
                    } else {
                        setBtnEnabled(BRUSH_BTN);
                    }
                    closeOtherTools(COLOR_BTN);
                    if (binding.rlColorGrid.getVisibility() == View.GONE) {
                        binding.rlColorGrid.setVisibility(View.VISIBLE);
                        // The first opening smooth-scrolls to the selected colour and clears
                        // smoothScroll; later openings jump straight to scrollY.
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
                    binding.drawingView.setColor(selectedColor);
                    // In fill mode the brush button switches to draw mode, asking first when the
                    // fill view has undo steps. In draw mode it toggles the size picker.
                    if (mode.equals(MODE_FILL)) {
                        if (drawingViewFill != null && drawingViewFill.editimage_fill && drawingViewFill.undoCount > 0) {
                            showModeChangeDialog();
                        } else {
                            changeMode();
                        }
                    } else {
                        toggleTool(binding.llRvBrush, binding.rvBrush, view);
                    }
                } else if (view.getId() == binding.cvFill.getId()) {
                    closeOtherTools(FILL_BTN);
                    // In draw mode the fill button switches to fill mode, asking first when
                    // strokes exist. In fill mode it restores the selected colour, undoing the
                    // white eraser colour.
                    if (mode.equals(MODE_DRAW)) {
                        if (binding.drawingView.editImage_draw && binding.drawingView.paths.size() > 0) {
                            showModeChangeDialog();
                        } else {
                            changeMode();
                        }
                    } else {
                        setBtnEnabled(FILL_BTN);
                        drawingViewFill.setColor(selectedColor);
                    }
                } else if (view.getId() == binding.cvEraser.getId()) {
                    closeOtherTools(ERASE_BTN);
                    setBtnEnabled(ERASE_BTN);
                    // Draw mode has a real erase flag; fill mode imitates erasing by filling with
                    // white.
                    if (mode.equals(MODE_DRAW)) {
                        binding.drawingView.setErase(true);
                    } else {
                        drawingViewFill.setColor(Color.WHITE);
                    }
                } else if (view.getId() == binding.cvSave.getId()) {
                    closeOtherTools(SAVE_BTN);
                    setBtnEnabled(SAVE_BTN);
                    // fromSave tells the permission path and takeScreenShot whether this is a save
                    // or a share.
                    fromSave = true;
                    checkStoragePermission();
                } else if (view.getId() == binding.cvShare.getId()) {
                    closeOtherTools(SHARE_BTN);
                    setBtnEnabled(SHARE_BTN);
                    fromSave = false;
                    checkStoragePermission();
                } else if (view.getId() == binding.ivUndo.getId()) {
                    if (mode.equals(MODE_DRAW)) {
                        binding.drawingView.onClickUndo();
                    } else {
                        drawingViewFill.onClickUndo();
                    }
                } else if (view.getId() == binding.ivRedo.getId()) {
                    if (mode.equals(MODE_DRAW)) {
                        binding.drawingView.onClickRedo();
                    } else {
                        drawingViewFill.onClickRedo();
                    }
                } else if (view.getId() == binding.ivPinchInfoPopupClose.getId()) {
                    // The first press acknowledges the tap hint and the second the pinch hint;
                    // later presses do nothing.
                    if (!is_tap_done) {
                        is_tap_done = true;
                        PreferenceManager.savePref(getString(R.string.pref_tap_to_fill_clicked), true);
                        showOutAnimation();
                    } else if (!is_pinch_done) {
                        is_pinch_done = true;
                        PreferenceManager.savePref(getString(R.string.pref_pinch_zoom_info_clicked), true);
                        showOutAnimation();
                    }
                }
            } else {
                purchaseDialog.show();
            }
        } else {
            // Free-picture branch: the same actions as the purchased branch above, without the
            // purchase check.
            if (view.getId() == binding.cvColour.getId()) {
                if (mode.equals(MODE_FILL)) {
                    setBtnEnabled(FILL_BTN);
                } else {
                    setBtnEnabled(BRUSH_BTN);
                }
                closeOtherTools(COLOR_BTN);
                if (binding.rlColorGrid.getVisibility() == View.GONE) {
                    binding.rlColorGrid.setVisibility(View.VISIBLE);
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
                binding.drawingView.setColor(selectedColor);
                // Leaving fill mode asks first only when the fill view exists, has its edit flag
                // set and has undo steps.
                if (mode.equals(MODE_FILL)) {
                    if (drawingViewFill != null && drawingViewFill.editimage_fill && drawingViewFill.undoCount > 0) {
                        showModeChangeDialog();
                    } else {
                        changeMode();
                    }
                } else {
                    toggleTool(binding.llRvBrush, binding.rvBrush, view);
                }
            } else if (view.getId() == binding.cvFill.getId()) {
                closeOtherTools(FILL_BTN);
                if (mode.equals(MODE_DRAW)) {
                    if (binding.drawingView.editImage_draw && binding.drawingView.paths.size() > 0) {
                        showModeChangeDialog();
                    } else {
                        changeMode();
                    }
                } else {
                    setBtnEnabled(FILL_BTN);
                    drawingViewFill.setColor(selectedColor);
                }
            } else if (view.getId() == binding.cvEraser.getId()) {
                closeOtherTools(ERASE_BTN);
                setBtnEnabled(ERASE_BTN);
                if (mode.equals(MODE_DRAW)) {
                    binding.drawingView.setErase(true);
                } else {
                    drawingViewFill.setColor(Color.WHITE);
                }
            } else if (view.getId() == binding.cvSave.getId()) {
                closeOtherTools(SAVE_BTN);
                setBtnEnabled(SAVE_BTN);
                fromSave = true;
                // Permission granted here opens the dialog at once; otherwise
                // onRequestPermissionsResult opens it later.
                checkStoragePermission();
            } else if (view.getId() == binding.cvShare.getId()) {
                closeOtherTools(SHARE_BTN);
                setBtnEnabled(SHARE_BTN);
                fromSave = false;
                checkStoragePermission();
            } else if (view.getId() == binding.ivUndo.getId()) {
                if (mode.equals(MODE_DRAW)) {
                    binding.drawingView.onClickUndo();
                } else {
                    drawingViewFill.onClickUndo();
                }
            } else if (view.getId() == binding.ivRedo.getId()) {
                if (mode.equals(MODE_DRAW)) {
                    binding.drawingView.onClickRedo();
                } else {
                    drawingViewFill.onClickRedo();
                }
            } else if (view.getId() == binding.ivPinchInfoPopupClose.getId()) {
                if (!is_tap_done) {
                    is_tap_done = true;
                    PreferenceManager.savePref(getString(R.string.pref_tap_to_fill_clicked), true);
                    showOutAnimation();
                } else if (!is_pinch_done) {
                    is_pinch_done = true;
                    PreferenceManager.savePref(getString(R.string.pref_pinch_zoom_info_clicked), true);
                    showOutAnimation();
                }
            }
        }
    }

    /**
     * Callbacks from the fill view when the user first taps to fill or pinches to zoom. Each
     * persists its flag, and the popup is slid away only when it is showing that same hint.
     */
    private final DrawingViewFill.PinchZoomListener pinchZoomListener = new DrawingViewFill.PinchZoomListener() {
        @Override
        public void onTapDone() {
            is_tap_done = true;

            PreferenceManager.savePref(getString(R.string.pref_tap_to_fill_clicked), true);
            if (binding.tvPinchInfoText.getText().toString().equals(getString(R.string.msg_tap_to_fill_colour))) {
                showOutAnimation();
            }
        }

        @Override
        public void onPinchZoomDone() {
            is_pinch_done = true;
            PreferenceManager.savePref(getString(R.string.pref_pinch_zoom_info_clicked), true);
            if (binding.tvPinchInfoText.getText().toString().equals(getString(R.string.msg_pinch_to_zoom))) {
                showOutAnimation();
            }
        }
    };

    private void showOutAnimation() {
        // Slides the popup up by its own height. When the slide ends it shows the pinch hint if
        // still pending, then the tap hint; once both are done it removes the popup from the
        // canvas frame.
        new Handler().post(() -> {

            binding.llPinchInfoPopup.setVisibility(View.VISIBLE);
            binding.llPinchInfoPopup.animate().translationYBy(-binding.llPinchInfoPopup.getHeight()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!is_pinch_done) {
                        showInfoPopupWithAnimation("pinch");
                    } else if (!is_tap_done) {
                        showInfoPopupWithAnimation("tap");
                    } else {
                        binding.flCanvas.removeView(binding.llPinchInfoPopup);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        });
    }

    private void showInfoPopupWithAnimation(String mode) {
        // After 200 ms, sets the hint's image and text and slides the popup back down by its
        // height. The listener is cleared because the view's animator keeps its last listener, and
        // the previous one would start another round when this slide ends.
        new Handler().postDelayed(() -> {
            binding.llPinchInfoPopup.setVisibility(View.VISIBLE);
            if (mode.equals("pinch")) {
                binding.ivPinchInfo.setImageResource(R.drawable.pinch);
                binding.tvPinchInfoText.setText(getString(R.string.msg_pinch_to_zoom));
            } else {

                binding.ivPinchInfo.setImageResource(R.drawable.tap);
                binding.tvPinchInfoText.setText(getString(R.string.msg_tap_to_fill_colour));
            }
            binding.llPinchInfoPopup.animate().translationYBy(binding.llPinchInfoPopup.getHeight()).setListener(null);
        }, 200);
    }

    private void showModeChangeDialog() {
        // The dialog cannot be dismissed by tapping outside, so the user must choose.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.title_change_mode);
        builder.setMessage(R.string.msg_change_mode);
        builder.setPositiveButton("Yes", (di, i) -> {
            // Clears the edit flag on the draw view if it is set, otherwise on the fill view, so
            // the switch does not ask again.
            if (binding.drawingView.editImage_draw) {
                binding.drawingView.editImage_draw = false;
            } else {
                drawingViewFill.editimage_fill = false;
            }
            di.dismiss();
            changeMode();
        });
        builder.setNegativeButton("No", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            // On No the mode stays the same, so the button highlight is reset from the persisted
            // mode.
            String prefMode = PreferenceManager.getPref(getString(R.string.pref_selected_mode), MODE_DRAW);
            if (prefMode.equalsIgnoreCase(MODE_DRAW)) {
                setBtnEnabled(BRUSH_BTN);
            } else {
                setBtnEnabled(FILL_BTN);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showNextImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.title_change_image);
        builder.setMessage(R.string.msg_change_image);
        // Yes drops the edit flag, loads the picture at the already updated mPosition and speaks
        // its name.
        builder.setPositiveButton("Yes", (di, i) -> {

            if (binding.drawingView.editImage_draw) {
                binding.drawingView.editImage_draw = false;
            } else {
                drawingViewFill.editimage_fill = false;
            }

            nextImage();
            speakLevelName(mPosition);
            di.dismiss();
        });
        builder.setNegativeButton("Cancel", (di, i) -> {
            // Cancel returns to the previous picture index and redraws the list so the highlight
            // moves back.
            mPosition = lastPosition;
            position_list.set(0, mPosition);
            mImagesAdapter.notifyDataSetChanged();
            di.cancel();
        });

        builder.show();
    }

    private void nextImage() {

        if (mode.equals(MODE_FILL)) {
            // Fill branch: the frame is cleared and rebuilt with a new DrawingViewFill for this
            // picture. The shared overlays are re-added on top in z order: undo, redo, progress
            // bar, the hint popup while pending, then the colour grid.
            binding.flCanvas.removeAllViews();
            Log.d("child fill----", "" + binding.flCanvas.getChildCount());
            drawingViewFill = new DrawingViewFill(this, imageIds_fill.get(mPosition),
                    mPosition, binding.rlProgressbar, true, billingClientHelper);
            drawingViewFill.setUndoRedoListener(fillUndoRedoListener);
            binding.drawingView.setUndoRedoListener(null);
            // A new picture has no history, so both icons start grey.
            binding.ivUndo.setColorFilter(ContextCompat.getColor(this, R.color.LightGrey));
            binding.ivRedo.setColorFilter(ContextCompat.getColor(this, R.color.LightGrey));
            binding.flCanvas.addView(drawingViewFill);
            binding.flCanvas.addView(binding.ivUndo);
            binding.flCanvas.addView(binding.ivRedo);
            binding.flCanvas.addView(binding.rlProgressbar);
            // The hint popup and the pinch listener are added only until the pinch hint has been
            // acknowledged.
            if (!PreferenceManager.getPref(getString(R.string.pref_pinch_zoom_info_clicked), false)) {
                 binding.flCanvas.addView(binding.llPinchInfoPopup);
                 drawingViewFill.setPinchZoomListener(pinchZoomListener);
                 binding.llPinchInfoPopup.setVisibility(View.VISIBLE);
            }
            binding.flCanvas.addView(binding.rlColorGrid);
            setColorGrid();
            // The cast works because addView gave the child the FrameLayout's default layout
            // params; gravity then centres the fill view.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) drawingViewFill.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

            drawingViewFill.setLayoutParams(layoutParams);

            drawingViewFill.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
            drawingViewFill.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels;
            // setupDrawing waits for layout so the view knows its measured size; isFromConstructor
            // is cleared first.
            drawingViewFill.post(() -> {
                Log.d("DrawingViewFill", "nextImage: " + drawingViewFill.getHeight());
                Log.d("DrawingViewFill", "nextImage: " + drawingViewFill.getWidth());
                drawingViewFill.isFromConstructor = false;
                drawingViewFill.setupDrawing(imageIds_fill.get(mPosition));
                drawingViewFill.setColor(selectedColor);
            });
            setBtnEnabled(FILL_BTN);

        } else {
            binding.flCanvas.removeAllViews();
            Log.d("child draw----", "" + binding.flCanvas.getChildCount());
            // Draw branch: ivFront goes above the draw view so the outline stays over the strokes,
            // then undo, redo and the colour grid on top.
            binding.flCanvas.addView(binding.drawingView);
            binding.flCanvas.addView(binding.ivFront);
            binding.flCanvas.addView(binding.ivUndo);
            binding.flCanvas.addView(binding.ivRedo);
            binding.flCanvas.addView(binding.rlColorGrid);
            setColorGrid();
            binding.drawingView.startNew(mPosition, imageIds_draw.get(mPosition));
            binding.drawingView.invalidate();
            binding.drawingView.setUndoRedoListener(undoRedoListener);
            Utility.setResizedImageBackground(this, binding.ivFront, imageIds_draw.get(mPosition));
            // The idle fill view, if any, loses its listener so it cannot tint the icons.
            if (drawingViewFill != null) {
                drawingViewFill.setUndoRedoListener(null);
            }
            binding.ivUndo.setColorFilter(ContextCompat.getColor(this, R.color.LightGrey));
            binding.ivRedo.setColorFilter(ContextCompat.getColor(this, R.color.LightGrey));
            binding.drawingView.setBrushSize(selectedBrush);
            binding.drawingView.setColor(selectedColor);
            setBtnEnabled(BRUSH_BTN);
        }
    }

    private void changeMode() {
        // Flips and persists the mode, marks the matching button and logs an analytics event. The
        // current picture is then reloaded in the new mode, which discards the other view's work.
        if (mode.equals(MODE_DRAW)) {
            mode = MODE_FILL;
            PreferenceManager.savePref(getString(R.string.pref_selected_mode), MODE_FILL);
            setBtnEnabled(FILL_BTN);
            ColoringBook.getInstance().createFirebaseEvent("Fill Mode");
        } else {
            mode = MODE_DRAW;
            PreferenceManager.savePref(getString(R.string.pref_selected_mode), MODE_DRAW);
            setBtnEnabled(BRUSH_BTN);
            ColoringBook.getInstance().createFirebaseEvent("Draw Mode");
        }
        nextImage();
    }

    private void showShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_share_drawing);
        builder.setMessage(R.string.msg_share_drawing);
        builder.setPositiveButton("Yes", (di, i) -> {
            // Writes the file first; a null result means writing failed and the failure toast was
            // already shown.
            File file = takeScreenShot();
            if (file == null) {
                setCurrentModeEnabled();
                return;
            }
            // FileProvider's authority is the package name plus ".provider", and the read grant
            // lets the receiving app open the content URI.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            Log.d("imagepath ---- ", uri.toString());
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.title_share_drawing)));
            setCurrentModeEnabled();
            di.dismiss();
        });
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            setCurrentModeEnabled();
        });

        builder.show();

    }

    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_save_drawing);
        builder.setMessage(R.string.msg_save_drawing);
        builder.setPositiveButton("Yes", (di, i) -> {
            // The returned file is not needed; takeScreenShot itself shows the saved or failed
            // toast.
            takeScreenShot();
            di.dismiss();
            setCurrentModeEnabled();
        });
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            setCurrentModeEnabled();
        });

        builder.show();

    }

    /**
     * Restores the button highlight that matches the current mode after a save or share dialog
     * closes.
     */
    private void setCurrentModeEnabled() {
        if (mode.equals(MODE_DRAW)) {
            setBtnEnabled(BRUSH_BTN);
        } else {
            setBtnEnabled(FILL_BTN);
        }
    }

    private void checkStoragePermission() {
        List<Permissions> permissions = new ArrayList<>();
        // Up to API 32 (S_V2) the write and read external storage permissions are requested; newer
        // releases request only READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Permissions writePermission = new Permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, " write external storage");
            permissions.add(writePermission);
            Permissions readPermission = new Permissions(Manifest.permission.READ_EXTERNAL_STORAGE, " read external storage");
            permissions.add(readPermission);
        } else {
            Permissions readPermission = new Permissions(Manifest.permission.READ_MEDIA_IMAGES, " read external storage");
            permissions.add(readPermission);
        }

        // Only when PermissionChecker reports the list granted does the save or share dialog open
        // here.
        if (PermissionChecker.getPermissions(this, permissions)) {
            if (fromSave) {
                showSaveDialog();
            } else {
                showShareDialog();
            }
        }
    }

    private File takeScreenShot() {
        // Creates Pictures and then Pictures/ColourBook if missing; mkdir makes one level each,
        // which is why the parent is created first.
        File rootImageFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());
        if (!rootImageFolder.exists()) {
            boolean rootFolderCreated = rootImageFolder.mkdir();
            Log.d("Save Image", "rootImageFolder: " + rootFolderCreated);
        }
        File imageFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator +
                "ColourBook", "");
        if (!imageFolder.exists()) {
            boolean folderCreated = imageFolder.mkdir();
            Log.d("Save Image", "imageFolder: " + folderCreated);
        }
        Log.d("Save Image", "takeScreenShot: " + imageFolder.getAbsolutePath());
        // Undo, redo and a visible hint popup are hidden before capture so they stay out of the
        // image. Every case restores them below.
        binding.ivRedo.setVisibility(View.GONE);
        binding.ivUndo.setVisibility(View.GONE);
        boolean isInfoPopupVisible = false;
        if (binding.llPinchInfoPopup.getVisibility() == View.VISIBLE) {
            binding.llPinchInfoPopup.setVisibility(View.GONE);
            isInfoPopupVisible = true;
        }
        Bitmap b;
        // Fill mode captures only the fill view. Draw mode captures the whole canvas frame so the
        // ivFront outline is included.
        if (mode.equals(MODE_FILL)) {
            drawingViewFill.setDrawingCacheEnabled(true);
            b = drawingViewFill.getDrawingCache();
        } else {
            binding.flCanvas.setDrawingCacheEnabled(true);
            b = binding.flCanvas.getDrawingCache();
        }
        Bitmap bottomImage = BitmapFactory.decodeResource(getResources(), R.drawable.screenshot_bg);
        Bitmap stickerImage = BitmapFactory.decodeResource(getResources(), R.drawable.sticker);
        // The background is stretched to the capture's width and to its height plus the sticker
        // height. Example: a 1080x1920 capture with a 200 px sticker gives a 1080x2120 background
        // and a sticker at y = 1920.
        Bitmap background = Bitmap.createScaledBitmap(bottomImage, b.getWidth(), b.getHeight() + stickerImage.getHeight(), false);
        Bitmap mNewBitmap = overlay(background, b, stickerImage);
        long timeStamp = new Date().getTime();
        // The file name follows the pattern yyyyMMdd_HHmmss, and "HH" is a 24-hour clock field.
        CharSequence timestamp = DateFormat.format("yyyyMMdd_HHmmss", timeStamp);
        File screenshot = new File(imageFolder, timestamp.toString() + ".jpg");

        try {
            screenshot.createNewFile();
            FileOutputStream fos = new FileOutputStream(screenshot);
            // JPEG at quality 100; the toast appears only for saves, but shared files are also
            // sent to the gallery scan.
            mNewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (fromSave) {
                Toast.makeText(this, R.string.msg_drawing_saved, Toast.LENGTH_SHORT).show();
            }
            refreshGalleryFile(screenshot.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.msg_drawing_not_saved, Toast.LENGTH_SHORT).show();
            // A null return tells showShareDialog to skip sharing.
            screenshot = null;
        }
        if (isInfoPopupVisible) {
            binding.llPinchInfoPopup.setVisibility(View.VISIBLE);
        }
        if (mode.equals(MODE_FILL)) {
            // Turns the drawing cache off and frees it so the captured bitmap is not kept.
            drawingViewFill.setDrawingCacheEnabled(false);
            drawingViewFill.destroyDrawingCache();
        } else {
            binding.flCanvas.setDrawingCacheEnabled(false);
            binding.flCanvas.destroyDrawingCache();
        }
        binding.ivUndo.setVisibility(View.VISIBLE);
        binding.ivRedo.setVisibility(View.VISIBLE);
        return screenshot;
    }

    private void refreshGalleryFile(String filename) {
        // Asks the media scanner to index the new file so gallery apps can see it; the callback
        // only logs the result.
        MediaScannerConnection.scanFile(this, new String[]{filename}, null,
                (path, uri) -> {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                });
    }

    @Override
    public void onBackPressed() {
        // The dialog below is shown only when there is unsaved work. Yes stores "back_from_main"
        // before leaving.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.back_press_title));
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.back_press_message));
        builder.setPositiveButton("Yes", (di, i) -> {
            di.dismiss();
            PreferenceManager.savePref("back_from_main", true);
            super.onBackPressed();
        });
        builder.setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss());
        // An open colour grid is closed first, and that press does not leave.
        if (binding.rlColorGrid.getVisibility() == View.VISIBLE) {
            binding.rlColorGrid.setVisibility(View.GONE);
        } else if (binding.drawingView.editImage_draw && binding.drawingView.paths.size() > 0) {
            builder.show();
        } else if (drawingViewFill != null && drawingViewFill.editimage_fill && drawingViewFill.undoCount > 0) {
            builder.show();
        } else {
            // With no unsaved work, back sets the same flag and leaves without asking.
            PreferenceManager.savePref("back_from_main", true);
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllPermissionGranted = PermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isAllPermissionGranted) {
            // Either permission counts, covering both request lists from checkStoragePermission;
            // fromSave picks the dialog.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (fromSave) {
                    showSaveDialog();
                } else {
                    showShareDialog();
                }
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        } else {

            // A denial with no rationale to show leads to the settings dialog; otherwise only a
            // toast is shown.
            boolean showRationale = shouldShowRequestPermissionRationale(permissions[0]);

            if (!showRationale) {
                PermissionChecker.showPermissionDeniedDialog(this, R.string.enable_storage);
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Speech stops and the reference is dropped; onResume fetches the engine from ColoringBook
        // again.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (textToSpeech == null) {
            textToSpeech = ColoringBook.getInstance().getTextToSpeech();
        }
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBillingInitSuccess() {

    }

    @Override
    public void onProductPurchased(Purchase purchases) {
        // Redraws the picture list after a purchase so its rows are bound again.
        mImagesAdapter.notifyDataSetChanged();
    }
}
