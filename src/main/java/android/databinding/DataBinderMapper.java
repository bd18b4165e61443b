package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app-level mapper that DataBindingUtil creates. This instance hands each lookup to the app
 * module's mapper (com.brinefen.mobile.android.DataBinderMapperImpl) and then to the mappers it
 * depends on; a module mapper extends this class and overrides the lookups.
 */
public class DataBinderMapper {
  static final int TARGET_MIN_SDK = 16;
  private static final String APP_MAPPER = "com.brinefen.mobile.android.DataBinderMapperImpl";
  private List<DataBinderMapper> mMappers;

  private List<DataBinderMapper> mappers() {
    if (mMappers == null) {
      // Looked up by name, as data binding 3.x's merged mapper loads a module's mapper.
      DataBinderMapper app;
      try {
        app = (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Unable to load " + APP_MAPPER, e);
      }
      mMappers = new ArrayList<DataBinderMapper>();
      mMappers.add(app);
      mMappers.addAll(app.collectDependencies());
    }
    return mMappers;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mappers()) {
      int layoutId = mapper.getLayoutId(tag);
      if (layoutId != 0) {
        return layoutId;
      }
    }
    return 0;
  }

  public String convertBrIdToString(int id) {
    return id < 0 || id >= InnerBrLookup.sKeys.length ? null : InnerBrLookup.sKeys[id];
  }

  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }

  private static class InnerBrLookup {
    static final String[] sKeys = {"_all", "activity", "adView", "clickHandler", "item", "legendBlock",
        "legendItem", "liftPiste", "liftPisteBlock", "placeholder", "viewModel"};
  }
}
