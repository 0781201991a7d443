package app.viewmodel.processing;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.model.items.GenderItem;
import app.onboarding.resources.ColorProvider;
import app.onboarding.resources.DrawableProvider;

/**
 * State of one gender row. The adapter writes the item's label, check mark, background and text
 * colour here on every bind; the row binding reads them.
 */
public final class ProcessingStyleState {
    public final DrawableProvider drawables;
    public final ColorProvider colors;
    public GenderItem item;
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableBoolean checked = new ObservableBoolean();
    public final ObservableInt background = new ObservableInt();
    public final ObservableInt textColor = new ObservableInt();

    public ProcessingStyleState(DrawableProvider drawables, ColorProvider colors) {
        this.drawables = drawables;
        this.colors = colors;
    }

    /**
     * A tap on the row: the item's listener gets the item and the state the row would switch to.
     */
    public void onRowTouched(boolean newChecked) {
        item.clickListener.invoke(item, newChecked);
    }
}
