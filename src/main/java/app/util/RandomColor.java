package app.util;

import android.graphics.Color;

import java.util.Random;

public class RandomColor {

    private static final Random random = new Random();

    /**
     * A random opaque colour.
     */
    public static int randomColor() {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }
}
