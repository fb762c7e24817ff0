/*
 * Adapts a Kotlin function call to MulticastConsumer.accept, passing each WindowLayoutInfo
 * unchanged to the receiver.
 */
package unnamed

import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.layout.adapter.extensions.MulticastConsumer

class WindowLayoutConsumer(private val receiver: MulticastConsumer) : (WindowLayoutInfo) -> Unit {
  override fun invoke(info: WindowLayoutInfo) {
    receiver.accept(info)
  }
}
