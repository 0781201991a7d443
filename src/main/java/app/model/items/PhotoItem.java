/*
 * List-row model for one photo: a fixed id, a url that must not be null, and a click callback that
 * receives the item. The callback is not null-checked and can be swapped later.
 */
package app.model.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class PhotoItem {
    public final long photoId;
    public final String photoUrl;
    public Function1<? super PhotoItem, Unit> clickListener;

    public PhotoItem(long photoId, String photoUrl, Function1<? super PhotoItem, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(photoUrl, "photoUrl");
        this.photoId = photoId;
        this.photoUrl = photoUrl;
        this.clickListener = clickListener;
    }
}
