package com.Apps.Developer.PhotoEditor.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker bitmap over the picture, placed by a Matrix. In edit mode it shows a frame, a delete
 * handle on the top-left corner and a resize/rotate handle on the bottom-right corner. Touches
 * outside the bitmap (and outside the handles in edit mode) are not taken, so they reach the views
 * below.
 */
public class StickerView extends View {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private Bitmap bitmap;
    private Matrix matrix = new Matrix();
    private Matrix startMatrix = new Matrix();
    private boolean placed;
    private boolean inEdit;
    private OperationListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private int mode = NONE;
    private float lastX, lastY, centerX, centerY, startDist, startAngle;

    public StickerView(Context context) {
        super(context);
        radius = 15 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        if (getWidth() > 0) {
            place(getWidth(), getHeight());
        }
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    /**
     * Centres the bitmap in a w x h view; one larger than half the view is first scaled down to
     * half of it, so the handles stay reachable.
     */
    private void place(int w, int h) {
        float scale = Math.min(1f, Math.min(w / 2f / bitmap.getWidth(), h / 2f / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null && !placed) {
            place(w, h);
        }
    }

    /**
     * The bitmap's corners on the view: top-left, top-right, bottom-right, bottom-left (x, y pairs).
     */
    private float[] corners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            }
            paint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], radius, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                if (inEdit && Math.hypot(x - c[0], y - c[1]) <= radius) {
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && Math.hypot(x - c[4], y - c[5]) <= radius) {
                    mode = ZOOM;
                    startMatrix.set(matrix);
                    // The diagonal's midpoint is the bitmap's centre.
                    centerX = (c[0] + c[4]) / 2;
                    centerY = (c[1] + c[5]) / 2;
                    startDist = (float) Math.hypot(x - centerX, y - centerY);
                    startAngle = angle(x, y);
                    return true;
                }
                if (!insideBitmap(x, y)) {
                    return false;
                }
                if (!inEdit && listener != null) {
                    listener.onEdit(this);
                }
                mode = DRAG;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == ZOOM) {
                    float scale = (float) Math.hypot(x - centerX, y - centerY) / startDist;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, centerX, centerY);
                    matrix.postRotate(angle(x, y) - startAngle, centerX, centerY);
                    invalidate();
                }
                return true;
            default:
                mode = NONE;
                return true;
        }
    }

    /** Angle in degrees of the line from the bitmap's centre to (x, y). */
    private float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    private boolean insideBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    public interface OperationListener {
        void onDeleteClick();
        void onEdit(StickerView stickerView);
        void onTop(StickerView stickerView);
    }
}
