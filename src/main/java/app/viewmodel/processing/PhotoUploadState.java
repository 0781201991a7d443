package app.viewmodel.processing;

import androidx.databinding.ObservableField;

import app.model.items.PhotoItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * State of one photo slot. The adapter writes the slot's item, photo path and tap listener here
 * on every bind; the row binding reads them.
 */
public final class PhotoUploadState {
    public PhotoItem item;
    public final ObservableField<String> photo = new ObservableField<>();
    public Function1<? super PhotoItem, Unit> callback;

    public PhotoUploadState() {
    }

    /**
     * A tap on the slot hands its item to the listener.
     */
    public void onSlotClicked() {
        callback.invoke(item);
    }
}
