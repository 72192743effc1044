/*
 * Enables Coil's memory and disk caches on an image request and uses the URL as both cache keys,
 * so repeat loads reuse them.
 */
package fortuna.feature.home.ui

import coil.request.CachePolicy
import coil.request.ImageRequest

private object HeroBannerPageRequestConfigurer {
    fun configureRequest(builder: ImageRequest.Builder, url: String): ImageRequest.Builder {
        return builder
            .diskCachePolicy(CachePolicy.ENABLED)
            .diskCacheKey(url)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .memoryCacheKey(url)
    }
}
