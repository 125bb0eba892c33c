/*
 * Gives game code access to the activity's resources: strings, bitmaps and raw streams, looked up
 * either by id or by name through getIdentifier. The constructor builds the two DrawFont instances
 * from font bitmaps, so the activity must already be able to decode resources at that point. The
 * instance also holds the shared GameSounds reference.
 */
package com.pelmefen.pixelninja.misc;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.pelmefen.pixelninja.R;

import java.io.InputStream;

public class ResourcesManager {

    private Activity activity;

    public GameSounds sounds;
    public DrawFont smallFont;
    public DrawFont bigFont;

    public ResourcesManager(Activity activity, GameSounds sounds) {
        this.activity = activity;
        this.sounds = sounds;
        this.smallFont = new DrawFont(getImage(R.drawable.font), 7, 10, Color.WHITE);
        this.bigFont = new DrawFont(getImage(R.drawable.font_big), 9, 12, Color.TRANSPARENT);
    }

    public String getText(int resId) {
        return activity.getText(resId).toString();
    }

    public String getTextByCode(String code) {
        // getIdentifier returns 0 when no string has this name, and getText then throws
        // Resources.NotFoundException.
        int resId = activity.getResources().getIdentifier(code, "string", activity.getPackageName());
        return getText(resId);
    }

    public Bitmap getImage(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeResource scales from the resource's density folder to 160 dpi, so bitmap pixel
        // sizes are the same on every device.
        options.inTargetDensity = 160;

        return BitmapFactory.decodeResource(activity.getResources(), resId, options);
    }

    public Bitmap getImageByCode(String code) {
        int resId = activity.getResources().getIdentifier(code, "drawable", activity.getPackageName());
        return getImage(resId);
    }

    public InputStream openInputStream(String fileName) {
        Resources resources = activity.getResources();
        // With a null type the name must carry it, as in "raw/name", or the id is 0 and
        // openRawResource throws.
        int resId = resources.getIdentifier(fileName, null, activity.getPackageName());
        return resources.openRawResource(resId);
    }
}
