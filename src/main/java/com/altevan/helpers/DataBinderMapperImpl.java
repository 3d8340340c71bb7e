/*
 * Maps data-binding ids for a module that binds no layouts. Every layout lookup gives null or 0.
 * BR ids are turned back into their names through a table that is built the first time it is used.
 * All other bindings are left to the base adapters library's mapper.
 */
package com.altevan.helpers;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding mapper of the helpers module: it holds no layouts, so it binds none; it names its BR ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id missing from the table, such as 25 or -1, gives null, as SparseArray.get does for any
    // absent key. Reading sKeys first initialises InnerBrLookup, which fills the table.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This is the only dependency: bindings this mapper can't make are looked for in the base
    // adapters library's mapper.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys are BR ids and values are field names. Each pair equals a constant in
     * com.ixvirio.raveguardian.BR; for example, 24 is account. The 26 is only an initial capacity
     * for the 25 entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "lastName");
      sKeys.put(2, "item");
      sKeys.put(3, "phoneType");
      sKeys.put(4, "data");
      sKeys.put(5, "initials");
      sKeys.put(6, "showRecyclerview");
      sKeys.put(7, "showZeroStateLayout");
      sKeys.put(8, "emergency");
      sKeys.put(9, "title");
      sKeys.put(10, "uri");
      sKeys.put(11, "accountData");
      sKeys.put(12, "url");
      sKeys.put(13, "vehicle");
      sKeys.put(14, "userSite");
      sKeys.put(15, "firstName");
      sKeys.put(16, "phoneNumber");
      sKeys.put(17, "obj");
      sKeys.put(18, "text");
      sKeys.put(19, "id");
      sKeys.put(20, "time");
      sKeys.put(21, "callTitle");
      sKeys.put(22, "inbox");
      sKeys.put(23, "day");
      sKeys.put(24, "account");
    }
  }
}
