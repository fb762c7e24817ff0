/*
 * Assembles the parts of an image loader in one static call. It copies an extras map into request
 * defaults, builds options holding two lazily created values and an empty component registry, then
 * fills five component lists (interceptors, mappers, keyers, fetchers, decoders) and turns them
 * into immutable lists for a new ComponentRegistry. Some components are added only when flags read
 * from the extras allow it, and each flag has a fallback for when its key is absent. No state is
 * kept between calls, and each call creates fresh objects.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import java.io.File
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.Collections
import java.util.LinkedHashMap

abstract class ImageLoaderFactory {
    companion object {
        /** Builds an image loader and registers its default components. */
        @JvmStatic
        fun buildLoader(context: Context): ImageLoader {
            val helper = CompositeHelper(context, 12)
            val extrasBuilder = helper.extrasBuilder
            val setupKey = LoaderExtras.setupKey
            // Because setupValue is Unit and never null, the first branch runs and setupKey ends
            // up mapped to Unit.
            val setupValue: Unit? = Unit
            val extrasEntries = extrasBuilder.map
            if (setupValue != null) {
                extrasEntries[setupKey] = setupValue
            } else {
                extrasEntries.remove(setupKey)
            }
            val appContext = helper.context
            val baseDefaults = helper.defaults
            val builtEntries = extrasBuilder.map
            // Copies the builder's entries into a read-only map chosen by size: no entries give an
            // empty map, one gives a singleton map, and more give an unmodifiable copy of a
            // LinkedHashMap that keeps insertion order. Later edits to the builder map therefore
            // do not reach these extras.
            val extrasMap: Map<*, *> =
                when (builtEntries.size) {
                    0 -> emptyMap<Any, Any>()
                    1 -> {
                        val entry = builtEntries.entries.first()
                        Collections.singletonMap(entry.key, entry.value)
                    }
                    else -> Collections.unmodifiableMap(LinkedHashMap(builtEntries))
                }
            val extras = Extras(extrasMap)
            // Every field is taken from the helper's defaults except extras, which is replaced by
            // the map built above.
            val defaults = RequestDefaults(
                baseDefaults.fileSystem,
                baseDefaults.interceptorContext,
                baseDefaults.fetcherContext,
                baseDefaults.decoderContext,
                baseDefaults.memoryCachePolicy,
                baseDefaults.diskCachePolicy,
                baseDefaults.networkCachePolicy,
                baseDefaults.placeholderFactory,
                baseDefaults.errorFactory,
                baseDefaults.fallbackFactory,
                baseDefaults.sizeResolver,
                baseDefaults.scale,
                baseDefaults.precision,
                extras,
            )
            // Kotlin's lazy defers both values until their first access; nothing is built here.
            val lazyFromHelper = lazy(SettingsHolderProvider(helper, 3))
            val lazyFromFactory = lazy(LazyFactory(5))
            val emptyRegistry = ComponentRegistry(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
            val options = ImageOptions(appContext, defaults, lazyFromHelper, lazyFromFactory, emptyRegistry)
            val loader = ImageLoader()
            val contextElement = HashInput()
            ScopeFactory.create(contextElement + LoaderContextElement(DispatcherHolder.instance))
            WeakReference(loader)

            val builder = SettingsItem(options.componentRegistry)
            val keyers = builder.keyers
            val mappers = builder.mappers
            val interceptors = builder.interceptors
            val decoders = builder.decoders
            val fetchers = builder.fetchers
            val optionDefaults = options.defaults
            // An absent key counts as true, so with no flag set the fetcher and decoder are added.
            // A stored value that is not a Boolean makes the cast throw ClassCastException.
            if ((optionDefaults.extras.map[ComponentKeys.defaultComponentsEnabled] ?: true) as Boolean) {
                fetchers.add(LazyFactory(6))
                decoders.add(LazyFactory(7))
            }
            // Each mapper or keyer entry pairs a component with the class it applies to; for
            // example, the first mapper goes with Uri.
            mappers.add(ComponentFactory(16) to Uri::class)
            mappers.add(ComponentMapper(10) to Int::class)
            keyers.add(ComponentFactory(14) to ImageUri::class)
            builder.add(ComponentFactory(21), ImageUri::class)
            builder.add(ComponentProvider(12), ImageUri::class)
            builder.add(ComponentMapper(11), ImageUri::class)
            builder.add(ComponentProvider(29), Drawable::class)
            builder.add(ComponentFactory(27), Bitmap::class)

            // With no stored value, parallelism is 4. Any Number is accepted and truncated by
            // toInt, so 2.7 gives 2.
            val parallelism = ((optionDefaults.extras.map[DecoderKeys.maxParallelism] ?: 4) as Number).toInt()
            PermitLimiter(parallelism)
            val defaultMode = DecoderMode.DEFAULT
            // The platform decoder is added only on API 29 and above, only when its flag is true
            // or unset, and only in DEFAULT or ALTERNATE mode. An absent mode counts as DEFAULT.
            if (Build.VERSION.SDK_INT >= 29) {
                if ((optionDefaults.extras.map[DecoderKeys.platformDecoderEnabled] ?: true) as Boolean) {
                    val mode = (optionDefaults.extras.map[DecoderKeys.decoderMode] ?: defaultMode) as DecoderMode
                    if (mode == defaultMode || mode == DecoderMode.ALTERNATE) {
                        decoders.add(DecoderFactory(DecoderHelper(), 1))
                    }
                }
            }
            val selectedMode = (optionDefaults.extras.map[DecoderKeys.decoderMode] ?: defaultMode) as DecoderMode
            decoders.add(DecoderFactory(DecoderHelper(), 1))

            mappers.add(ComponentSupplier(15) to File::class)
            builder.add(ComponentSource(8), ImageUri::class)
            builder.add(ComponentProvider(3), ByteBuffer::class)
            mappers.add(ComponentMapper(16) to String::class)
            mappers.add(ComponentSource(24) to FilePath::class)
            keyers.add(ComponentSupplier(18) to ImageUri::class)
            keyers.add(ComponentMapper(25) to ImageUri::class)
            builder.add(ComponentSupplier(17), ImageUri::class)
            builder.add(ComponentFactory(29), ByteArray::class)
            builder.add(ComponentProvider(19), ImageUri::class)
            interceptors.add(RequestInterceptor())
            // Each builder list is converted to an immutable list before it goes into the
            // registry.
            ComponentRegistry(
                ListUtils.toImmutableList(interceptors),
                ListUtils.toImmutableList(mappers),
                ListUtils.toImmutableList(keyers),
                ListUtils.toImmutableList(fetchers),
                ListUtils.toImmutableList(decoders),
            )
            return loader
        }
    }
}
