package com.Apps.Developer.PhotoEditor.Crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view, centred, with a crop rectangle over it. The rectangle is
 * kept in the bitmap's own pixels and starts as the whole bitmap. A drag that starts within SLOP
 * view pixels of a corner moves that corner, one that starts inside the rectangle moves it; either
 * way it stays inside the bitmap.
 */
public class CropView extends View {
    private static final float SLOP = 40;
    /**
     * Smallest side of the rectangle, in bitmap pixels.
     */
    private static final float MIN_SIZE = 1;
    private static final int NONE = -1;
    private static final int MOVE = 4;

    private Bitmap bitmap;
    private final RectF crop = new RectF();
    private final RectF startCrop = new RectF();
    private final Paint paint = new Paint();
    /**
     * A bitmap pixel x is drawn at offsetX + x * scale, and likewise for y.
     */
    private float scale, offsetX, offsetY;
    /**
     * NONE, MOVE, or the corner being dragged: 0 top-left, 1 top-right, 2 bottom-right,
     * 3 bottom-left.
     */
    private int mode = NONE;
    private float downX, downY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        fit(getWidth(), getHeight());
        invalidate();
    }

    /**
     * The part of the bitmap inside the rectangle, at the bitmap's own resolution.
     */
    public Bitmap getCroppedBitmap() {
        int left = Math.round(crop.left);
        int top = Math.round(crop.top);
        return Bitmap.createBitmap(bitmap, left, top, Math.round(crop.right) - left, Math.round(crop.bottom) - top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit(w, h);
    }

    private void fit(int w, int h) {
        scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        offsetX = (w - bitmap.getWidth() * scale) / 2;
        offsetY = (h - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        canvas.drawRect(offsetX + crop.left * scale, offsetY + crop.top * scale,
                offsetX + crop.right * scale, offsetY + crop.bottom * scale, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = grab(event.getX(), event.getY());
                downX = event.getX();
                downY = event.getY();
                startCrop.set(crop);
                // Only a touch that grabbed something gets the rest of the gesture.
                return mode != NONE;
            case MotionEvent.ACTION_MOVE:
                // Measured from the touch-down, so the result depends only on where the finger is.
                float dx = (event.getX() - downX) / scale;
                float dy = (event.getY() - downY) / scale;
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                crop.set(startCrop);
                if (mode == MOVE) {
                    crop.offset(clamp(dx, -startCrop.left, w - startCrop.right),
                            clamp(dy, -startCrop.top, h - startCrop.bottom));
                } else {
                    if (mode == 0 || mode == 3) {
                        crop.left = clamp(startCrop.left + dx, 0, startCrop.right - MIN_SIZE);
                    } else {
                        crop.right = clamp(startCrop.right + dx, startCrop.left + MIN_SIZE, w);
                    }
                    if (mode == 0 || mode == 1) {
                        crop.top = clamp(startCrop.top + dy, 0, startCrop.bottom - MIN_SIZE);
                    } else {
                        crop.bottom = clamp(startCrop.bottom + dy, startCrop.top + MIN_SIZE, h);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return false;
    }

    /**
     * The corner nearest to the touch within SLOP, else MOVE when the touch is inside the
     * rectangle, else NONE.
     */
    private int grab(float x, float y) {
        float[] xs = {crop.left, crop.right, crop.right, crop.left};
        float[] ys = {crop.top, crop.top, crop.bottom, crop.bottom};
        int found = NONE;
        float nearest = SLOP;
        for (int i = 0; i < 4; i++) {
            float d = Math.max(Math.abs(x - (offsetX + xs[i] * scale)), Math.abs(y - (offsetY + ys[i] * scale)));
            if (d <= nearest) {
                nearest = d;
                found = i;
            }
        }
        if (found == NONE && crop.contains((x - offsetX) / scale, (y - offsetY) / scale)) {
            found = MOVE;
        }
        return found;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
