package garnodor.photoeditor.photorama.textmodule;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Moves a sticker with one finger and rotates it with two, after handing each touch to the
// editor's gesture detector.
public class MultiTouchListener implements View.OnTouchListener {
    private boolean textMode;
    private GestureDetector gestureDetector;
    private float[] lastPoint;
    private float lastAngle;

    public MultiTouchListener setTextMode(boolean textMode) {
        this.textMode = textMode;
        return this;
    }

    public MultiTouchListener setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The editor reads the container's last child as the touched sticker.
        view.bringToFront();
        // setGestureDetector must have been called first, or this throws a NullPointerException.
        gestureDetector.onTouchEvent(event);
        // In text mode the view must be a TextStickerView, or the cast throws.
        if (textMode) {
            ((TextStickerView) view).setBorderVisibility(true);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // A new finger resets the baseline to finger 0 and takes the starting angle, so the
            // next move is measured from here.
            case MotionEvent.ACTION_POINTER_DOWN:
                remember(view, event, 0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Carry on dragging with the finger that stays down.
                remember(view, event, event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // With two or more fingers the sticker only turns and does not follow them.
                if (event.getPointerCount() > 1) {
                    float angle = angle(view, event);
                    // atan2 jumps by 360 between 180 and -180; the rotation then jumps by 360 too,
                    // which looks the same.
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastAngle = angle;
                } else {
                    // Both this point and lastPoint are in the parent's frame, so their difference
                    // is the finger's motion there.
                    float[] point = inParent(view, event, 0);
                    view.setX(view.getX() + point[0] - lastPoint[0]);
                    view.setY(view.getY() + point[1] - lastPoint[1]);
                    // The view has just moved by exactly that difference, so this is where the
                    // finger now sits for the next move.
                    lastPoint = point;
                }
                break;
        }
        // Consumes every event so that this view gets the rest of the gesture.
        return true;
    }

    private void remember(View view, MotionEvent event, int index) {
        lastPoint = inParent(view, event, index);
        // One finger has no angle, so lastAngle keeps its old value until a second finger lands.
        if (event.getPointerCount() > 1) {
            lastAngle = angle(view, event);
        }
    }

    // A touch point in the parent's frame, which stays still while the view moves and turns.
    private static float[] inParent(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        view.getMatrix().mapPoints(point);
        return point;
    }

    private static float angle(View view, MotionEvent event) {
        float[] first = inParent(view, event, 0);
        float[] second = inParent(view, event, 1);
        // Degrees from -180 to 180. Y grows downward, so a positive angle turns clockwise: finger
        // 1 moving from 100 px right of finger 0 to 100 px below it gives 0, then 90.
        return (float) Math.toDegrees(Math.atan2(second[1] - first[1], second[0] - first[0]));
    }
}
