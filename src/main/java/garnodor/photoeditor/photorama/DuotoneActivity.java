/*
 * Loads the photo whose URI string arrives under "path", fits it inside the layout without
 * changing its aspect ratio, and passes a light colour, a dark colour and an intensity to the
 * image view's applyDuotone each time a swatch is tapped. Text stickers are made or edited in
 * TextActivity under request code 9082, and the returned Bundle becomes a TextStickerView laid
 * over the image in stickerContainer. Done renders the image and stickers together into a bitmap,
 * writes it as a PNG under an app-named folder and opens SaveActivity with its path. The current
 * colours, the isEditingText flag set by a double-tap and cleared by the result, and a tap counter
 * that shows an interstitial ad after a random number of swatch taps are shared by these handlers.
 */
package garnodor.photoeditor.photorama;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.InterstitialAdListener;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import in.sonalworld.photoeditor.duotoneeffect.DuotoneImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import garnodor.photoeditor.photorama.textmodule.TextActivity;
import garnodor.photoeditor.photorama.textmodule.MultiTouchListener;
import garnodor.photoeditor.photorama.textmodule.ImageStickerView;
import garnodor.photoeditor.photorama.textmodule.TextInfo;
import garnodor.photoeditor.photorama.textmodule.TextStickerView;

public class DuotoneActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    RelativeLayout mainLayout;
    DuotoneImageView duotoneImageView;
    RecyclerView whiteRecycler, blackRecycler;
    Button doneButton, backButton;
    TextView textTextView, effectTextView;

    Bitmap sourceBitmap;

    /**
     * Last value from the vertical sticker seek bar, stored by onProgressChanged.
     */
    private int seekBarProgress;
    /**
     * The sticker container child that onDown last treated as selected; onDown hides all borders
     * only when the touched gesture reaches a different last child.
     */
    private View lastSelectedView;
    /**
     * Number of swatch taps that triggers the next ad: 6 to 8 for the first one, then 5 to 7.
     */
    int adThreshold;
    /**
     * Hex string last parsed into whiteColor, so tapping the same swatch again skips
     * Color.parseColor.
     */
    String whiteHex;
    String blackHex;
    int canvasWidth;
    int canvasHeight;

    int blackColor;
    int whiteColor;

    /**
     * Filled by initColorPalettes with 36 "#RRGGBB" strings each, light colours here and dark ones
     * in blackHexColors, and shown by the two swatch lists.
     */
    String[] whiteHexColors = new String[36];
    String[] blackHexColors = new String[36];

    /**
     * Passed unchanged to every applyDuotone call in this class.
     */
    float intensity = 1.0f;
    int savedProgress = 0;
    /**
     * Set by a double-tap on a sticker and read by onActivityResult: when true, the returned text
     * replaces the last sticker instead of adding a new one.
     */
    boolean isEditingText = false;
    GestureDetector gestureDetector = null;
    int tapCounter=0;

    /**
     * Both ends are included: nextInt(max - min + 1) gives 0 to max - min, and adding min shifts
     * that range. For (6, 8) nextInt(3) gives 0, 1 or 2, so the result is 6, 7 or 8. max must not
     * be below min, since nextInt rejects a bound of zero or less.
     */
    public static int randomInRange(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }

    //For save effect
    private String saveBitmap(Bitmap bitmap) {
        // Writes the bitmap as a PNG into the file named by createImageFile and returns that
        // file's path for the save screen.
        String filePath = null;
        File file = createImageFile();
        // A null file means the folder could not be created. In that case, or when the write
        // fails, the method returns null.
        if (file == null) {
            Log.e("save", "Error creating media file, check storage permissions: ");
        } else {
            try {
                FileOutputStream fos = new FileOutputStream(file);
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                // The path is returned only when the whole picture was written.
                if (written) {
                    filePath = file.toString();
                }
            } catch (FileNotFoundException e) {
                Log.e("save1", "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.e("save2", "Error accessing file: " + e.getMessage());
            }
        }
        return filePath;
    }

    /**
     * Draws mainLayout with its children, the tinted image and the sticker container, into a new
     * ARGB_8888 bitmap of the layout's current size. The saved picture therefore has the fitted
     * on-screen size, not the source photo's size. The layout must already be measured, since
     * Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap captureEditorView() {
        Bitmap b = null;
        try {
            b = Bitmap.createBitmap(mainLayout.getWidth(),
                    mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            mainLayout.draw(c);
        } finally {
            mainLayout.destroyDrawingCache();
        }
        return b;
    }

    /**
     * Builds a path in a folder named after the app string under the external storage root,
     * creating the folder when needed. It only picks a free name and does not create the file;
     * saveBitmap's FileOutputStream does that.
     */
    private File createImageFile() {
        // External sdcard location
        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory() + "/"
                        + getResources().getString(R.string.app_name));

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // The timestamp has minute resolution, so a later save within the same minute gets a
        // number after it and the earlier file is kept.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        String imageName = "Text-" + timeStamp + ".jpg";

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + imageName);
        // Tries Text-<stamp>_1.jpg, then _2 and so on, until a name is found that does not exist
        // yet.
        for (int i = 1; mediaFile.exists(); i++) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "Text-" + timeStamp + "_" + i + ".jpg");
        }
        return mediaFile;
    }


    /**
     * Opens the text editor for a new sticker. The default box is a 200dp square, and X and Y put
     * its top-left corner 100dp left of and above the canvas centre so the square is centred. If
     * 100dp comes to 300 px and canvasWidth is 1080, X is 540 - 300 = 240. canvasWidth and
     * canvasHeight come from the layout runnable in onCreate.
     */
    private void openTextEditor() {
        Intent intent = new Intent(DuotoneActivity.this, TextActivity.class);
        Bundle b = new Bundle();

        b.putInt("X", (canvasWidth / 2) - DimensionUtils.dpToPx(DuotoneActivity.this, 100));
        b.putInt("Y", (canvasHeight / 2) - DimensionUtils.dpToPx(DuotoneActivity.this, 100));

        b.putInt("wi", DimensionUtils.dpToPx(DuotoneActivity.this, 200));
        b.putInt("he", DimensionUtils.dpToPx(DuotoneActivity.this, 200));

        b.putString("text", "");
        b.putString("fontName", "");

        b.putInt("tColor", Color.WHITE);
        b.putInt("tAlpha", 100);

        //for text shadow
        b.putInt("shadowColor", Color.BLACK);
        b.putInt("shadowProg", 5);

        b.putInt("bgDrawable", 0);
        b.putInt("bgColor", 0);
        b.putInt("bgAlpha", 255);
        b.putFloat("rotation", 0);
        intent.putExtras(b);
        // isEditingText stays false on this path, so the result for 9082 adds a new sticker.
        startActivityForResult(intent, 9082);
    }


    /**
     * Builds the one detector that every text sticker's MultiTouchListener shares. Its handlers
     * act on the last child of stickerContainer, not on the view found from the event's position.
     */
    private void setupGestureDetector() {

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // Must be set before the editor opens, because onActivityResult decides between
                // update and add from this flag alone.
                isEditingText = true;

                //Get last textInfo object from child
                TextInfo info = ((TextStickerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).getTextInfo();

                // Sends the same keys as openTextEditor, filled from the sticker's TextInfo, so
                // the editor opens with the sticker's current text, position, size, colours and
                // rotation.
                Intent intent = new Intent(DuotoneActivity.this, TextActivity.class);


                Bundle b = new Bundle();
                b.putInt("X", (int) info.getX());
                b.putInt("Y", (int) info.getY());
                b.putInt("wi", info.getWidth());
                b.putInt("he", info.getHeight());
                b.putString("text", info.getText());
                b.putString("fontName", info.getFontName());
                b.putInt("tColor", info.getTextColor());
                b.putInt("tAlpha", info.getTextAlpha());
                b.putInt("shadowColor", info.getShadowColor());
                b.putInt("shadowProg", info.getShadowProg());
                b.putString("bgDrawable", info.getBgDrawable());
                b.putInt("bgColor", info.getBgColor());
                b.putInt("bgAlpha", info.getBgAlpha());
                b.putFloat("rotation", info.getRotation());
                intent.putExtras(b);

                startActivityForResult(intent, 9082);


                return true;
            }

            // Returning true consumes the down, move and up events inside a double-tap.
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {

                // Borders and the seek bar are hidden only when the gesture reaches a different
                // last child than before. Touching the same sticker again keeps its border state.
                if (stickerContainer.getChildAt(stickerContainer.getChildCount() - 1) != lastSelectedView) {

                    hideAllBorders();
                    //set view is currntly selected
                    lastSelectedView = stickerContainer.getChildAt(stickerContainer.getChildCount() - 1);

                }

                //show effect seekbar
                seekBarLayout.setVisibility(View.VISIBLE);

                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The screen finishes through the default handling first, and then an ad is requested with
        // this activity as context.
        super.onBackPressed();
        loadFacebookAd(this);
    }

    RelativeLayout stickerContainer;
    LinearLayout seekBarLayout;
    VerticalSeekBar verticalSeekBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //hide title bar and statusbar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before content is set, which is why setContentView comes
        // after it.
        setContentView(R.layout.activity_duotone);

        // The first ad is due after 6 to 8 swatch taps; onEffectApplied picks 5 to 7 for later
        // ones.
        adThreshold=randomInRange(6,8);

        // init sticker container
        stickerContainer = (RelativeLayout) findViewById(R.id.sticker_container);

        //textView layout seek bar
        seekBarLayout = (LinearLayout) findViewById(R.id.layout_seekbar);

        //Sticker view seek bar
        verticalSeekBar = (VerticalSeekBar) findViewById(R.id.seekBar2);
        verticalSeekBar.setOnSeekBarChangeListener(this);
        // onProgressChanged checks this tag to tell the sticker bar apart from any other bar using
        // this listener.
        verticalSeekBar.setTag("seekV");



        //for gesture text and sticker
        setupGestureDetector();

        mainLayout = (RelativeLayout) findViewById(R.id.mainRL);

        duotoneImageView = (DuotoneImageView) findViewById(R.id.image2);

        // The caller passes the photo as a URI string, and MediaStore decodes it at full size
        // through the content resolver.
        String imagePath = getIntent().getStringExtra("path");
        Log.e("path", "" + imagePath);
        Uri uri = Uri.parse(imagePath);

        try {
            sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A photo that cannot be opened or decoded leaves nothing to edit, so the screen closes
        // before the layout runnable reads the bitmap's size.
        if (sourceBitmap == null) {
            finish();
            return;
        }

        whiteRecycler = (RecyclerView) findViewById(R.id.white_recy);
        blackRecycler = (RecyclerView) findViewById(R.id.black_recy);
        doneButton = (Button) findViewById(R.id.done);
        backButton = (Button) findViewById(R.id.back);
        effectTextView=(TextView) findViewById(R.id.effect);
        textTextView =(TextView) findViewById(R.id.text);
        textTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTextEditor();
            }
        });

        // The palettes must be filled before the adapters and the default colours below read the
        // arrays.
        initColorPalettes();


        ColorAdapter whiteAdapter = new ColorAdapter(this, whiteHexColors);
        RecyclerView.LayoutManager whiteMgr = new LinearLayoutManager(DuotoneActivity.this, LinearLayoutManager.HORIZONTAL, false);
        whiteRecycler.setHasFixedSize(true);
        whiteRecycler.setLayoutManager(whiteMgr);
        whiteRecycler.setItemAnimator(new DefaultItemAnimator());
        whiteRecycler.setAdapter(whiteAdapter);

        ColorAdapter blackAdapter = new ColorAdapter(this, blackHexColors);
        RecyclerView.LayoutManager blackMgr = new LinearLayoutManager(DuotoneActivity.this, LinearLayoutManager.HORIZONTAL, false);
        blackRecycler.setHasFixedSize(true);
        blackRecycler.setLayoutManager(blackMgr);
        blackRecycler.setItemAnimator(new DefaultItemAnimator());
        blackRecycler.setAdapter(blackAdapter);

        // whiteHex and blackHex are still null here, so each palette's first entry, hue 0, is
        // always parsed as the starting colour.
        String wHex = whiteHexColors[0];
        if (wHex != whiteHex) {
            whiteHex = wHex;
            whiteColor = Color.parseColor(wHex);
        }

        wHex = blackHexColors[0];
        if (wHex != blackHex) {
            blackHex = wHex;
            blackColor = Color.parseColor(wHex);
        }

        // A light swatch tap counts toward the next ad, deselects stickers, replaces only the
        // light colour and re-tints with the dark colour kept.
        whiteRecycler.addOnItemTouchListener(new RecyclerTouchListener(DuotoneActivity.this, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                onEffectApplied();

                hideTextBorders();

                String wHex = whiteHexColors[position];
                // The array hands back the same String object for the same position, so re-tapping
                // the current swatch matches by reference and skips parsing.
                if (wHex != whiteHex) {
                    whiteHex = wHex;
                    whiteColor = Color.parseColor(wHex);
                }

                duotoneImageView.applyDuotone(whiteColor, blackColor, intensity);
            }
        }));

        // Same as the light list, but only the dark colour changes.
        blackRecycler.addOnItemTouchListener(new RecyclerTouchListener(DuotoneActivity.this, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                onEffectApplied();

                hideTextBorders();

                String bHex = blackHexColors[position];
                if (bHex != blackHex) {
                    blackHex = bHex;
                    blackColor = Color.parseColor(bHex);
                }

                duotoneImageView.applyDuotone(whiteColor, blackColor, intensity);
            }
        }));

        // A tap on an empty part of the container clears sticker selection and hides the seek bar.
        stickerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideTextBorders();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //first hide all borders
                hideTextBorders();

                //get complete view bitmap
                Bitmap bitmap = captureEditorView();
                // path is null when the folder cannot be made or the write fails. Then the save
                // screen is not opened, but the ad is still requested.
                String path = saveBitmap(bitmap);
                //send intent to save activity, unless nothing was saved
                if (path != null) {
                    Intent intent = new Intent(DuotoneActivity.this, SaveActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                }
                //for ads
                loadFacebookAd(DuotoneActivity.this);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without saving.
                finish();
            }
        });

        // Runs after the first layout pass, when mainLayout has a size. The smaller of the two
        // scale ratios fits the whole photo inside. A 1080x1500 layout and a 4000x3000 photo give
        // divideW 0.27 and divideH 0.5, so min is 0.27 and the image becomes 1080x810.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {

                float divideW = (float) mainLayout.getWidth() / sourceBitmap.getWidth();
                float divideH = (float) mainLayout.getHeight() / sourceBitmap.getHeight();

                float min;
                if (divideW > divideH) {
                    min = divideH;
                } else {
                    min = divideW;
                }

                float imgW = min * sourceBitmap.getWidth();
                float imgH = min * sourceBitmap.getHeight();

                // Casting drops the fraction, so the fitted size can be up to one pixel smaller
                // than the scaled size.
                int width = (int) imgW;
                int height = (int) imgH;

                Log.e("ww", "" + imgW);
                Log.e("hh", "" + imgH);

                // The layout, the image view and the sticker container all get the fitted size, so
                // stickers sit over the image alone and captureEditorView renders just that area.
                mainLayout.getLayoutParams().width = width;
                mainLayout.getLayoutParams().height = height;
                duotoneImageView.getLayoutParams().width = width;
                duotoneImageView.getLayoutParams().height = height;
                stickerContainer.getLayoutParams().height=height;
                stickerContainer.getLayoutParams().width=width;



                //width of canvas
                canvasWidth = width;
                // These values are what openTextEditor uses to centre new text.
                canvasHeight = height;


                duotoneImageView.setImageBitmap(sourceBitmap);

                // Queued after the size change and the bitmap assignment, so the first tint with
                // the default colours is applied to the image just set.
                duotoneImageView.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("duetone","done");
                        duotoneImageView.applyDuotone(whiteColor, blackColor, intensity);

                    }
                });
            }
        });
    }

    /**
     * Steps the hue by 360 / 36 = 10 degrees: entry 0 is hue 0, entry 1 is hue 10, and the last is
     * hue 350. Each light entry uses saturation 0.6 and value 0.88, and each dark one uses 0.59
     * and 0.31, so the same index gives a light and a dark shade of one hue. The mask drops the
     * alpha byte so %06X writes exactly six digits, which Color.parseColor reads back as opaque.
     */
    public void initColorPalettes() {

        int difference = 360 / whiteHexColors.length;
        int prog = 0;

        for (int i = 0; i < whiteHexColors.length; i++) {
            float[] darkHsv = {prog, .59f, .31f};
            float[] lightHsv = {prog, .6f, .88f};

            int darkColor = Color.HSVToColor(darkHsv);
            int lightColor = Color.HSVToColor(lightHsv);

            prog += difference;
            whiteHexColors[i] = String.format("#%06X", 0xFFFFFF & lightColor);
            blackHexColors[i] = String.format("#%06X", 0xFFFFFF & darkColor);
        }
    }

    /**
     * Used when the gesture moves to another sticker: hides the seek bar and turns off borders on
     * both text and image stickers.
     */
    public void hideAllBorders() {
        //hide seekbar container
        seekBarLayout.setVisibility(View.GONE);

        //For text sticker
        int childCount = stickerContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {

            View child = stickerContainer.getChildAt(i);

            if (child instanceof TextStickerView) {
                ((TextStickerView) child).setBorderVisibility(false);
            }

            if (child instanceof ImageStickerView) {
                ((ImageStickerView) child).setBorderVisibility(false);
            }
        }

    }

    /**
     * Hides the seek bar and turns off every sticker border. Every child is cast to
     * TextStickerView, so the container must hold only text stickers; TextStickerView is the only
     * view type this class adds there.
     */
    void hideTextBorders() {

        //hide seekbar container
        seekBarLayout.setVisibility(View.GONE);

        //For text sticker
        int childCount = stickerContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {

            ((TextStickerView) stickerContainer.getChildAt(i)).setBorderVisibility(false);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed result for 9082 falls to the last branch, which only clears the
        // edit flag.
        if (resultCode == RESULT_OK) {

            Log.e("gtext is", data + " ," + requestCode);

            if (requestCode == 9082) {

                // Each value falls back to a default when its key is missing; the size default is
                // the same 200dp square that openTextEditor sends.
                Bundle bundle = data.getExtras();

                TextInfo info = new TextInfo();
                info.setX(bundle.getInt("X", 0));
                info.setY(bundle.getInt("Y", 0));
                info.setWidth(bundle.getInt("wi", DimensionUtils.dpToPx(DuotoneActivity.this, 200)));
                info.setHeight(bundle.getInt("he", DimensionUtils.dpToPx(DuotoneActivity.this, 200)));
                info.setText(bundle.getString("text", ""));
                info.setFontName(bundle.getString("fontName", ""));
                info.setTextColor(bundle.getInt("tColor", Color.parseColor("#4149b6")));
                info.setTextAlpha(bundle.getInt("tAlpha", 100));
                info.setShadowColor(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                info.setShadowProg(bundle.getInt("shadowProg", 5));
                info.setBgColor(bundle.getInt("bgColor", 0));
                info.setBgDrawable(bundle.getString("bgDrawable", "0"));
                info.setBgAlpha(bundle.getInt("bgAlpha", 255));
                info.setRotation(bundle.getFloat("rotation", 0));
                //Create new TextStickerView if didnt click for editing
                if (isEditingText == true) {
                    ((TextStickerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).setTextInfo(info);
                    // Reset so the next editor result adds a new sticker unless another double-tap
                    // sets the flag.
                    isEditingText = false;
                } else {
                    //Set text info to sticker view
                    TextStickerView stickerView = new TextStickerView(DuotoneActivity.this);
                    stickerContainer.addView(stickerView);
                    stickerView.setTextInfo(info);
                    // The shared detector routes this sticker's double-tap and touch-down to the
                    // handlers in setupGestureDetector.
                    stickerView.setOnTouchListener(new MultiTouchListener().setTextMode(true).setGestureDetector(gestureDetector));
                }
            }
            else if(requestCode==977){
                // A successful result for request 977 closes this screen too.
                finish();
            }

        } else if (requestCode == 9082) {
            // Without this reset, a cancelled edit would make the next new-text result overwrite
            // the last sticker.
            isEditingText = false;
        }
    }

    /**
     * Counts swatch taps. When the count reaches the threshold, it resets to zero, picks a new
     * threshold from 5 to 7 and requests an ad. With a threshold of 7, the seventh tap shows the
     * ad and counting starts again.
     */
    private void onEffectApplied() {
        tapCounter++;
        if(tapCounter==adThreshold){
            adThreshold=randomInRange(5,7);
            tapCounter=0;
            loadFacebookAd(DuotoneActivity.this);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

        // Progress goes only to stickers whose border is visible, so only the selected sticker
        // changes.
        if (seekBar.getTag().equals("seekV")) {//if verticalSeekbar

            seekBarProgress = progress;

            //For text sticker
            int childCount = stickerContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {

                View child = stickerContainer.getChildAt(i);

                if (child instanceof TextStickerView) {
                    if (((TextStickerView) child).getBorderVisbilty()) {
                        ((TextStickerView) child).applySeekProgress(progress);
                    }
                }

                if (child instanceof ImageStickerView) {
                    if (((ImageStickerView) child).getBorderVisbilty()) {
                        ((ImageStickerView) child).applySeekProgress(progress);
                    }
                }

            }

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
    /**
     * Creates a Facebook interstitial with the configured id and shows it as soon as it loads. On
     * an error it asks AdMob instead, and any exception while setting up is caught and ignored, so
     * the caller goes on without an ad.
     */
    public void loadFacebookAd(final Context context) {
        try {
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, AdIds.facebookInterstitialId.toString().trim());
            // Set listener for the ad
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Ad is loaded, show it
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    // Ad error callback, fall back to AdMob
                    loadAdmobAd(context,AdIds.admobInterstitialId);
                }
            });

            interstitialAd.loadAd();
        } catch (Exception e) {

        }
    }

    /**
     * Builds an AdMob interstitial with the given unit id, starts loading it, and shows it when it
     * loads. Exceptions are caught and ignored.
     */
    public void loadAdmobAd(final Context context, String admobAdId) {
        try {
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            final com.google.android.gms.ads.InterstitialAd interstitialAdAdmob = new com.google.android.gms.ads.InterstitialAd(context);
            interstitialAdAdmob.setAdUnitId(admobAdId);
            interstitialAdAdmob.loadAd(adRequest);

            interstitialAdAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load goes back to the Facebook request, so each failure hands off
                    // to the other network.
                    loadFacebookAd(context);
                }

                @Override
                public void onAdLoaded() {
                    interstitialAdAdmob.show();
                }
            });
        } catch(Exception e){

        }
    }

}
