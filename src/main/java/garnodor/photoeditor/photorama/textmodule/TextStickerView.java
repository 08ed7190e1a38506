package garnodor.photoeditor.photorama.textmodule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import garnodor.photoeditor.photorama.DimensionUtils;

// A text sticker on the sticker container, drawn from its TextInfo, with a border while selected.
public class TextStickerView extends TextView {
    private TextInfo info;

    public TextStickerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * Must be called before applySeekProgress or getTextInfo, because both read info.
     */
    public void setTextInfo(TextInfo info) {
        this.info = info;
        // Width and height are in pixels.
        setLayoutParams(new RelativeLayout.LayoutParams(info.getWidth(), info.getHeight()));
        setX(info.getX());
        setY(info.getY());
        setRotation(info.getRotation());
        setText(info.getText());
        // An empty name keeps the current typeface, and null throws here.
        if (!info.getFontName().isEmpty()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), info.getFontName()));
        }
        showTextColor();
        // No offset, so the shadow glows evenly all round; radius 0 removes it.
        setShadowLayer(info.getShadowProg(), 0, 0, info.getShadowColor());
        // bgAlpha scales the background's own alpha.
        setBackgroundColor(Color.argb(Color.alpha(info.getBgColor()) * info.getBgAlpha() / 255,
                Color.red(info.getBgColor()), Color.green(info.getBgColor()), Color.blue(info.getBgColor())));
    }

    // textAlpha is a percentage, the seek bar's range.
    private void showTextColor() {
        // Integer arithmetic rounds down: 40 gives 40 * 255 / 100 = 102.
        setTextColor(Color.argb(info.getTextAlpha() * 255 / 100, Color.red(info.getTextColor()),
                Color.green(info.getTextColor()), Color.blue(info.getTextColor())));
    }

    // The info with the sticker's current position and rotation, after any move.
    public TextInfo getTextInfo() {
        // Reads the view back so that drags and turns made by MultiTouchListener end up in the
        // info.
        info.setX(getX());
        info.setY(getY());
        info.setRotation(getRotation());
        // The same object as the sticker holds, so changes to it also change this sticker's info.
        return info;
    }

    // The selection border, which image stickers share.
    static Drawable border(Context context) {
        GradientDrawable border = new GradientDrawable();
        // A 2 dp white stroke with no fill set, so the sticker shows through.
        border.setStroke(DimensionUtils.dpToPx(context, 2), Color.WHITE);
        return border;
    }

    public void setBorderVisibility(boolean visible) {
        // View.setForeground needs API 23 or later.
        setForeground(visible ? border(getContext()) : null);
    }

    public boolean getBorderVisbilty() {
        return getForeground() != null;
    }

    public void applySeekProgress(int progress) {
        // The value is stored as well as shown, so getTextInfo carries the new alpha.
        info.setTextAlpha(progress);
        showTextColor();
    }
}
