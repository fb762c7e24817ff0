/*
 * Declares an empty abstract base type that @Keep protects from code shrinking.
 */
package com.midelor.manager

import androidx.annotation.Keep

@Keep
abstract class ThemeWidgetEvent
