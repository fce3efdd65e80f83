package com.Apps.Developer.PhotoEditor.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the touched view; two fingers scale and turn it about their centre. Works on
 * the view's translation, scale and rotation.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastDistance, lastAngle;
    private int lastCount;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int count = Math.min(event.getPointerCount(), 2);
        float x = event.getRawX(0), y = event.getRawY(0), distance = 0, angle = 0;
        if (count > 1) {
            float dx = event.getRawX(1) - x, dy = event.getRawY(1) - y;
            distance = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            x += dx / 2;
            y += dy / 2;
        }
        // A move right after a finger went down or up is only recorded, so the view doesn't jump.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount) {
            float scale = count > 1 && lastDistance > 0 ? distance / lastDistance : 1;
            double turn = count > 1 ? Math.toRadians(angle - lastAngle) : 0;
            int[] parent = new int[2];
            ((View) view.getParent()).getLocationOnScreen(parent);
            float pivotX = parent[0] + view.getLeft() + view.getPivotX() + view.getTranslationX();
            float pivotY = parent[1] + view.getTop() + view.getPivotY() + view.getTranslationY();
            // The view scales and turns about its pivot; the translation then brings the point
            // that was under the fingers' last centre under their new one.
            float cx = lastX - pivotX, cy = lastY - pivotY;
            view.setTranslationX(view.getTranslationX() + x - pivotX - scale * (float) (cx * Math.cos(turn) - cy * Math.sin(turn)));
            view.setTranslationY(view.getTranslationY() + y - pivotY - scale * (float) (cx * Math.sin(turn) + cy * Math.cos(turn)));
            view.setScaleX(view.getScaleX() * scale);
            view.setScaleY(view.getScaleY() * scale);
            view.setRotation(view.getRotation() + (float) Math.toDegrees(turn));
        }
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        lastCount = count;
        return true;
    }
}
