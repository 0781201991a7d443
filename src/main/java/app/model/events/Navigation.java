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

    public String directionName() {
        return describe();
    }

    /** Whether the same direction sent twice in a row is acted on twice. */
    public boolean directionCanRepeat() {
        return false;
    }

    public boolean hasNetworkIssue() {
        return false;
    }
}
