package garnodor.photoeditor.photorama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    private Uri photo;

    // A 40x20 photo: black on the left half, white on the right.
    @Before
    public void makePhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(20, 0, 40, 20, white);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        photo = Uri.fromFile(file);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startOpensTheEditorOnThePickedPhoto() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DuotoneActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(photo.toString(), open.getStringExtra("path"));
        assertTrue(launcher.isFinishing());

        DuotoneActivity editor = Robolectric.buildActivity(DuotoneActivity.class, open).setup().get();
        idle();
        System.out.println("main " + editor.mainLayout.getWidth() + "x" + editor.mainLayout.getHeight()
            + " parent " + ((android.view.View) editor.mainLayout.getParent()).getWidth() + "x" + ((android.view.View) editor.mainLayout.getParent()).getHeight()
            + " image " + editor.duotoneImageView.getWidth() + "x" + editor.duotoneImageView.getHeight()
            + " stickers " + editor.stickerContainer.getWidth() + "x" + editor.stickerContainer.getHeight()
            + " colors " + editor.whiteHexColors[0] + " " + editor.blackHexColors[0]);
        assertEquals(40, editor.sourceBitmap.getWidth());
        assertEquals(Color.WHITE, editor.sourceBitmap.getPixel(30, 10));
        Bitmap b = Bitmap.createBitmap(editor.mainLayout.getWidth(), editor.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        editor.mainLayout.draw(new Canvas(b));
        System.out.println(Integer.toHexString(b.getPixel(10, 10)) + " " + Integer.toHexString(b.getPixel(b.getWidth() - 10, 10)));
    }

    @Test
    public void cancelledPickStartsNothing() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.isFinishing());
    }
}
