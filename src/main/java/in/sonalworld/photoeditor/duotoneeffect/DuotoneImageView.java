package in.sonalworld.photoeditor.duotoneeffect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DuotoneImageView extends ImageView {

    public DuotoneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tones the photo shown: each pixel takes the colour between darkColor (luminance 0) and
     * lightColor (luminance 1) at its own luminance, mixed with its own colour by intensity
     * (1 = all duotone). Both steps are linear, so one colour filter over the photo does it, and
     * each call replaces the last one instead of toning the toned photo.
     */
    public void applyDuotone(int lightColor, int darkColor, float intensity) {
        int[] light = {Color.red(lightColor), Color.green(lightColor), Color.blue(lightColor)};
        int[] dark = {Color.red(darkColor), Color.green(darkColor), Color.blue(darkColor)};
        // Rec. 601 luma weights; they sum to 1.
        float[] luminance = {0.299f, 0.587f, 0.114f};
        // A 4x5 row-major ColorMatrix: the entry for row and column is at row * 5 + column, column
        // 4 holds the offset, and unset entries stay 0.
        float[] matrix = new float[20];
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float own = row == column ? 1 - intensity : 0;
                // At intensity 1, white (luminance 255) gives dark + (light - dark) = light, and
                // black gives dark.
                matrix[row * 5 + column] = own + intensity * luminance[column] * (light[row] - dark[row]) / 255f;
            }
            // The offset is in 0..255 units, as ColorMatrix takes it.
            matrix[row * 5 + 4] = intensity * dark[row];
        }
        // Index 18 is the alpha-to-alpha entry, so the source alpha is kept.
        matrix[18] = 1;
        setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
    }
}
