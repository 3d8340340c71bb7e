/*
 * Walks R.layout by reflection and asks the generated DataBinderMapperImpl which layouts are
 * bound. Each bound layout is inflated and its binding class and view fields are checked. A second
 * test sets variables on two bindings and checks the views they reach and an included layout. The
 * count of bound layouts is fixed, so adding or removing one means changing that number.
 */
package com.ixvirio.raveguardian.databinding;

import com.ixvirio.raveguardian.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvirio.raveguardian.DataBinderMapperImpl;
import com.ixvirio.raveguardian.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Every bound layout inflates through DataBindingUtil into its generated binding, with each of its views found. */
public class BindingLayoutsTest extends AppTest {

    /**
     * The app theme is applied so that layouts resolving theme attributes can inflate. Both tests
     * inflate through this inflater.
     */
    private final LayoutInflater inflater =
            LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void eachBoundLayoutGetsItsBindingWithItsViews() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            // The mapper returns this id only for its generated key, such as
            // "layout/activity_edit_section_0" for activity_edit_section. Any other layout gives a
            // different value and is skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != id) continue;
            // The parent supplies layout params only; with attachToParent false, the root stays
            // detached.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(inflater.getContext()), false);
            assertNotNull(layout.getName(), binding);
            // For example, schedule_view_holder must yield a class named
            // ScheduleViewHolderBindingImpl.
            assertEquals(layout.getName(), camel(layout.getName()) + "BindingImpl", binding.getClass().getSimpleName());
            // The Impl's superclass declares the exposed views and included bindings as public
            // final instance fields. Each of them must be non-null after inflation.
            for (Field view : binding.getClass().getSuperclass().getDeclaredFields()) {
                int modifiers = view.getModifiers();
                if (Modifier.isPublic(modifiers) && Modifier.isFinal(modifiers) && !Modifier.isStatic(modifiers)) {
                    assertNotNull(layout.getName() + "." + view.getName(), view.get(binding));
                }
            }
            bound++;
        }
        // The expected number of bound layouts. It changes whenever a bound layout is added or
        // removed.
        assertEquals("layouts the mapper binds", 105, bound);
    }

    @Test
    public void aVariableReachesItsViewAndAnIncludedLayoutIsBound() {
        ScheduleViewHolderBinding row = ScheduleViewHolderBinding.inflate(inflater);
        row.setDay("Monday");
        row.setTime("8:00 - 17:00");
        // The setters only schedule a rebinding, and idling the main looper runs it. The binding
        // below calls executePendingBindings instead.
        ShadowLooper.idleMainLooper();
        assertEquals("Monday", row.dayTextView.getText().toString());
        assertEquals("8:00 - 17:00", row.timeTextView.getText().toString());

        ActivityEditSectionBinding section = ActivityEditSectionBinding.inflate(inflater);
        section.setShowZeroStateLayout(true);
        section.setShowRecyclerview(false);
        section.executePendingBindings();
        assertEquals(View.VISIBLE, section.noStateProfileDetail.getRoot().getVisibility());
        // The included toolbar's root sits directly inside the coordinator layout, which shows the
        // include was bound in place.
        assertTrue(section.profileDetailsToolbar.getRoot().getParent() == section.coordinatorLayout);
        assertEquals(View.GONE, section.itemDetailRecyclerview.getVisibility());
        // The root view maps back to this very binding object.
        assertEquals(section, DataBindingUtil.getBinding(section.getRoot()));
    }

    /**
     * Turns a snake_case resource name into class-name form by capitalising each part, for example
     * activity_edit_section into ActivityEditSection.
     */
    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return out.toString();
    }
}
