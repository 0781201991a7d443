/*
 * Row holder for GenderAdapter that keeps a row's data binding and its ProcessingStyleState
 * together. Bind code can then update the state and flush the binding.
 */
package app.ui.screens;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.processing.ProcessingStyleState;

import kotlin.jvm.internal.Intrinsics;

public final class GenderViewHolder
extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;
    public final ProcessingStyleState viewModel;

    public GenderViewHolder(ViewDataBinding viewDataBinding, ProcessingStyleState processingStyleState) {
        // getRoot runs before the Kotlin checks, so a null binding fails here with
        // NullPointerException.
        super(viewDataBinding.getRoot());
        Intrinsics.checkNotNullParameter(viewDataBinding, "viewDataBinding");
        Intrinsics.checkNotNullParameter(processingStyleState, "viewModel");
        this.binding = viewDataBinding;
        this.viewModel = processingStyleState;
    }
}
