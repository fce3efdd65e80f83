// Stand-in written for this project (not the colorpicker library): the listener the picker view calls.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
