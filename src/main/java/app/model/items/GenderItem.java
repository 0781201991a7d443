/*
 * List-row model for one gender choice: a fixed gender and label, a selected flag that can change
 * in place, and a callback that receives the item and a boolean.
 */
package app.model.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.fenberen.data.data.entity.service.entity.Gender;

public class GenderItem {


    public GenderItem(Gender genderType, String label,
                      boolean selected, Function2<? super GenderItem, ? super Boolean, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(genderType, "genderType");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.gender = genderType;
        this.label = label;
        this.selected = selected;
        // The cast narrows the wildcard type so the field can be invoked with a GenderItem and a
        // Boolean. Because of erasure, nothing checks it at run time.
        this.clickListener = (Function2<GenderItem, Boolean, Unit>) clickListener;
    }

    public final Gender gender;
    public final String label;
    /**
     * This is the only mutable field, so selection can be toggled without building a new item.
     */
    public boolean selected;
    public final Function2<GenderItem, Boolean, Unit> clickListener;

}
