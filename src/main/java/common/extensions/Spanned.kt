package common.extensions

import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils

/**
 * Joins the parts, keeping their spans, into one text.
 */
fun Array<out CharSequence>.toSpanned(): Spanned = SpannedString(TextUtils.concat(*this))
