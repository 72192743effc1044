/*
 * A mutable carousel entry whose fields all have defaults, so it can be built without arguments.
 */
package cz.pelvalin.fortuna.model.homepage

data class CarouselItem (
    var id: Int = 0,
    var title: String? = null,
    var pictureId: String? = null,
    var url: String? = null
)
