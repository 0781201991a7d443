package app.ui.matrix.config

/**
 * How MatrixImageView first places its image.
 */
class ImageTransform {

    /**
     * Initial scale of the image (image pixels to view pixels). SCALE_UNSPECIFIED lets the image
     * fill the view, cropping its longer side.
     */
    var aspectRatio: Float = SCALE_UNSPECIFIED

    companion object {
        const val SCALE_UNSPECIFIED = -1f
    }
}
