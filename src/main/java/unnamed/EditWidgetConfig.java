/*
 * Holds the editable settings of a single widget, together with static id tables. The tables name
 * the widget categories and frames and sort widget ids into lists of supported, special, locked,
 * roll-photo, shortcut, widget-set and 4x1 time ids; the static block then builds a
 * category-to-ids map and picks DEFAULT_IDS. Each instance starts with the fixed values set in the
 * constructor and the field initializers.
 */
package unnamed;

import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.util.ArrayList;
import java.util.HashMap;

public final class EditWidgetConfig extends EditConfig
{
    /**
     * Twenty category names; each one except Recommend is a key of the map built in the static
     * block.
     */
    public static final String[] CATEGORY_NAMES = {"Recommend", "WidgetSet", "4x1", "Clock", "Calendar", "Countdown", "Weather", "Frame", "X-Panel", "Battery", "Game", "Island", "Quote", "Shortcut", "SuperFolder", "GIF", "Usage", "Music", "Todo", "Effect"};
    /**
     * Index i holds "Frame" plus i + 1 for i from 0 to 22, and index 23 holds RollPhoto, which
     * ROLL_PHOTO_IDS also lists; other arrays pick frames by index, so reordering this one changes
     * what they contain.
     */
    public static final String[] FRAME_NAMES = {"Frame1", "Frame2", "Frame3", "Frame4", "Frame5", "Frame6", "Frame7", "Frame8", "Frame9", "Frame10", "Frame11", "Frame12", "Frame13", "Frame14", "Frame15", "Frame16", "Frame17", "Frame18", "Frame19", "Frame20", "Frame21", "Frame22", "Frame23", "RollPhoto"};
    /**
     * Static initializers run in text order, so FRAME_NAMES must stay declared above this line or
     * its elements would be read from a null array; indexes 0 to 14 add Frame1 to Frame15 and 21,
     * 22 add Frame22 and Frame23, while Frame16 to Frame21 are in LOCKED_IDS.
     */
    public static final String[] SUPPORTED_IDS = { "Battery_1", "Battery_2", "Battery_3", "Battery_4", "Battery_5", "Battery_6", "Battery_7", "Battery_8", "Battery_9", "Battery_10", "Battery_11", "Battery_12", "Battery_13", "Battery_14", "Battery_15", "Clock1", "Clock2", "Clock3", "Clock4", "Clock5", "Clock6", "Clock9", "Clock10", "Clock11", "Clock12", "Clock13", "Clock14", "Clock15", "Clock16", "Clock17", "Clock18", "Clock19", "Clock21", "Clock23", "Clock24", "Clock25", "Clock26", "Clock27", "Clock28", "Clock29", "Clock30", "Clock31", "Clock32", "Clock33", "Clock34", "Clock35", "Clock36", "Clock37", "Clock38", "Clock39", "Calendar1", "Calendar2", "Calendar3", "Calendar4", "Calendar5", "Calendar7", "Calendar10", "CountDown1", "CountDown2", "CountDown3", "CountDown4", "CountDown6", "CountDown8", "Weather1", "Weather2", "Weather3", "Weather4", "Weather8", "Weather9", "Weather10", "Island_1", "Effect1", "X-Panel1", "X-Panel3", "X-Panel5", "X-Panel8", FRAME_NAMES[0], FRAME_NAMES[1], FRAME_NAMES[2], FRAME_NAMES[3], FRAME_NAMES[4], FRAME_NAMES[5], FRAME_NAMES[6], FRAME_NAMES[7], FRAME_NAMES[8], FRAME_NAMES[9], FRAME_NAMES[10], FRAME_NAMES[11], FRAME_NAMES[12], FRAME_NAMES[13], FRAME_NAMES[14], FRAME_NAMES[21], FRAME_NAMES[22], "Shortcut2", "Shortcut5", "Shortcut6", "Shortcut10", "Shortcut11", "Shortcut12", "SuperFolder5", "SuperFolder6", "SuperFolder7", "SuperFolder8", "SuperFolder10", "SuperFolder12", "GIF1", "GIF2", "GIF3", "GIF4", "GIF5", "GIF6", "GIF7", "GIF8", "GIF9", "GIF10", "GIF11", "GIF12", "Usage1", "Usage3", "CoinToss1", "RollDice1", "DigitalWheel1", "Music2", "Music4", "Music6", "Music8", "Todo2", "Todo4", "Todo6", "Todo8", "Quote2", "Quote3"};
    /**
     * HuaRongRoad1 is the one Game id kept out of SUPPORTED_IDS, and Clock22 is the one Clock id
     * placed here.
     */
    public static final String[] SPECIAL_IDS = {"HuaRongRoad1", "Clock22"};
    public static final String[] LOCKED_IDS = {"Weather5", "Weather6", "Weather7", "CountDown5", "CountDown7", "CountDown9", "Calendar6", "Calendar8", "Calendar9", "Clock7", "Clock8", "X-Panel2", "X-Panel4", "X-Panel6", "X-Panel7", "Frame16", "Frame17", "Frame18", "Frame19", "Frame20", "Frame21", "SuperFolder1", "SuperFolder2", "SuperFolder3", "SuperFolder4", "SuperFolder9", "SuperFolder11", "Usage2", "Usage4", "Music1", "Music3", "Music5", "Music7", "Todo1", "Todo3", "Todo5", "Todo7", "Quote1"};
    public static final String[] ROLL_PHOTO_IDS = {"Clock20", "RollPhoto"};
    /**
     * The Shortcut ids not in SUPPORTED_IDS; the two lists together cover Shortcut1 to Shortcut12.
     */
    public static final String[] SHORTCUT_IDS = {"Shortcut1", "Shortcut3", "Shortcut4", "Shortcut7", "Shortcut8", "Shortcut9"};
    public static final String[] WIDGET_SET_IDS = {"WidgetSet1", "WidgetSet2", "WidgetSet3", "WidgetSet4", "WidgetSet5", "WidgetSet6", "WidgetSet7", "WidgetSet8", "WidgetSet9", "WidgetSet10"};
    /**
     * Not in numeric order, since Time7 comes second; this same array is the 4x1 entry of the
     * category map, and Time1 and Time7 are the 4x1 pair in DEFAULT_IDS.
     */
    public static final String[] TIME_4X1_IDS = {"Time1", "Time7", "Time2", "Time3", "Time4", "Time5", "Time6", "Time8", "Time9", "Time10", "Time11", "Time12", "Time13", "Time14", "Time15", "Time16"};
    public static final String[] DEFAULT_IDS;

    static 
    {
        // Raw map from category name to its id array; FRAME_NAMES, WIDGET_SET_IDS and TIME_4X1_IDS
        // are put in as the same array objects, so the map shares them instead of holding copies.
        // Order inside an array is not numeric, e.g. Clock begins Clock15, Clock16, Clock20.
        HashMap hashMap = new HashMap();
        hashMap.put("Weather", new String[]{"Weather1", "Weather2", "Weather3", "Weather4", "Weather5", "Weather6", "Weather7", "Weather8", "Weather9", "Weather10"});
        hashMap.put("Clock", new String[]{"Clock15", "Clock16", "Clock20", "Clock17", "Clock18", "Clock19", "Clock13", "Clock12", "Clock11", "Clock14", "Clock9", "Clock10", "Clock6", "Clock3", "Clock7", "Clock4", "Clock8", "Clock5", "Clock1", "Clock2", "Clock21", "Clock22", "Clock23", "Clock24", "Clock25", "Clock26", "Clock27", "Clock28", "Clock29", "Clock30", "Clock31", "Clock32", "Clock33", "Clock34", "Clock35", "Clock36", "Clock37", "Clock38", "Clock39"});
        hashMap.put("Countdown", new String[]{"CountDown6", "CountDown4", "CountDown3", "CountDown2", "CountDown5", "CountDown1", "CountDown7", "CountDown8", "CountDown9"});
        hashMap.put("Calendar", new String[]{"Calendar10", "Calendar9", "Calendar8", "Calendar7", "Calendar5", "Calendar3", "Calendar4", "Calendar6", "Calendar1", "Calendar2"});
        hashMap.put("Game", new String[]{"HuaRongRoad1", "CoinToss1", "RollDice1", "DigitalWheel1"});
        hashMap.put("Frame", FRAME_NAMES);
        hashMap.put("Quote", new String[]{"Quote1", "Quote2", "Quote3"});
        hashMap.put("Battery", new String[]{"Battery_1", "Battery_2", "Battery_3", "Battery_4", "Battery_5", "Battery_6", "Battery_7", "Battery_8", "Battery_9", "Battery_10", "Battery_11", "Battery_12", "Battery_13", "Battery_14", "Battery_15"});
        hashMap.put("X-Panel", new String[]{"X-Panel1", "X-Panel2", "X-Panel3", "X-Panel4", "X-Panel5", "X-Panel6", "X-Panel7", "X-Panel8"});
        hashMap.put("WidgetSet", WIDGET_SET_IDS);
        hashMap.put("Island", new String[]{"Island_1"});
        hashMap.put("Effect", new String[]{"Effect1"});
        hashMap.put("4x1", TIME_4X1_IDS);
        hashMap.put("Shortcut", new String[]{"Shortcut1", "Shortcut2", "Shortcut3", "Shortcut4", "Shortcut5", "Shortcut6", "Shortcut7", "Shortcut8", "Shortcut9", "Shortcut10", "Shortcut11", "Shortcut12"});
        hashMap.put("SuperFolder", new String[]{"SuperFolder1", "SuperFolder2", "SuperFolder3", "SuperFolder4", "SuperFolder5", "SuperFolder6", "SuperFolder7", "SuperFolder8", "SuperFolder9", "SuperFolder10", "SuperFolder11", "SuperFolder12"});
        hashMap.put("GIF", new String[]{"GIF1", "GIF2", "GIF3", "GIF4", "GIF5", "GIF6", "GIF7", "GIF8", "GIF9", "GIF10", "GIF11", "GIF12"});
        hashMap.put("Usage", new String[]{"Usage1", "Usage2", "Usage3", "Usage4"});
        hashMap.put("Music", new String[]{"Music1", "Music2", "Music3", "Music4", "Music5", "Music6", "Music7", "Music8"});
        hashMap.put("Todo", new String[]{"Todo1", "Todo2", "Todo3", "Todo4", "Todo5", "Todo6", "Todo7", "Todo8"});
        // Twelve pairs, two ids each for WidgetSet, Clock, Frame, Calendar, Weather, CountDown,
        // X-Panel, Battery, the 4x1 Time ids, SuperFolder, GIF and Usage; FRAME_NAMES[14] and [15]
        // resolve to Frame15 and Frame16.
        DEFAULT_IDS = new String[]{"WidgetSet1", "WidgetSet2", "Clock15", "Clock16", FRAME_NAMES[14], FRAME_NAMES[15], "Calendar5", "Calendar7", "Weather1", "Weather6", "CountDown4", "CountDown6", "X-Panel1", "X-Panel2", "Battery_1", "Battery_2", "Time1", "Time7", "SuperFolder1", "SuperFolder2", "GIF1", "GIF2", "Usage1", "Usage2"};
    }

    public ArrayList entries;
    public boolean isPreview;
    /**
     * selectedList, photoList and history are not set by the constructor, so they stay null until
     * assigned, unlike entries and photoSelection, which start as empty lists.
     */
    public ArrayList selectedList;
    public ArrayList photoList;
    public final ArrayList photoSelection;
    public boolean isPhotoMode;
    public boolean isPhotoAdded;
    public long updateTime;
    public int alignment;
    public int columns;
    public int cornerRadius;
    public int frameIndex;
    public String title;
    public Object tag;
    public WidgetCfgBean widgetCfg;
    /**
     * Final and set to -1 in the constructor, so every instance has widgetId -1 and it cannot be
     * changed afterwards.
     */
    public final int widgetId;
    public boolean isLocked;
    public boolean isEnabled;
    public boolean isLoaded;
    public boolean isBorderVisible;
    public int opacity;
    public String backgroundName;
    public int orientation;
    public Object payload;
    public int progress;
    public int rows;
    public int scale;
    public boolean isBorderShown;
    public boolean isRotated;
    public String sourcePath;
    public int widgetType;
    public String defaultPhotoPath;
    /**
     * Boxed Boolean, so unlike the primitive flags it can hold null; the constructor sets it to
     * true.
     */
    public Boolean isVisible;
    public String typeName;
    public int zoomLevel;
    public String lastState;
    public String lastError;
    public String imagePath;
    public final String selectedPhotoPath;
    public String borderName;
    public String laminationName;
    public String widgetSize;
    public boolean isPinned;
    public boolean isFlipped;
    public ArrayList history;
    public Object extra;
    public boolean isTransparent;
    public boolean isNewWidget;
    public boolean isDirty;

    /**
     * Sets the starting state: a 3 by 3 grid, corner radius 7, scale 1, frameIndex -1 for no frame
     * and name keys ending in _def or _none. Fields it leaves out, such as typeName, updateTime
     * and widgetCfg, keep the Java defaults null, 0 or false.
     */
    public EditWidgetConfig()
    {
        photoPath = "photo_path_def";
        photoSelection = new ArrayList();
        this.imagePath = "";
        this.widgetId = -1;
        this.isDirty = false;
        this.title = "";
        this.isLocked = false;
        this.widgetType = 0;
        this.isTransparent = false;
        this.isLoaded = false;
        this.cornerRadius = 7;
        this.rows = 3;
        this.columns = 3;
        this.defaultPhotoPath = "";
        this.isVisible = true;
        this.isRotated = false;
        this.tag = null;
        this.orientation = 0;
        this.isEnabled = false;
        this.extra = null;
        this.zoomLevel = 0;
        this.isFlipped = false;
        this.payload = null;
        this.progress = 0;
        this.backgroundName = "bg_def";
        this.isNewWidget = false;
        this.frameIndex = -1;
        this.isBorderVisible = false;
        this.alignment = 0;
        this.opacity = 0;
        this.selectedPhotoPath = "selected_photo_path";
        this.borderName = "border_none";
        this.laminationName = "lamination_none";
        this.widgetSize = "widget_size_def";
        this.isPinned = false;
        this.isBorderShown = false;
        this.isPreview = false;
        this.lastError = "";
        this.scale = 1;
        this.entries = new ArrayList();
        this.lastState = "";
    }

    /**
     * Shows only the id, title and typeName; a new instance prints EditWidgetConfig{widgetId=-1,
     * title='', type='null'}, because the constructor never sets typeName.
     */
    @Override
    public final String toString()
    {
        return "EditWidgetConfig{widgetId=" + this.widgetId + ", title='" + this.title + "', type='" + this.typeName + "'}";
    }

    /**
     * The saved border and lamination names of the widget; "border_none" and "lamination_none"
     * mean none.
     */
    public String BORDER_NONE_KEY = "border_none";
    /**
     * Field initializers like these run before the constructor body wherever they sit in the
     * class, and the constructor gives borderName and laminationName these same strings, so a new
     * config starts with none of either.
     */
    public String LAMINATION_NONE_KEY = "lamination_none";
    /**
     * Positions in FontColorSectionView's colours (-1 while none is chosen) and FontScanSectionView's
     * font styles.
     */
    public int textColor = -1;
    /**
     * fontIndex starts at 0, the first font style, while textColor starts at -1.
     */
    public int fontIndex;
    /**
     * Whether the widget shows its calendar, and the difficulty level of a game widget.
     */
    public boolean showCalendar;
    /**
     * Both start as false and 0, since the constructor does not set them.
     */
    public int difficulty;
}
