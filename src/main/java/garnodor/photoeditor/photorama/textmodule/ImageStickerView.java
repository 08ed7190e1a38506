package garnodor.photoeditor.photorama.textmodule;

import android.content.Context;
import android.widget.ImageView;

// An image sticker, with a border while selected and its opacity from the seek bar.
public class ImageStickerView extends ImageView {

    public ImageStickerView(Context context) {
        super(context);
    }

    public void setBorderVisibility(boolean visible) {
        // A new border drawable each time; null removes it, and getBorderVisbilty reads that.
        setForeground(visible ? TextStickerView.border(getContext()) : null);
    }

    public boolean getBorderVisbilty() {
        return getForeground() != null;
    }

    public void applySeekProgress(int progress) {
        // Progress 0..100 becomes alpha 0..1, so 40 gives 0.4.
        setAlpha(progress / 100f);
    }
}
