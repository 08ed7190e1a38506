/*
 * Launched for a result, and it sets one only from Done, so leaving by Back gives the caller
 * RESULT_CANCELED with no data.
 */
package garnodor.photoeditor.photorama.textmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import garnodor.photoeditor.photorama.R;

// The text editor: edits the "text" extra; Done returns every extra it was given with the new text.
public class TextActivity extends AppCompatActivity {
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        editText = (EditText) findViewById(R.id.edit_text);
        // A missing "text" extra gives null, which setText shows as an empty box.
        editText.setText(getIntent().getStringExtra("text"));

        Button doneButton = (Button) findViewById(R.id.done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Copying the caller's extras first hands back whatever came with the request;
                // putting "text" afterwards makes the edited text replace the original.
                intent.putExtras(getIntent());
                intent.putExtra("text", editText.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
