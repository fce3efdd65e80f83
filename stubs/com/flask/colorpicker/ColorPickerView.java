// Stand-in written for this project (not the colorpicker library): a small square grid of colours.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A square grid of density x density cells. Column c has hue 360 * c / density; row r goes from
 * pale to dark, with t = (r + 1) / (density + 1), saturation min(1, 2t) and value min(1, 2 - 2t).
 * A touch (down or up) selects the colour of the cell under it; the selected colour's cell, if it
 * is in the grid, gets a black border.
 */
public class ColorPickerView extends View {

    /** Accepted for the builder; the grid looks the same for both. */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private int density;
    private int selectedColor;
    private OnColorSelectedListener listener;
    private Paint paint = new Paint();

    public ColorPickerView(Context context, int initialColor, int density, OnColorSelectedListener listener) {
        super(context);
        this.selectedColor = initialColor;
        this.density = density;
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int getColor(int column, int row) {
        float t = (row + 1) / (float) (density + 1);
        return Color.HSVToColor(new float[]{360f * column / density, Math.min(1f, 2 * t), Math.min(1f, 2 - 2 * t)});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) density;
        float cellHeight = getHeight() / (float) density;
        for (int column = 0; column < density; column++) {
            for (int row = 0; row < density; row++) {
                int color = getColor(column, row);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawRect(column * cellWidth, row * cellHeight, (column + 1) * cellWidth, (row + 1) * cellHeight, paint);
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.BLACK);
                    canvas.drawRect(column * cellWidth, row * cellHeight, (column + 1) * cellWidth, (row + 1) * cellHeight, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            int column = Math.max(0, Math.min(density - 1, (int) (event.getX() * density / getWidth())));
            int row = Math.max(0, Math.min(density - 1, (int) (event.getY() * density / getHeight())));
            selectedColor = getColor(column, row);
            invalidate();
            listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
