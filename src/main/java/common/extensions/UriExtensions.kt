package common.extensions

import android.content.ContentResolver
import android.net.Uri

/**
 * A picked file: a content or file uri with a path.
 */
fun Uri.isValidUri(): Boolean =
    (scheme == ContentResolver.SCHEME_CONTENT || scheme == ContentResolver.SCHEME_FILE) && !path.isNullOrEmpty()
