package com.garnolia.ad.view;

/**
 * Builds the style of a native ad template. Nothing set means every view keeps its layout's look.
 */
public class TemplateStyleBuilder {

    public TemplateStyle build() {
        return new TemplateStyle();
    }
}
