/*
 * Gson type token that carries the generic type List<SubConfigs>.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.iconlib.edit.studio.bean.SubConfigs

class SubConfigsListToken : TypeToken<List<SubConfigs>>()
