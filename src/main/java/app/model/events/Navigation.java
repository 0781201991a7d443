package app.model.events;

import com.fenberen.data.data.entity.service.entity.Consumable;

public abstract class Navigation extends Consumable {
    /**
     * Defaults to false; subclasses decide which direction counts as going back.
     */
    public boolean isBack() {
        return false;
    }

    public abstract String describe();
}
