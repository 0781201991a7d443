/*
 * RecyclerView adapter for the choose-gender list, whose items are filled by
 * ChooseGenderLoadingObserver. onCreateViewHolder inflates a row binding and gives the row its own
 * ProcessingStyleState. onBindViewHolder copies an item's label and selected flag into that state
 * and picks the background and text color from the selection. The row layout reads the state
 * through data binding, so visual changes come from those observable fields rather than from
 * direct view calls.
 */
package app.ui.screens;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.databinding.ItemGenderChooseBinding;
import app.main.core.di.common.CommonSubComponentBuilder;
import app.di.providers.AppComponentImpl;
import app.model.items.GenderItem;
import app.onboarding.resources.ColorProvider;
import app.onboarding.resources.ColorRole;
import app.onboarding.resources.DrawableId;
import app.viewmodel.processing.ProcessingStyleState;

import dagger.internal.Preconditions;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.fenberen.bestlook.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class GenderAdapter
extends RecyclerView.Adapter {
    /**
     * Cast in onCreateViewHolder to the fragment injector's binding holder, which supplies the
     * drawable and color providers for each row. Any other implementation fails that cast.
     */
    public final CommonSubComponentBuilder subComponentBuilder;
    /**
     * Backing list read by getItemCount and onBindViewHolder. It starts empty and is replaced as a
     * whole by ChooseGenderLoadingObserver.
     */
    public final List<GenderItem> items;

    public GenderAdapter(CommonSubComponentBuilder commonSubComponentBuilder) {
        super();
        Intrinsics.checkNotNullParameter(commonSubComponentBuilder, "commonSubComponentBuilder");
        this.subComponentBuilder = commonSubComponentBuilder;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenderViewHolder genderViewHolder = (GenderViewHolder) holder;
        Intrinsics.checkNotNullParameter(genderViewHolder, "holder");
        // getOrNull yields null for a position outside the list, so such a position leaves the row
        // unchanged instead of throwing.
        GenderItem genderItem = CollectionsKt.getOrNull(this.items, position);
        if (genderItem != null) {
            Intrinsics.checkNotNullParameter(genderItem, "item");
            ProcessingStyleState viewModel = genderViewHolder.viewModel;
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(genderItem, "item");
            viewModel.item = genderItem;
            viewModel.label.set(genderItem.label);
            viewModel.checked.set(genderItem.selected);
            ObservableInt textColor;
            ColorProvider colors;
            ColorRole colorRole;
            // A selected item gets the checked background and inverse primary text color; an
            // unselected item gets the plain background and blue text.
            if (genderItem.selected) {
                viewModel.background.set(viewModel.drawables.getDrawable(DrawableId.ITEM_CHOOSE_GENDER_CHECKED_BACKGROUND));
                textColor = viewModel.textColor;
                colors = viewModel.colors;
                colorRole = ColorRole.TEXT_COLOR_PRIMARY_INVERSE;
            } else {
                viewModel.background.set(viewModel.drawables.getDrawable(DrawableId.ITEM_CHOOSE_GENDER_BACKGROUND));
                textColor = viewModel.textColor;
                colors = viewModel.colors;
                colorRole = ColorRole.TEXT_COLOR_BLUE;
            }
            textColor.set(colors.getColor(colorRole));
            viewModel.checked.set(genderItem.selected);
            // Applies the new observable values immediately, so a recycled row does not keep
            // showing the previous item's look until the next frame.
            genderViewHolder.binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        int defaultId = ItemGenderChooseBinding.DEFAULT_ID;
        ItemGenderChooseBinding itemBinding = ItemGenderChooseBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(inflater, parent, false)");
        AppComponentImpl.FragmentInjectorImpl.ViewDataBindingHolder bindingHolder =
                (AppComponentImpl.FragmentInjectorImpl.ViewDataBindingHolder) this.subComponentBuilder;
        Objects.requireNonNull(bindingHolder);
        // One holder instance serves every row. Its binding field is overwritten by each newly
        // inflated row and then read back just below.
        bindingHolder.binding = itemBinding;
        Preconditions.checkBuilderRequirement(itemBinding, ViewDataBinding.class);
        AppComponentImpl.FragmentInjectorImpl fragmentInjector = bindingHolder.injector;
        ViewDataBinding binding = bindingHolder.binding;
        // Each row gets its own ProcessingStyleState, built from the component's drawable and
        // color providers.
        GenderViewHolder genderViewHolder = new GenderViewHolder(binding, new ProcessingStyleState(
                fragmentInjector.component.drawableProvider.get(), fragmentInjector.component.colorProvider.get()));
        // Binds the row layout to the holder's state object, so later sets in onBindViewHolder
        // update the row's views.
        itemBinding.setViewModel(genderViewHolder.viewModel);
        return genderViewHolder;
    }
}
