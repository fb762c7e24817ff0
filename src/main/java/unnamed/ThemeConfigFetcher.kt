/*
 * Loads either the theme or the wallpaper config for one widget, choosing the path by isTheme, and
 * reports progress as posted states. Each path posts ConfigLoading first. On success it then posts
 * ConfigLoaded and sends a signal. On a failed result or a thrown exception it posts an
 * ErrorResult and writes a log entry. Cancellation is rethrown, so coroutine cancellation still
 * propagates.
 */
package unnamed

import android.content.Context
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

/**
 * Config fetcher for theme/wallpaper
 */
internal class ThemeConfigFetcher(
    private val isTheme: Boolean,
    private val stateHolder: StateHolder,
    private val context: Context,
    private val widgetId: Int
) {
    
    suspend operator fun invoke() {
        if (isTheme) {
            fetchThemeConfig()
        } else {
            fetchWallpaperConfig()
        }
    }
    
    private suspend fun fetchThemeConfig() {
        // The holder must be a ThemeStateHolder when isTheme is true; otherwise this cast throws
        // ClassCastException before the try block, so it reaches the caller.
        val handler = stateHolder as ThemeStateHolder
        val tag = handler.tag
        val poster = handler.poster
        
        try {
            poster.post(ConfigLoading)
            val result = ThemeRepository.fetchThemeConfig(context, widgetId)
            if (result.isSuccess) {
                poster.post(ConfigLoaded(result.getOrThrow()))
                ThemeEvents.themeSignal.send(Unit)
            }
            // Only a failed result has an exception here; its message is posted, or "Unknown
            // error" when the message is null.
            result.exceptionOrNull()?.let { e ->
                poster.post(ErrorResult(e.message ?: "Unknown error"))
                Log.e(tag, "Failed to fetch theme config", e)
            }
        } catch (e: CancellationException) {
            // Caught ahead of the generic handler so that cancellation is not reported as an
            // error.
            throw e
        } catch (e: Exception) {
            poster.post(ErrorResult(e.message ?: "Unknown error"))
            Log.e(tag, "fetchThemeConfig exception", e)
        }
    }
    
    private suspend fun fetchWallpaperConfig() {
        val handler = stateHolder as WallpaperStateHolder
        val tag = handler.tag
        val poster = handler.poster
        
        try {
            poster.post(ConfigLoading)
            val result = WallpaperRepository.loadWallpaperConfig(context, widgetId)
            if (result.isSuccess) {
                poster.post(ConfigLoaded(result.getOrThrow()))
                ThemeEvents.wallpaperSignal.send(Unit)
            }
            result.exceptionOrNull()?.let { e ->
                poster.post(ErrorResult(e.message ?: "Unknown error"))
                Log.e(tag, "Failed to fetch wallpaper config", e)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            poster.post(ErrorResult(e.message ?: "Unknown error"))
            Log.e(tag, "fetchWallpaperConfig exception", e)
        }
    }
}
