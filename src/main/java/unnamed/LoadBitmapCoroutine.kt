/*
 * Loads a bitmap through UiTaskLambda kind 4 on CoroutineDispatchers.instance and stores it in
 * bitmapRef. It then hands the bitmap to BitmapCacheLambda on the IO dispatcher; a null result
 * throws at the !!.
 */
package unnamed

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

class LoadBitmapCoroutine(
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val viewState: ViewState,
    private val context: ShortcutInfo2,
    private val target: BitmapTarget,
) {
    suspend fun execute() {
        bitmapRef.element = ColorUtils.withContext(CoroutineDispatchers.instance, UiTaskLambda(viewState, context, null, 4))
        ColorUtils.withContext(IoDispatcher.dispatcher, BitmapCacheLambda(target, viewState, context, bitmapRef.element!!, null))
    }
}
