/*
 * Event carrying a WidgetApplyInfo; two such events are equal when their widgetInfo values are
 * equal, and hashCode follows the same field.
 */
package unnamed

import com.midelor.manager.ThemeWidgetEvent
import com.midelor.manager.WidgetApplyInfo

class WidgetApplyEvent(@JvmField val widgetInfo: WidgetApplyInfo) : ThemeWidgetEvent() {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WidgetApplyEvent) return false
        val event = other
        if (widgetInfo != event.widgetInfo) return false
        return true
    }

    override fun hashCode(): Int {
        return this.widgetInfo.hashCode()
    }

    override fun toString(): String {
        return "WidgetApply(widgetInfo=" + this.widgetInfo + ")"
    }
}
