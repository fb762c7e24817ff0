package com.android.customization.model.stroke;

/**
 * The stroke drawn around icons, stored as JSON in the theme provider's "icon_stroke_name".
 */
public class IconStrokeOption {
}
