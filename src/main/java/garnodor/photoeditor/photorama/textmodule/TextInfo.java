/*
 * A plain mutable holder with a getter and setter per field and no checks, so any value is kept as
 * given. TextStickerView reads it to lay out and colour a sticker, and writes the view's current
 * position and rotation back before handing it out.
 */
package garnodor.photoeditor.photorama.textmodule;

// The state of a text sticker, as the editor sends it to the text editor and reads it back.
public class TextInfo {
    /**
     * Left and top applied through View.setX and setY; TextStickerView refreshes them from the
     * view in getTextInfo.
     */
    private float x;
    private float y;
    private int width;
    private int height;
    private String text;
    /**
     * Asset path of a typeface. An empty string keeps the default face, and the value must not be
     * null, since TextStickerView calls isEmpty on it.
     */
    private String fontName;
    private int textColor;
    /**
     * A percentage from 0 to 100; 40 becomes alpha 40 * 255 / 100 = 102. Only the RGB of textColor
     * is used.
     */
    private int textAlpha;
    private int shadowColor;
    /**
     * Blur radius passed to setShadowLayer with no offset; 0 draws no shadow.
     */
    private int shadowProg;
    private int bgColor;
    /**
     * Scales bgColor's own alpha out of 255: a bgColor alpha of 200 with bgAlpha 128 draws at 200
     * * 128 / 255 = 100.
     */
    private int bgAlpha;
    private String bgDrawable;
    private float rotation;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowProg() {
        return shadowProg;
    }

    public void setShadowProg(int shadowProg) {
        this.shadowProg = shadowProg;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
