package com.collection.widgetbox.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.collection.dalnorio.widgets.WidgetWrapView;

import unnamed.EditWidgetConfig;
import unnamed.LazyStateHolder;

/**
 * The editor's live preview of the widget chosen in the gallery, shown with its current settings.
 */
public class EditDynamicFragment extends Fragment {
    public EditWidgetConfig widgetConfig;
    public LazyStateHolder stateHolder;
    /** The settings of the previewed widget, taken over by the editor when the widget is pinned. */
    public Object widgetData;
    private WidgetWrapView previewView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        previewView = new WidgetWrapView(requireContext(), null);
        refreshPreview();
        return previewView;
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
    }
}
