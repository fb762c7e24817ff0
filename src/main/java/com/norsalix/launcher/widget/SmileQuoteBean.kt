/*
 * Mutable holder for a quote, its type, its author and an integer `smileIcon`.
 */
package com.norsalix.launcher.widget

import androidx.annotation.Keep

@Keep
class SmileQuoteBean {
    var quote: String = ""
    var type: String = ""
    var author: String = ""
    var smileIcon : Int = 0
}
