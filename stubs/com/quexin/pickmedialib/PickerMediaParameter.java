// Stand-in for the media picker's request (not served): which kind of media and how many.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    String type = "*/*";
    int maxCount = 1;

    public PickerMediaParameter picture() {
        type = "image/*";
        return this;
    }

    public PickerMediaParameter useDefaultType() {
        type = "*/*";
        return this;
    }

    public PickerMediaParameter max(int count) {
        maxCount = count;
        return this;
    }

    public PickerMediaParameter setMaxCount(int count) {
        return max(count);
    }
}
