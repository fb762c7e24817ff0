package com.collection.widgetbox.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.collection.dalnorio.customview.IslandColorView;
import com.collection.dalnorio.customview.ShapeView;
import com.collection.dalnorio.widgets.WidgetWrapView;
import com.collection.widgetbox.customview.PermissionView;

import unnamed.EditWidgetConfig;
import unnamed.LazyStateHolder;
import unnamed.SectionBinder;

/**
 * The editor's live preview of the widget chosen in the gallery, shown with its current settings.
 */
public class EditDynamicFragment extends Fragment {
    public EditWidgetConfig widgetConfig;
    public LazyStateHolder stateHolder;
    /** The settings of the previewed widget, taken over by the editor when the widget is pinned. */
    public Object widgetData;
    private WidgetWrapView previewView;
    /** The settings sections of the previewed widget, below the preview. */
    public LinearLayout sections;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        previewView = new WidgetWrapView(requireContext(), null);
        sections = new LinearLayout(requireContext());
        sections.setOrientation(LinearLayout.VERTICAL);
        root.addView(previewView);
        root.addView(sections);
        refreshPreview();
        return root;
    }

    /**
     * Shows widgetConfig's widget with its settings. Before the view exists, onCreateView does it.
     */
    public void refreshPreview() {
        if (previewView == null || widgetConfig == null) {
            return;
        }
        previewView.bindWidget(widgetConfig, (EditActivity) requireActivity(), widgetConfig.widgetCfg, 0);
        widgetData = widgetConfig.widgetCfg;
        sections.removeAllViews();
        String type = String.valueOf(widgetConfig.typeName);
        if (type.startsWith("Island")) {
            sections.addView(new IslandColorView(requireContext(), null));
            sections.addView(new ShapeView(requireContext(), null));
            sections.addView(new PermissionView(requireContext(), null));
            return;
        }
        // Photo frames take a border and a lamination, the other widgets a text colour and font.
        for (int sectionType : type.startsWith("Frame") ? new int[]{1, 9} : new int[]{4, 5}) {
            SectionBinder binder = new SectionBinder(sectionType);
            sections.addView(binder.createView(requireActivity(), stateHolder, ((EditActivity) requireActivity()).editStyle, widgetConfig));
            binder.bind(widgetConfig);
        }
    }
}
