// Stand-in for guoxiaoxing Phoenix (media picker), which no package registry serves.
// Reads the picked media list from the picker's result Intent.
package com.guoxiaoxing.phoenix.picker;

import android.content.Intent;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.util.ArrayList;
import java.util.List;

public class Phoenix {

    /**
     * The result Intent's extra holding the ArrayList of picked MediaEntity.
     */
    public static final String EXTRA_PICK_RESULT = "PHOENIX_RESULT";

    /**
     * The picked media, or an empty list when the Intent carries none.
     */
    public static List<MediaEntity> result(Intent data) {
        ArrayList<MediaEntity> result = data == null ? null : data.<MediaEntity>getParcelableArrayListExtra(EXTRA_PICK_RESULT);
        return result == null ? new ArrayList<MediaEntity>() : result;
    }
}
