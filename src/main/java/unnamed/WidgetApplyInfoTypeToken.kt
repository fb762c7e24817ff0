package unnamed

import com.android.customization.picker.data.bean.WidgetApplyInfo
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the List<WidgetApplyInfo> type argument at runtime so Gson can read it.
 */
class WidgetApplyInfoTypeToken :
    TypeToken<List<WidgetApplyInfo>>()
