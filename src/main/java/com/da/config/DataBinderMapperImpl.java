/*
 * Maps the two ad-template layout resources to generated binding classes so data binding can
 * create them from inflated views. A static SparseIntArray gives each supported layout a small
 * type code. Both binder methods look up that code, read the root view's tag, and build the
 * binding only when the tag matches the expected "layout/<name>_0" string. Dependency mappers are
 * returned so lookups can fall through to other modules. getLayoutId does the reverse lookup from
 * a tag string through LayoutIdLookup.keys.
 */
package com.da.config;

import android.util.SparseIntArray;
import android.view.View;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import unnamed.Logger;
import unnamed.GntAdNativeLayoutBinding;
import unnamed.GntMediumTemplateViewBinding;
import unnamed.MathUtils;
import unnamed.WeekField;
import unnamed.LayoutIdLookup;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout resource id to internal type code (1 or 2); an id that is absent reads back as 0, which
   * both binder methods treat as "not ours".
   */
  public static final SparseIntArray layoutIdToType;

  static {
    final SparseIntArray o = new SparseIntArray(2);
    o.put(R.layout.gnt_ad_native_layout, 1);
    o.put(R.layout.gnt_medium_template_view, 2);
    layoutIdToType = o;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Both mappers are listed so that the data binding runtime can also search them for layouts
    // this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.midelor.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(int layoutId, View view) {
    // A layout not in the table gives 0, so the method skips to the final null and another mapper
    // can handle it.
    int localizedLayoutId = layoutIdToType.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Generated bindings identify their layout by the root tag, so an untagged view cannot be
      // matched and is reported instead of bound.
      if(tag == null) {
        Logger.error("view must have a tag");
        return null;
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/gnt_ad_native_layout_0".equals(tag)) {
            return new GntAdNativeLayoutBinding(new View[]{view});
          }
          // The tag is present but names a different layout; if the call here returns at all, the
          // method still yields null.
          WeekField.throwIllegalArgumentOf(MathUtils.concat(tag, "The tag for gnt_ad_native_layout is invalid. Received: "));
          return null;
        }
        case  2: {
          if ("layout/gnt_medium_template_view_0".equals(tag)) {
            return new GntMediumTemplateViewBinding(new View[]{view});
          }
          WeekField.throwIllegalArgumentOf(MathUtils.concat(tag, "The tag for gnt_medium_template_view is invalid. Received: "));
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
    // An empty array has no root view to read a tag from, so the method returns early rather than
    // indexing views[0].
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToType.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view carries the layout tag; the whole array is passed on to the binding
      // unchanged.
      final Object tag = views[0].getTag();
      if(tag == null) {
        Logger.error("view must have a tag");
        return null;
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/gnt_ad_native_layout_0".equals(tag)) {
            return new GntAdNativeLayoutBinding(views);
          }
          WeekField.throwIllegalArgumentOf(MathUtils.concat(tag, "The tag for gnt_ad_native_layout is invalid. Received: "));
          return null;
        }
        case  2: {
          if ("layout/gnt_medium_template_view_0".equals(tag)) {
            return new GntMediumTemplateViewBinding(views);
          }
          WeekField.throwIllegalArgumentOf(MathUtils.concat(tag, "The tag for gnt_medium_template_view is invalid. Received: "));
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    Integer tmpVal = LayoutIdLookup.keys.get(tag);
    // A tag with no entry gives 0, the same "unknown" value the binder methods use.
    return tmpVal == null ? 0 : tmpVal;
  }
}
