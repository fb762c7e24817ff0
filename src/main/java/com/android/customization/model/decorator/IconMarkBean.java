package com.android.customization.model.decorator;

/**
 * Icon resources of a decoration or icon back, as the store sends them: its title, its type
 * ("back" for an icon back, else a decoration), the names of the icons and the address of the
 * preview package they are drawn from.
 */
public class IconMarkBean {
    public String title;
    public String type;
    public String[] data = new String[0];
    public String previewUrl;
}
