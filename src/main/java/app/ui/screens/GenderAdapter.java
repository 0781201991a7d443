package app.ui.screens;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.databinding.ItemGenderChooseBinding;
import app.main.core.di.app.DaggerAppComponent;
import app.main.core.di.common.CommonSubComponentBuilder;
import app.model.items.GenderItem;
import app.onboarding.resources.ColorProvider;
import app.onboarding.resources.ColorRole;
import app.onboarding.resources.DrawableId;
import app.viewmodel.processing.ProcessingStyleState;

import c.v.c.j_2;

import com.fenberen.bestlook.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Rows come from the public items list. Callers replace its contents and call notifyDataSetChanged
 * themselves; the adapter never does it on its own.
 */
public final class GenderAdapter
extends RecyclerView.Adapter {
    public final CommonSubComponentBuilder subComponentBuilder;
    public final List<GenderItem> items;

    public GenderAdapter(CommonSubComponentBuilder commonSubComponentBuilder) {
        super();
        j_2.e(commonSubComponentBuilder, "commonSubComponentBuilder");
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
        j_2.e(genderViewHolder, "holder");
        // When the lookup yields null, the holder keeps whatever it was showing before.
        GenderItem genderItem = c.s.g_2.r(this.items, position);
        if (genderItem != null) {
            j_2.e(genderItem, "item");
            ProcessingStyleState viewModel = genderViewHolder.viewModel;
            Objects.requireNonNull(viewModel);
            j_2.e(genderItem, "item");
            viewModel.item = genderItem;
            viewModel.label.g(genderItem.label);
            viewModel.checked.g(genderItem.checked);
            f.l.m_2 textColor;
            ColorProvider colors;
            ColorRole colorRole;
            // Checked rows get the checked background with inverse primary text. Unchecked rows
            // get the plain background with blue text.
            if (genderItem.checked) {
                viewModel.background.g(viewModel.drawables.getDrawable(DrawableId.ITEM_CHOOSE_GENDER_CHECKED_BACKGROUND));
                textColor = viewModel.textColor;
                colors = viewModel.colors;
                colorRole = ColorRole.TEXT_COLOR_PRIMARY_INVERSE;
            } else {
                viewModel.background.g(viewModel.drawables.getDrawable(DrawableId.ITEM_CHOOSE_GENDER_BACKGROUND));
                textColor = viewModel.textColor;
                colors = viewModel.colors;
                colorRole = ColorRole.TEXT_COLOR_BLUE;
            }
            textColor.g(colors.getColor(colorRole));
            viewModel.checked.g(genderItem.checked);
            genderViewHolder.binding.l();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        j_2.e(viewGroup, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        int defaultId = ItemGenderChooseBinding.DEFAULT_ID;
        f.l.d bindingComponent = f.l.f_2.a;
        ItemGenderChooseBinding itemBinding = (ItemGenderChooseBinding) ViewDataBinding.p(layoutInflater, R.layout.item_gender_choose, viewGroup, false, null);
        j_2.d(itemBinding, "inflate(inflater, parent, false)");
        // The sub-component builder must be this concrete holder type; any other implementation
        // fails the cast.
        DaggerAppComponent.FragmentInjectorImpl.ViewDataBindingHolder bindingHolder =
                (DaggerAppComponent.FragmentInjectorImpl.ViewDataBindingHolder) this.subComponentBuilder;
        Objects.requireNonNull(bindingHolder);
        // Every new row overwrites the holder's binding, so it only ever keeps the most recent
        // row's binding.
        bindingHolder.binding = itemBinding;
        b.i.c.a.y(itemBinding, ViewDataBinding.class);
        DaggerAppComponent.FragmentInjectorImpl fragmentInjector = bindingHolder.this$1;
        ViewDataBinding binding = bindingHolder.binding;
        // Each row gets its own ProcessingStyleState, built from the injector's dialogRouter and
        // uploadProvider.
        GenderViewHolder genderViewHolder = new GenderViewHolder(binding, new ProcessingStyleState(
                fragmentInjector.this$0.dialogRouter.get(), fragmentInjector.this$0.uploadProvider.get()));
        // The view model is attached once here, so binding a row only has to update its fields.
        itemBinding.setViewModel(genderViewHolder.viewModel);
        return genderViewHolder;
    }
}
