/*
 * Robolectric tests that drive the app through real activities. Before each test a two-tone photo
 * is written to the cache and the duotone editor is opened on it. The tests act through clicks,
 * synthetic touch events and hand-fed activity results, then check the pixels drawn, the sticker
 * views and the saved file. Touch times come from one shared clock advanced per event. The main
 * looper is idled by hand, so posted work runs before assertions.
 */
package garnodor.photoeditor.photorama;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import garnodor.photoeditor.photorama.textmodule.TextActivity;
import garnodor.photoeditor.photorama.textmodule.TextStickerView;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    /**
     * URI of the photo written before each test; its string is what tests pass as the "path"
     * extra.
     */
    private Uri photo;
    /**
     * Event time for synthetic touches, kept in SystemClock's uptime base that MotionEvent times
     * use.
     */
    private long clock;

    // A 40x20 photo, black on the left half and white on the right.
    @Before
    public void makePhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(20, 0, 40, 20, white);
        // Saved as PNG, which is lossless, so the loaded pixels are exactly black and white, as
        // the colour checks need.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        photo = Uri.fromFile(file);
        clock = SystemClock.uptimeMillis();
    }

    /**
     * Runs everything queued on the main looper, so assertions see the effect of posted callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DuotoneActivity open(Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible;
        // idle() then runs what that queued.
        DuotoneActivity editor = Robolectric.buildActivity(DuotoneActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    private DuotoneActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), DuotoneActivity.class).putExtra("path", photo.toString()));
    }

    // The colours that the photo area shows at the black and the white half.
    private static int[] shown(DuotoneActivity editor) {
        // Draws the photo area itself into a bitmap of its size, so the check covers the colour
        // filter and any children as the screen would show them.
        Bitmap drawn = Bitmap.createBitmap(editor.mainLayout.getWidth(), editor.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        editor.mainLayout.draw(new Canvas(drawn));
        // Samples 10 px in from each side at mid height. The area is the 40x20 photo scaled up, so
        // the left point lies in the black half and the right point in the white half.
        return new int[]{drawn.getPixel(10, 10), drawn.getPixel(drawn.getWidth() - 10, 10)};
    }

    /**
     * Dark first, then light, the same order as shown's black half, then white half.
     */
    private static int[] colours(String dark, String light) {
        return new int[]{Color.parseColor(dark), Color.parseColor(light)};
    }

    private void touch(View view, int action, float... xy) {
        // xy holds x,y pairs, one per pointer, with pointer ids 0, 1, … in that order, so two
        // pairs make a two-pointer event.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Each event is 50 ms after the last, so two taps in a row span 150 ms, well inside the
        // platform's 300 ms double-tap timeout.
        clock += 50;
        view.dispatchTouchEvent(MotionEvent.obtain(clock, clock, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private void tapSwatch(RecyclerView strip, int position) {
        // getChildAt counts laid-out children, which matches the adapter position only while the
        // strip is unscrolled and the wanted swatch is on screen.
        View swatch = strip.getChildAt(position);
        clock += 1000; // apart, so that no two taps make a double tap
        // Taps the swatch centre in the strip's coordinates, because the event goes to the
        // RecyclerView, whose touch listener finds the child under the point.
        tap(strip, swatch.getX() + swatch.getWidth() / 2, swatch.getY() + swatch.getHeight() / 2);
        idle();
    }

    // Answers the text editor that the editor started with what was typed, or leaves it without Done.
    private static void answerTextEditor(DuotoneActivity editor, String typed, String expected) {
        // Takes the next intent the editor started, so the text editor is built from exactly what
        // was sent.
        Intent request = shadowOf(editor).getNextStartedActivity();
        TextActivity textEditor = Robolectric.buildActivity(TextActivity.class, request).setup().get();
        EditText editText = (EditText) textEditor.findViewById(R.id.edit_text);
        assertEquals(expected, editText.getText().toString());
        if (typed == null) {
            // Back finishes without a result, so the editor receives RESULT_CANCELED.
            textEditor.onBackPressed();
        } else {
            editText.setText(typed);
            textEditor.findViewById(R.id.done).performClick();
        }
        // Feeds the text editor's result into the editor's onActivityResult, as the system would
        // on return.
        shadowOf(editor).receiveResult(request, shadowOf(textEditor).getResultCode(), shadowOf(textEditor).getResultIntent());
    }

    private TextStickerView addText(DuotoneActivity editor, String typed) {
        editor.textTextView.performClick();
        answerTextEditor(editor, typed, "");
        // Relies on a new sticker being added as the container's last child.
        return (TextStickerView) editor.stickerContainer.getChildAt(editor.stickerContainer.getChildCount() - 1);
    }

    @Test
    public void startOpensTheEditorOnThePickedPhotoAndCancelClosesTheApp() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(photo.toString(), opened.getStringExtra("path"));
        assertTrue(launcher.isFinishing());
        // The editor must load the picked file at its full 40x20 size, with (30,10) in the white
        // half.
        Bitmap loaded = open(opened).sourceBitmap;
        assertEquals(40, loaded.getWidth());
        assertEquals(20, loaded.getHeight());
        assertEquals(Color.WHITE, loaded.getPixel(30, 10));
        // A path to a file that does not exist must make the editor close itself.
        Uri gone = Uri.fromFile(new File(photo.getPath() + ".gone"));
        assertTrue(open(new Intent(launcher, DuotoneActivity.class).putExtra("path", gone.toString())).isFinishing());

        MainActivity cancelled = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void openFitsThePhotoAndTonesItWithSlotZero() {
        DuotoneActivity editor = open();
        View area = (View) editor.mainLayout.getParent();
        // Fits 40x20 inside the parent keeping the aspect ratio: a 1000x300 area gives min(25, 15)
        // = 15, so 600x300 is expected.
        float scale = Math.min(area.getWidth() / 40f, area.getHeight() / 20f);
        for (View view : new View[]{editor.mainLayout, editor.duotoneImageView, editor.stickerContainer}) {
            assertEquals((int) (40 * scale), view.getWidth());
            assertEquals((int) (20 * scale), view.getHeight());
        }
        // The black half must show the first black-strip colour exactly, and the white half the
        // first white-strip colour.
        assertArrayEquals(colours(editor.blackHexColors[0], editor.whiteHexColors[0]), shown(editor));
    }

    @Test
    public void swatchesOfEachStripRetoneThePhoto() {
        DuotoneActivity editor = open();
        // Each strip changes only its own end of the tone: the white tap keeps dark slot 0, and
        // the black tap keeps light slot 3.
        tapSwatch(editor.whiteRecycler, 3);
        assertArrayEquals(colours(editor.blackHexColors[0], editor.whiteHexColors[3]), shown(editor));
        tapSwatch(editor.blackRecycler, 5);
        assertArrayEquals(colours(editor.blackHexColors[5], editor.whiteHexColors[3]), shown(editor));
    }

    @Test
    public void textAddsAStickerCentredOnThePhotoAndLeavingAddsNothing() {
        DuotoneActivity editor = open();
        editor.textTextView.performClick();
        // Leaving by Back must add nothing; the empty string is the text the editor sends for a
        // new sticker.
        answerTextEditor(editor, null, "");
        assertEquals(0, editor.stickerContainer.getChildCount());

        TextStickerView sticker = addText(editor, "Hello world");
        idle();
        assertEquals(1, editor.stickerContainer.getChildCount());
        assertEquals("Hello world", sticker.getText().toString());
        // The sticker is a 200 dp box centred with integer halving: a 600 px canvas at density 1
        // gives x = 300 - 100 = 200.
        int box = DimensionUtils.dpToPx(editor, 200);
        assertEquals(editor.canvasWidth / 2 - box / 2, sticker.getX(), 0);
        assertEquals(editor.canvasHeight / 2 - box / 2, sticker.getY(), 0);
        assertEquals(box, sticker.getWidth());
        assertEquals(Color.WHITE, sticker.getCurrentTextColor());
        assertFalse(sticker.getBorderVisbilty());
    }

    @Test
    public void doubleTapEditsThatSticker() {
        DuotoneActivity editor = open();
        TextStickerView first = addText(editor, "first");
        TextStickerView second = addText(editor, "second");
        // Two taps 50 ms apart on the same view form a double tap, which must open the text editor
        // for that sticker only, prefilled with its text.
        tap(first, 50, 50);
        tap(first, 50, 50);
        answerTextEditor(editor, "edited", "first");
        assertEquals(2, editor.stickerContainer.getChildCount());
        assertEquals("edited", first.getText().toString());
        assertEquals("second", second.getText().toString());
    }

    @Test
    public void oneFingerDragsTwoFingersRotateAndATouchSelects() {
        DuotoneActivity editor = open();
        TextStickerView first = addText(editor, "first");
        addText(editor, "second");
        float x = first.getX();
        float y = first.getY();
        // Down at (50,50), then a move to (80,70), drags by (30,20). A second finger at (180,70)
        // is level with the first. Moving it to (80,170) puts it straight below, so the line
        // between the fingers turns from 0 to atan2(100, 0) = 90 degrees.
        touch(first, MotionEvent.ACTION_DOWN, 50, 50);
        touch(first, MotionEvent.ACTION_MOVE, 80, 70);
        // The pointer index 1 is shifted into the action's pointer bits to mark which pointer went
        // down.
        touch(first, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 70, 180, 70);
        touch(first, MotionEvent.ACTION_MOVE, 80, 70, 80, 170);
        assertEquals(x + 30, first.getX(), 0.01);
        assertEquals(y + 20, first.getY(), 0.01);
        assertEquals(90, first.getRotation(), 0.01);
        // The touched sticker must be brought to the front, becoming the last of the two children.
        assertSame(first, editor.stickerContainer.getChildAt(1));
        assertTrue(first.getBorderVisbilty());
        assertEquals(View.VISIBLE, editor.seekBarLayout.getVisibility());
    }

    @Test
    public void seekBarFadesTheSelectedStickerAndAPhotoTapHidesTheSelection() {
        DuotoneActivity editor = open();
        TextStickerView first = addText(editor, "first");
        TextStickerView second = addText(editor, "second");
        tap(first, 50, 50);
        // Progress 40 must reach only the selected sticker, as alpha 40 * 255 / 100 = 102; the
        // other keeps 100, the value a new sticker starts with.
        editor.verticalSeekBar.setProgress(40);
        assertEquals(40, first.getTextInfo().getTextAlpha());
        assertEquals(40 * 255 / 100, Color.alpha(first.getCurrentTextColor()));
        assertEquals(100, second.getTextInfo().getTextAlpha());
        // A click on the container itself, not on a sticker, must clear the selection and hide the
        // seek bar.
        editor.stickerContainer.performClick();
        assertFalse(first.getBorderVisbilty());
        assertEquals(View.GONE, editor.seekBarLayout.getVisibility());
    }

    @Test
    public void doneSavesTheTonedPhotoAndShowsIt() throws Exception {
        DuotoneActivity editor = open();
        tap(addText(editor, "saved"), 50, 50);
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Editor");
        assertTrue(folder.createNewFile()); // a file where the folder goes, so nothing can be written
        editor.doneButton.performClick();
        // A failed write must open nothing.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(folder.delete());
        editor.doneButton.performClick();
        Intent saved = shadowOf(editor).getNextStartedActivity();
        File file = new File(saved.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Editor"), file.getParentFile());
        assertTrue(file.getName().matches("Text-\\d{8}_\\d{4}\\.jpg"));
        Bitmap written = BitmapFactory.decodeFile(file.getPath());
        int[] toned = colours(editor.blackHexColors[0], editor.whiteHexColors[0]);
        // The left and right edge pixels of the first row fall in the black and white halves, so
        // they must carry the dark and light tones.
        assertEquals(toned[0], written.getPixel(0, 0));
        assertEquals(toned[1], written.getPixel(written.getWidth() - 1, 0));

        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, saved).setup().get();
        ImageView shown = (ImageView) save.findViewById(R.id.saved_image);
        // SaveActivity must show exactly the bitmap decoded from the file it was given.
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(written));
        editor.doneButton.performClick();
        File second = new File(shadowOf(editor).getNextStartedActivity().getStringExtra("path"));
        // A second save must write a different file and leave the first file's pixels unchanged.
        assertFalse(file.equals(second));
        assertTrue(BitmapFactory.decodeFile(file.getPath()).sameAs(written));
        assertTrue(second.exists());
    }

    @Test
    public void backButtonClosesTheEditor() {
        DuotoneActivity editor = open();
        editor.backButton.performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void colourTapsAndSystemBackAskForAnInterstitial() {
        DuotoneActivity editor = open();
        // Alternating swatches 0 and 1 makes eight colour changes, each tap a second apart.
        for (int tap = 0; tap < 8; tap++) {
            tapSwatch(editor.whiteRecycler, tap % 2);
        }
        // Facebook's SDK reports its failed load after half a second; AdMob then takes over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // InterstitialAd.show logs under this tag, so the count is the number of ads shown: one
        // after those eight taps.
        assertEquals(1, ShadowLog.getLogsForTag("AdmobInterstitial").size());
        // System back must also show an ad, the second one, and close the editor.
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(editor.isFinishing());
        assertEquals(2, ShadowLog.getLogsForTag("AdmobInterstitial").size());
    }
}
