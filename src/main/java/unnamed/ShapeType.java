/*
 * A closed set of shared shape instances, each keyed by a name that selects its mask bitmap, plus
 * a factory for a file-backed custom shape. loadMask is the only source of pixels. Geometry.toPath
 * traces the mask into an outline, and ShapeMatcher.createMatrix scales the mask to the icon size.
 * Shapes are compared by identity (ShapeMatcher.matches uses ===), so two shapes are equal only
 * when they are the same instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Region;

import com.norsalix.launcher.LauncherApplication;

import java.io.File;

/**
 * An icon shape. Its mask is the drawable "icon_shape_" + name (opaque where the icon shows),
 * or for the user's own shape (createCustom) the file "icon_shape_custom.png" in the app's
 * files. scale sizes icon content inside the shape; it is shared by every use of the constant.
 * DEFAULT is the launcher's default icon shape, a rounded square.
 */
public final class ShapeType {
    /**
     * Each constant's name must match a drawable named icon_shape_ plus that name; e.g. AMBER
     * looks up icon_shape_amber. When no such drawable exists, loadMask returns null.
     */
    public static final ShapeType AMBER = new ShapeType("amber");
    public static final ShapeType APPLE = new ShapeType("apple");
    public static final ShapeType BUTTERFLY = new ShapeType("butterfly");
    public static final ShapeType CIRCLE = new ShapeType("circle");
    public static final ShapeType CLOUD = new ShapeType("cloud");
    public static final ShapeType FIRE = new ShapeType("fire");
    public static final ShapeType FLOWER_1 = new ShapeType("flower_1");
    public static final ShapeType FLOWER_10 = new ShapeType("flower_10");
    public static final ShapeType FLOWER_11 = new ShapeType("flower_11");
    public static final ShapeType FLOWER_12 = new ShapeType("flower_12");
    public static final ShapeType FLOWER_2 = new ShapeType("flower_2");
    public static final ShapeType FLOWER_3 = new ShapeType("flower_3");
    public static final ShapeType FLOWER_4 = new ShapeType("flower_4");
    public static final ShapeType FLOWER_5 = new ShapeType("flower_5");
    public static final ShapeType FLOWER_6 = new ShapeType("flower_6");
    public static final ShapeType FLOWER_7 = new ShapeType("flower_7");
    public static final ShapeType FLOWER_8 = new ShapeType("flower_8");
    public static final ShapeType FLOWER_9 = new ShapeType("flower_9");
    public static final ShapeType FOUR_LEAF = new ShapeType("four_leaf");
    public static final ShapeType FRIED_EGG = new ShapeType("fried_egg");
    public static final ShapeType HEART = new ShapeType("heart");
    public static final ShapeType HEXAGON = new ShapeType("hexagon");
    public static final ShapeType HIVE = new ShapeType("hive");
    public static final ShapeType IOS_ROUNDSQ = new ShapeType("ios_roundsq");
    public static final ShapeType LEMON = new ShapeType("lemon");
    public static final ShapeType MANGO = new ShapeType("mango");
    public static final ShapeType MILK = new ShapeType("milk");
    /**
     * loadMask has no special case for this constant, so whether it has a mask depends only on
     * whether an icon_shape_none drawable exists.
     */
    public static final ShapeType NONE = new ShapeType("none");
    public static final ShapeType OCTAGON = new ShapeType("octagon");
    public static final ShapeType ROUND_PENTAGON = new ShapeType("round_pentagon");
    public static final ShapeType ROUND_RECTANGLE = new ShapeType("round_rectangle");
    public static final ShapeType ROUND_SQUARE = new ShapeType("round_square");
    public static final ShapeType ROUND_SQUARE_1 = new ShapeType("round_square_1");
    public static final ShapeType ROUND_SQUARE_2 = new ShapeType("round_square_2");
    public static final ShapeType SHAPE1 = new ShapeType("shape1");
    public static final ShapeType SHAPE10 = new ShapeType("shape10");
    public static final ShapeType SHAPE11 = new ShapeType("shape11");
    public static final ShapeType SHAPE12 = new ShapeType("shape12");
    public static final ShapeType SHAPE13 = new ShapeType("shape13");
    public static final ShapeType SHAPE14 = new ShapeType("shape14");
    public static final ShapeType SHAPE15 = new ShapeType("shape15");
    public static final ShapeType SHAPE2 = new ShapeType("shape2");
    public static final ShapeType SHAPE3 = new ShapeType("shape3");
    public static final ShapeType SHAPE4 = new ShapeType("shape4");
    public static final ShapeType SHAPE5 = new ShapeType("shape5");
    public static final ShapeType SHAPE6 = new ShapeType("shape6");
    public static final ShapeType SHAPE7 = new ShapeType("shape7");
    public static final ShapeType SHAPE8 = new ShapeType("shape8");
    public static final ShapeType SHAPE9 = new ShapeType("shape9");
    public static final ShapeType SHAPE_01 = new ShapeType("shape_01");
    public static final ShapeType SHAPE_02 = new ShapeType("shape_02");
    public static final ShapeType SHAPE_03 = new ShapeType("shape_03");
    public static final ShapeType SHAPE_04 = new ShapeType("shape_04");
    public static final ShapeType SHAPE_05 = new ShapeType("shape_05");
    public static final ShapeType SHAPE_06 = new ShapeType("shape_06");
    public static final ShapeType SHAPE_07 = new ShapeType("shape_07");
    public static final ShapeType SHAPE_08 = new ShapeType("shape_08");
    public static final ShapeType SHAPE_09 = new ShapeType("shape_09");
    public static final ShapeType SHAPE_10 = new ShapeType("shape_10");
    public static final ShapeType SHAPE_11 = new ShapeType("shape_11");
    public static final ShapeType SHAPE_12 = new ShapeType("shape_12");
    public static final ShapeType SHAPE_13 = new ShapeType("shape_13");
    public static final ShapeType SHAPE_14 = new ShapeType("shape_14");
    public static final ShapeType SHAPE_15 = new ShapeType("shape_15");
    public static final ShapeType SHAPE_16 = new ShapeType("shape_16");
    public static final ShapeType SHAPE_17 = new ShapeType("shape_17");
    public static final ShapeType SHAPE_18 = new ShapeType("shape_18");
    public static final ShapeType SHAPE_19 = new ShapeType("shape_19");
    public static final ShapeType SHAPE_20 = new ShapeType("shape_20");
    public static final ShapeType SHAPE_21 = new ShapeType("shape_21");
    public static final ShapeType SHAPE_22 = new ShapeType("shape_22");
    public static final ShapeType SHAPE_23 = new ShapeType("shape_23");
    public static final ShapeType SHAPE_24 = new ShapeType("shape_24");
    public static final ShapeType SHAPE_WHATSAPP = new ShapeType("shape_whatsapp");
    public static final ShapeType SQUARE = new ShapeType("square");
    public static final ShapeType SQUARE_SMALL_CORNER = new ShapeType("square_small_corner");
    public static final ShapeType SQUIRCLE = new ShapeType("squircle");
    public static final ShapeType STAMP = new ShapeType("stamp");
    public static final ShapeType STAR = new ShapeType("star");
    public static final ShapeType STAR_12 = new ShapeType("star_12");
    public static final ShapeType SUGAR = new ShapeType("sugar");
    public static final ShapeType TEARDROP = new ShapeType("teardrop");
    public static final ShapeType TOAST = new ShapeType("toast");
    /**
     * An alias rather than a new instance: DEFAULT == IOS_ROUNDSQ holds, so identity checks treat
     * them as one shape with one shared scale.
     */
    public static final ShapeType DEFAULT = IOS_ROUNDSQ;

    /**
     * Builds the drawable name for built-in shapes; for a custom shape it is only a label, because
     * maskFile takes precedence.
     */
    final String name;
    /**
     * Starts at 1.0 on each instance; each shape from createCustom gets its own value, separate
     * from every constant's.
     */
    public float scale = 1.0f;
    /**
     * Null for every built-in constant and non-null only for shapes from createCustom, where it
     * replaces the resource lookup.
     */
    private final File maskFile;

    /**
     * The constructors are private, so outside code can get a new instance only through
     * createCustom.
     */
    private ShapeType(String name) {
        this(name, null);
    }

    private ShapeType(String name, File maskFile) {
        this.name = name;
        this.maskFile = maskFile;
    }

    /**
     * Returns a new instance on every call, so two custom shapes never compare identical even
     * though they read the same file. The file need not exist yet, because loadMask checks for it
     * only when it loads.
     */
    public static ShapeType createCustom(LauncherApplication app) {
        return new ShapeType("custom", new File(app.getFilesDir(), "icon_shape_custom.png"));
    }

    /**
     * True only for the CIRCLE instance; any other shape returns false, whatever its mask looks
     * like.
     */
    public boolean isRound() {
        return this == CIRCLE;
    }

    /**
     * The shape's mask, or null when there is none (NONE, or a missing resource or file).
     */
    Bitmap loadMask(Context context) {
        // A file-backed shape never falls back to a drawable: if the file is absent, the result is
        // null.
        if (maskFile != null) {
            // The file is decoded again on every call, so a replaced file is picked up the next
            // time a mask is loaded.
            return maskFile.exists() ? BitmapFactory.decodeFile(maskFile.getAbsolutePath()) : null;
        }
        // getIdentifier returns 0 when no drawable of that name exists. That case becomes null
        // rather than an exception, and a found drawable is decoded again on every call.
        int id = context.getResources().getIdentifier("icon_shape_" + name, "drawable", context.getPackageName());
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    /**
     * The shape's outline, traced from its mask.
     */
    public final Geometry geometry = new Geometry();

    /**
     * An inner class, so its Geometry reads the outer shape's name and mask file, and each call to
     * toPath decodes the mask anew.
     */
    public final class Geometry {
        /**
         * The outline of the mask's opaque pixels, in mask pixels; empty when there is no mask.
         */
        public Path toPath() {
            Path path = new Path();
            // Uses the application instance, not a caller's context. For resource-backed shapes,
            // loadMask calls getResources on it, so the instance must already be set.
            Bitmap mask = loadMask(LauncherApplication.instance);
            if (mask == null) {
                return path;
            }
            Region region = new Region();
            int width = mask.getWidth();
            // One row buffer is reused: each row is copied in with getPixels and then scanned for
            // opaque runs.
            int[] row = new int[width];
            for (int y = 0; y < mask.getHeight(); y++) {
                mask.getPixels(row, 0, width, 0, y, width, 1);
                int start = -1;
                // x runs one past the last column with opaque forced to false, so a run that
                // touches the right edge is still closed and added.
                for (int x = 0; x <= width; x++) {
                    // Alpha is the top byte of the ARGB int, and the unsigned shift keeps it in
                    // 0..255. A value of 128 or more counts as inside: e.g. 0x80FFFFFF gives 128
                    // (inside) and 0x7F000000 gives 127 (outside).
                    boolean opaque = x < width && (row[x] >>> 24) >= 128;
                    if (opaque && start < 0) {
                        start = x;
                    } else if (!opaque && start >= 0) {
                        // Adds the half-open run from start to x on row y as a one-pixel-tall
                        // rectangle; the union merges runs from all rows into one area.
                        region.op(start, y, x, y + 1, Region.Op.UNION);
                        start = -1;
                    }
                }
            }
            // Turns the merged region into its outline, in the mask's pixel coordinates.
            region.getBoundaryPath(path);
            return path;
        }
    }
}
