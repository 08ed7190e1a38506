/*
 * Has no layout of its own: creating it fires an image picker, and the answer either opens the
 * duotone editor on the picked item's URI or, on cancel, opens nothing.
 */
package garnodor.photoeditor.photorama;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// The launcher: asks the system for a photo and opens the editor on it.
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks only the result code, not the request code, since this activity asks for one
        // result.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(this, DuotoneActivity.class);
            intent.putExtra("path", data.getData().toString());
            startActivity(intent);
        }
        // Runs on success and on cancel alike, so the launcher never stays behind the editor.
        finish();
    }
}
