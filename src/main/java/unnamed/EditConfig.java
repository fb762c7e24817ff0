package unnamed;

/**
 * Base of the widget box's edit settings. photoPath is the photo picked for the widget under edit;
 * selectedPhotoPath is the one picked in the photo chooser, shared by all widgets, and holds
 * "selected_photo_path_def" while none is picked.
 */
public class EditConfig extends WidgetInfo {
    public static String selectedPhotoPath = "selected_photo_path_def";
    public String photoPath;
}
