package garnodor.photoeditor.photorama;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

// Shows the picture that the editor saved, whose file is in the "path" extra.
public class SaveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ImageView savedImage = (ImageView) findViewById(R.id.saved_image);
        // decodeFile gives null for a missing or unreadable file, which leaves the view empty.
        savedImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
    }
}
