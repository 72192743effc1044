/*
 * Maps a HeroBannerDto onto the home feature's HeroBanner model, copying title, text, SEO URL,
 * label, both picture ids, promoted event and market ids and order field by field, in constructor
 * order.
 */
package cz.pelvalin.fortuna.model;

import fortuna.feature.home.model.HeroBanner;

import kotlin.jvm.internal.Intrinsics;

public final class HeroBannerDtoKt {
    public static final HeroBanner toHeroBanner(HeroBannerDto heroBannerDto) {
        Intrinsics.checkNotNullParameter(heroBannerDto, "<this>");
        return new HeroBanner(heroBannerDto.getTitle(), heroBannerDto.getText(), heroBannerDto.getSeoUrl(), heroBannerDto.getLabel(), heroBannerDto.getPictureId(), heroBannerDto.getPicture2Id(), heroBannerDto.getPromotedEventId(), heroBannerDto.getPromotedMarketId(), heroBannerDto.getOrder());
    }
}
