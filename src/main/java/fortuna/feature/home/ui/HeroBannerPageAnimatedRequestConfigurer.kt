/*
 * Enables Coil's memory and disk caches on an image request and keys both by the URL, so repeat
 * loads reuse cached results.
 */
package fortuna.feature.home.ui

import coil.request.CachePolicy
import coil.request.ImageRequest

private object HeroBannerPageAnimatedRequestConfigurer {
    fun configureRequest(builder: ImageRequest.Builder, url: String): ImageRequest.Builder {
        return builder
            .diskCachePolicy(CachePolicy.ENABLED)
            .diskCacheKey(url)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .memoryCacheKey(url)
    }
}
