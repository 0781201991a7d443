/*
 * Typed arguments for the photo cropper screen, read from a navigation Bundle into a map.
 * faceRequired is optional and defaults to true, while image_url is required and must be non-null.
 * Equality, hashing and text output are all based on those two values.
 */
package app.ui.screens;

import android.os.Bundle;

import java.util.HashMap;

public class PhotoUploadCropperArgs {
    /**
     * Keyed by the bundle keys, and the getters unbox or cast from it. An instance made with the
     * bare constructor has empty values, so getFaceRequired throws when unboxing null.
     */
    public final HashMap values = new HashMap<>();

    public static PhotoUploadCropperArgs fromBundle(Bundle bundle) {
        PhotoUploadCropperArgs photoUploadCropperArgs = new PhotoUploadCropperArgs();
        // Sets this class's loader on the bundle before any value is read from it.
        bundle.setClassLoader(PhotoUploadCropperArgs.class.getClassLoader());
        if (bundle.containsKey("faceRequired")) {
            boolean faceRequired = bundle.getBoolean("faceRequired");
            photoUploadCropperArgs.values.put("faceRequired", faceRequired);
        } else {
            photoUploadCropperArgs.values.put("faceRequired", true);
        }
        // A missing key and a null value are both rejected with IllegalArgumentException, so an
        // instance from fromBundle always holds a non-null image URL.
        if (!bundle.containsKey("image_url")) throw new IllegalArgumentException("Required argument \"image_url\" is missing and does not have an android:defaultValue");
        String imageUrl = bundle.getString("image_url");
        if (imageUrl == null) throw new IllegalArgumentException("Argument \"image_url\" is marked as non-null but was passed a null value.");
        photoUploadCropperArgs.values.put("image_url", imageUrl);
        return photoUploadCropperArgs;
    }

    public boolean getFaceRequired() {
        return (Boolean)this.values.get("faceRequired");
    }

    public String getImageUrl() {
        return (String)this.values.get("image_url");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) return false;
        if (PhotoUploadCropperArgs.class != object.getClass()) {
            return false;
        }
        PhotoUploadCropperArgs other = (PhotoUploadCropperArgs)object;
        // Compares the presence of each key before its value. The URLs are then compared with
        // equals, and two null URLs count as equal.
        if (this.values.containsKey("faceRequired") != other.values.containsKey("faceRequired")) {
            return false;
        }
        if (this.getFaceRequired() != other.getFaceRequired()) {
            return false;
        }
        if (this.values.containsKey("image_url") != other.values.containsKey("image_url")) {
            return false;
        }
        if (this.getImageUrl() != null) {
            if (this.getImageUrl().equals(other.getImageUrl())) return true;
            return false;
        }
        if (other.getImageUrl() == null) return true;
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.getFaceRequired() ? 1 : 0;
        // Example: faceRequired true and imageUrl "a" give (1 + 31) * 31 = 992, plus
        // "a".hashCode() 97, for 1089. With faceRequired false the prefix is 31 * 31 = 961.
        result = (result + 31) * 31;
        int imageUrlHash = this.getImageUrl() != null ? this.getImageUrl().hashCode() : 0;
        return result + imageUrlHash;
    }

    @Override
    public String toString() {
        // Produces text such as PhotoUploadCropperFragmentArgs{faceRequired=true, imageUrl=x}.
        StringBuilder stringBuilder = new StringBuilder("PhotoUploadCropperFragmentArgs{faceRequired=");
        stringBuilder.append(this.getFaceRequired());
        stringBuilder.append(", imageUrl=");
        stringBuilder.append(this.getImageUrl());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
