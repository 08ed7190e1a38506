/*
 * A Robolectric shadow for MediaStore.Images.Media.getBitmap in tests: it opens the URI through
 * the given ContentResolver and decodes the stream with BitmapFactory.
 */
package garnodor.photoeditor.photorama;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

// Host set-up: Robolectric's own MediaStore shadow returns a blank bitmap; this one decodes the photo.
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        InputStream input = resolver.openInputStream(uri);
        try {
            // decodeStream returns null rather than throwing on unreadable data. A missing file
            // makes openInputStream throw FileNotFoundException before any decoding.
            return BitmapFactory.decodeStream(input);
        } finally {
            input.close();
        }
    }
}
