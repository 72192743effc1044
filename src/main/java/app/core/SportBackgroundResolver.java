package app.core;

import android.content.Context;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;
import cz.pelvalin.fortuna.model.statistics.sport.StatsType;

import fortuna.core.config.data.Configuration;
import fortuna.core.config.data.SportResource;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Map;

/**
 * Resolves background image URLs from sport resource configuration.
 *
 * <p>This utility class provides methods to obtain background image URLs
 * for both regular sports and eSports from the configuration-defined resources.
 *
 * <p>Usage example:
 * <pre>{@code
 * String url = SportBackgroundResolver.INSTANCE.getSportBackground(context, "football");
 * if (url != null) {
 *     // Load image with Glide or similar
 * }
 * }</pre>
 *
 */
public final class SportBackgroundResolver {

	/**
	 * Stateless singleton; every lookup reads whatever configuration ConfigurationManager holds at
	 * call time.
	 */
	public static final SportBackgroundResolver INSTANCE = new SportBackgroundResolver();

	/**
	 * Gets the background image URL for an eSport.
	 *
	 * @param context the context used to determine picture size
	 * @param iconaApp the eSport identifier
	 * @return full URL for the background image, or null if not found
	 */
	public final String getESportBackground(Context context, String iconaApp) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(iconaApp, "iconaApp");
		// Null when there is no configuration, no eSport map, or no entry for iconaApp.
		SportResource resource = getESportResource(iconaApp);
		return resource != null
				? ImageLoader2.INSTANCE.joinPictureUrl(
						getCmsUrl(), ImageLoader2.INSTANCE.getPictureSize(context), resource.getBackground())
				: null;
	}

	/**
	 * The key is looked up exactly as given, with no lower-casing, unlike getSportResource. A
	 * missing configuration or map gives null.
	 */
	public final SportResource getESportResource(String sportId) {
		Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
		if (configuration != null) {
			Map<String, SportResource> eSportResources = configuration.getESportResources();
			if (eSportResources != null) {
				return eSportResources.get(sportId);
			}
		}
		return null;
	}

	/**
	 * Null without a configuration; the value is passed on to joinPictureUrl unchecked.
	 */
	public final String getCmsUrl() {
		Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
		return configuration != null ? configuration.getEndpointUrl("cms") : null;
	}

	/**
	 * Gets the background image URL for a sport.
	 *
	 * @param context the context used to determine picture size
	 * @param sport the sport name
	 * @return full URL for the background image, or null if not found
	 */
	public final String getSportBackground(Context context, String sport) {
		Intrinsics.checkNotNullParameter(context, "context");
		// sport is not null-checked here; it goes through SportKeyMapper and then the lower-cased
		// lookup in getSportResource.
		SportResource resource = getSportResource(SportKeyMapper.INSTANCE.toSportKey(sport));
		return resource != null
				? ImageLoader2.INSTANCE.joinPictureUrl(
						getCmsUrl(), ImageLoader2.INSTANCE.getPictureSize(context), resource.getBackground())
				: null;
	}

	public final SportResource getSportResource(String sportKey) {
		Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
		if (configuration == null) {
			return null;
		}
		Map<String, SportResource> sportResources = configuration.getSportResources();
		if (sportResources == null) {
			return null;
		}
		// Locale.ROOT keeps the lower-casing independent of the device locale; under a Turkish
		// locale "I" would become a dotless "ı" and miss the key. A null key is looked up as null.
		if (sportKey != null) {
			Locale locale = Locale.ROOT;
			Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
			sportKey = sportKey.toLowerCase(locale);
			Intrinsics.checkNotNullExpressionValue(sportKey, "this as java.lang.String).toLowerCase(locale)");
		}
		return sportResources.get(sportKey);
	}

	/**
	 * Converts sport code to StatsType enum.
	 *
	 * @param code the sport code
	 * @return StatsType, or null if not supported
	 */
	public final StatsType toStatsType(String code) {
		// Matching ignores case. "ice_hockey" and "hockey" both give HOCKEY, and null or any other
		// code gives null.
		String lowerCase = null;
		if (code != null) {
			lowerCase = code.toLowerCase();
			Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
		}
		if (lowerCase != null) {
			switch (lowerCase) {
				case "football":
					return StatsType.FOOTBALL;
				case "basketball":
					return StatsType.BASKETBALL;
				case "handball":
					return StatsType.HANDBALL;
				case "tennis":
					return StatsType.TENNIS;
				case "ice_hockey":
				case "hockey":
					return StatsType.HOCKEY;
				case "volleyball":
					return StatsType.VOLLEYBALL;
				case "baseball":
					return StatsType.BASEBALL;
				case "floorball":
					return StatsType.FLOORBALL;
				case "futsal":
					return StatsType.FUTSAL;
			}
		}
		return null;
	}
}
