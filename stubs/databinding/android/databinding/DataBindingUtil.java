/*
 * Stand-in for the data-binding runtime's DataBindingUtil (android.databinding 3.x, not served by any registry).
 * It inflates a layout and finds its binding class through the app's generated android.databinding.DataBinderMapperImpl.
 */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final DataBinderMapper sMapper = appMapper();
    private static DataBindingComponent sDefaultComponent;

    /** The app's generated android.databinding.DataBinderMapperImpl. */
    private static DataBinderMapper appMapper() {
        try {
            java.lang.reflect.Constructor<?> constructor =
                    Class.forName("android.databinding.DataBinderMapperImpl").getDeclaredConstructor();
            constructor.setAccessible(true);
            return (DataBinderMapper) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            // If the generated mapper is absent, loading DataBindingUtil fails and every call
            // throws; the library refers to DataBinderMapperImpl directly, so there its absence
            // fails the build.
            throw new IllegalStateException("The app's data-binding mapper is missing", e);
        }
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        T binding = getBinding(root);
        if (binding != null) return binding;
        Object tag = root.getTag();
        int layoutId = tag instanceof String ? sMapper.getLayoutId((String) tag) : 0;
        if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(bindingComponent, content, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int startChildren, int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) return bind(component, parent.getChildAt(startChildren), layoutId);
        View[] views = new View[added];
        for (int i = 0; i < added; i++) views[i] = parent.getChildAt(i + startChildren);
        return (T) sMapper.getDataBinder(component, views, layoutId);
    }
}
