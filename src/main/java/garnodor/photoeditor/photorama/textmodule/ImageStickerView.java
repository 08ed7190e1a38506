package garnodor.photoeditor.photorama.textmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import garnodor.photoeditor.photorama.DimensionUtils;

// An image sticker, with a border while selected and its opacity from the seek bar.
public class ImageStickerView extends ImageView {
    private final Paint borderPaint = new Paint();
    private boolean borderVisible;

    public ImageStickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DimensionUtils.dpToPx(context, 2));
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    public void applySeekProgress(int progress) {
        setAlpha(progress / 100f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }
}
