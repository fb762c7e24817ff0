/*
 * Gson type token that keeps List<WidgetApplyInfo> as a full generic type despite erasure.
 */
package unnamed

import com.midelor.manager.WidgetApplyInfo
import com.google.gson.reflect.TypeToken

class WidgetApplyInfoTypeToken :
    TypeToken<List<WidgetApplyInfo>>()
