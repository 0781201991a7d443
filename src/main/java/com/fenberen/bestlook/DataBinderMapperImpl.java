/*
 * Turns a layout id plus its inflated root view into the binding object for that layout, and turns
 * a root tag back into a layout id. Two parallel tables, of layout names and resource ids, serve
 * both lookups: getLayoutId walks the names to find an id, and nameOf walks the ids to find a
 * name. getDataBinder first checks the root's tag against the expected name, then picks the
 * binding class by comparing the id with each layout in turn.
 */
package com.fenberen.bestlook;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps each bound layout to its binding class, as the data binding compiler would. Each layout's
 * root view carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Must stay index-aligned with LAYOUT_IDS: entry i here names the layout whose id is
     * LAYOUT_IDS[i]. A new layout has to go into both arrays at the same position, or getLayoutId
     * and nameOf return the wrong partner.
     */
    private static final String[] LAYOUT_NAMES = {
            "activity_main", "activity_splash_screen", "fragment_home", "fragment_menu",
            "fragment_choose_gender_to_impress", "fragment_photos_upload", "fragment_photos_processing",
            "fragment_result", "fragment_photo_upload_cropper", "fragment_central_modal_dialogragment",
            "item_toolbar", "item_gender_choose", "item_upload_photo"
    };

    private static final int[] LAYOUT_IDS = {
            R.layout.activity_main, R.layout.activity_splash_screen, R.layout.fragment_home, R.layout.fragment_menu,
            R.layout.fragment_choose_gender_to_impress, R.layout.fragment_photos_upload, R.layout.fragment_photos_processing,
            R.layout.fragment_result, R.layout.fragment_photo_upload_cropper, R.layout.fragment_central_modal_dialogragment,
            R.layout.item_toolbar, R.layout.item_gender_choose, R.layout.item_upload_photo
    };

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A root without any tag fails here with a plain RuntimeException, before any name lookup.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must match exactly: for R.layout.fragment_home, nameOf gives fragment_home, so
        // only the tag "layout/fragment_home_0" passes. A root inflated from another layout throws
        // here, before any binding is built.
        if (!tag.equals("layout/" + nameOf(layoutId) + "_0")) {
            throw new IllegalArgumentException("The tag for layout " + nameOf(layoutId) + " is invalid. Received: " + tag);
        }
        // Each known id maps to one binding class, some of them in other packages; an id that
        // matches none of these falls through to null.
        if (layoutId == R.layout.activity_main) return new app.ui.databinding.MainActivityBindingImpl(component, view);
        if (layoutId == R.layout.activity_splash_screen) return new app.ui.databinding.SplashScreenActivityBindingImpl(component, view);
        if (layoutId == R.layout.fragment_home) return new app.ui.databinding.HomeBindingImpl(component, view);
        if (layoutId == R.layout.fragment_menu) return new app.ui.databinding.MenuBindingImpl(component, view);
        if (layoutId == R.layout.fragment_choose_gender_to_impress) return new app.ui.databinding.ChooseGenderToImpressBinding2(component, view);
        if (layoutId == R.layout.fragment_photos_upload) return new app.ui.databinding.PhotoUploadBinding2(component, view);
        if (layoutId == R.layout.fragment_photos_processing) return new app.ui.databinding.ProcessingBindingImpl(component, view);
        if (layoutId == R.layout.fragment_result) return new app.ui.databinding.ResultBindingImpl(component, view);
        if (layoutId == R.layout.fragment_photo_upload_cropper) return new app.ui.databinding.PhotoUploadCropperBindingImpl(component, view);
        if (layoutId == R.layout.fragment_central_modal_dialogragment) return new app.ui.databinding.CentralModalDialogBindingImpl(component, view);
        if (layoutId == R.layout.item_toolbar) return new app.ui.databinding.ItemToolbarBindingImpl(component, view);
        if (layoutId == R.layout.item_gender_choose) return new app.main.core.databinding.ItemGenderChooseBindingImpl(component, view);
        if (layoutId == R.layout.item_upload_photo) return new app.main.ui.databinding.ItemUploadPhotoBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Linear search over LAYOUT_NAMES: "layout/item_toolbar_0" matches index 10 and returns
        // LAYOUT_IDS[10], which is R.layout.item_toolbar. A null or unknown tag matches nothing
        // and yields 0.
        for (int i = 0; i < LAYOUT_NAMES.length; i++) {
            if (("layout/" + LAYOUT_NAMES[i] + "_0").equals(tag)) return LAYOUT_IDS[i];
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only ids 0 and 1 have names here; any other id gives null.
        return localId == 0 ? "_all" : localId == 1 ? "viewModel" : null;
    }

    private static String nameOf(int layoutId) {
        // Reverse of getLayoutId: the first index whose id matches picks the name at the same
        // index. It is used only for the tag check and its error message.
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            if (LAYOUT_IDS[i] == layoutId) return LAYOUT_NAMES[i];
        }
        return "";
    }
}
