/*
 * Holds two optional text styles, day and week, each with size, colour, font, centring flags and
 * an x/y position. toString joins them with a space and prints null for an unset one; @Keep keeps
 * them from being stripped or renamed by code shrinking.
 */
package com.welrovan.theme

import androidx.annotation.Keep

@Keep
class CalendarCfg {
    var day: Cfg? = null
    var week: Cfg? = null

    override fun toString(): String {
        return "${day?.toString()} ${week?.toString()}"
    }

    @Keep
    class Cfg constructor(var textSize: Int, var textColor: Int, var textFont: String, var centerX: Boolean, var centerY: Boolean, var x: Float, var y: Float) {

        override fun toString(): String {
            return "Cfg { textSize=$textSize texColor=$textColor textFont=$textFont" +
                " centerX=$centerX centerY=$centerY x=$x y=$y}"
        }
    }
}
