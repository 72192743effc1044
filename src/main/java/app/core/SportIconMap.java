/*
 * Resolves sport codes to drawable resource ids and can render such a drawable into a bitmap. Two
 * static tables, filled once in the static initializer, back the lookups: ICON_MAP for general
 * sport keys and ESPORT_ICON_MAP for upper-case live sport codes. lookupIndex, the
 * KeyIndexResolver entry point, first normalises the code through SportKeyMapper, while
 * getSportIconResId uses the code as given; both fall back to ic_sport_all. Match tracker tab
 * icons come from a separate switch, and renderIconToBitmap draws any resolved id into a bitmap of
 * its intrinsic size.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import cz.pelvalin.fortuna.pl.R;

import melnotro.image.KeyIndexResolver;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sport to drawable resource mapping.
 */
public final class SportIconMap implements KeyIndexResolver {

	public static final SportIconMap INSTANCE = new SportIconMap();

	/**
	 * The argument is only an initial sizing hint; the map grows if more keys are added.
	 */
	public static final Map<String, Integer> ICON_MAP = new HashMap<>(111);
	/**
	 * Kept apart from ICON_MAP so live codes such as TENNIS never mix with the lower-case general
	 * keys.
	 */
	public static final Map<String, Integer> ESPORT_ICON_MAP = new HashMap<>(6);

	static {
		// Keys are matched case-sensitively, so each spelling a caller may send needs its own
		// entry.
		ICON_MAP.put("aerobatics", R.drawable.ic_sport_aerobatics);
		ICON_MAP.put("alpine_skiing", R.drawable.ic_sport_alpine_skiing);
		// american_football points at the ic_sport_rugby drawable, while rugby further down uses
		// ic_sport_rugby_live.
		ICON_MAP.put("american_football", R.drawable.ic_sport_rugby);
		ICON_MAP.put("archery", R.drawable.ic_sport_archery);
		ICON_MAP.put("athletics", R.drawable.ic_sport_athletics);
		ICON_MAP.put("badminton", R.drawable.ic_sport_badminton);
		ICON_MAP.put("bandy", R.drawable.ic_sport_bandy);
		ICON_MAP.put("baseball", R.drawable.ic_sport_baseball);
		ICON_MAP.put("basketball", R.drawable.ic_sport_basketball);
		ICON_MAP.put("basketball3x3", R.drawable.ic_sport_basketball_3x3);
		ICON_MAP.put("beach_football", R.drawable.ic_sport_beach_football);
		ICON_MAP.put("beach_volleyball", R.drawable.ic_sport_beach_volleyball);
		ICON_MAP.put("biathlon", R.drawable.ic_sport_biathlon);
		ICON_MAP.put("bobsleigh", R.drawable.ic_sport_bobsleigh);
		ICON_MAP.put("bonus", R.drawable.ic_sport_bonus);
		ICON_MAP.put("box", R.drawable.ic_sport_box);
		ICON_MAP.put("bowling", R.drawable.ic_sport_bowling);
		ICON_MAP.put("chess", R.drawable.ic_sport_chess);
		ICON_MAP.put("counter_strike", R.drawable.ic_sport_counterstrike);
		ICON_MAP.put("cross_country", R.drawable.ic_sport_cross_country);
		ICON_MAP.put("curling", R.drawable.ic_sport_curling);

		ICON_MAP.put("custom_bets", R.drawable.ic_sport_custom_bets);
		ICON_MAP.put("cycling", R.drawable.ic_sport_cycling);
		ICON_MAP.put("darts", R.drawable.ic_sport_darts);
		ICON_MAP.put("diving", R.drawable.ic_sport_diving);
		ICON_MAP.put("dota2", R.drawable.ic_sport_dota2);
		ICON_MAP.put("duel", R.drawable.ic_sport_duel);
		ICON_MAP.put("entertainment", R.drawable.ic_sport_entertainment);

		ICON_MAP.put("expert", R.drawable.ic_sport_expert);
		ICON_MAP.put("favorit_dne", R.drawable.ic_sport_favorit_dne);
		ICON_MAP.put("field_hockey", R.drawable.ic_sport_field_hockey);
		ICON_MAP.put("field_hockey_alt", R.drawable.ic_sport_field_hockey_alt);
		ICON_MAP.put("figure_skating", R.drawable.ic_sport_figure_skating);
		ICON_MAP.put("floorball", R.drawable.ic_sport_floorball);
		ICON_MAP.put("football", R.drawable.ic_sport_football);
		ICON_MAP.put("freestyle_skiing", R.drawable.ic_sport_freestyle_skiing);
		ICON_MAP.put("futsal", R.drawable.ic_sport_futsal);
		// generic also serves as the icon for promotions below.
		ICON_MAP.put("generic", R.drawable.ic_sport_generic);
		ICON_MAP.put("golf", R.drawable.ic_sport_golf);
		ICON_MAP.put("greyhounds", R.drawable.ic_sport_greyhounds);
		ICON_MAP.put("gymnastics", R.drawable.ic_sport_gymnastics);
		ICON_MAP.put("handball", R.drawable.ic_sport_handball);
		ICON_MAP.put("hockeyball", R.drawable.ic_sport_hockeyball);
		ICON_MAP.put("horses", R.drawable.ic_sport_horses);
		ICON_MAP.put("ice_hockey", R.drawable.ic_sport_ice_hockey);
		ICON_MAP.put("inline_hockey", R.drawable.ic_sport_inline_hockey);

		ICON_MAP.put("jaromir_jagr", R.drawable.ic_sport_jaromir_jagr);
		ICON_MAP.put("karate", R.drawable.ic_sport_karate);
		ICON_MAP.put("lacrosse", R.drawable.ic_sport_lacrosse);

		ICON_MAP.put("legia_warszawa", R.drawable.ic_sport_legia_warszawa);
		ICON_MAP.put("league_of_legends", R.drawable.ic_sport_leagueoflegends);
		ICON_MAP.put("lottery", R.drawable.ic_sport_lottery);

		ICON_MAP.put("luge", R.drawable.ic_sport_luge);

		ICON_MAP.put("mma", R.drawable.ic_sport_mma);
		// motorsport and motosports are distinct keys with different drawables; the later cars,
		// rally and formula_1 keys reuse the motorsport one.
		ICON_MAP.put("motorsport", R.drawable.ic_sport_motorsport);
		ICON_MAP.put("motosports", R.drawable.ic_sport_motosport);
		ICON_MAP.put("ncaa", R.drawable.ic_sport_ncaa);
		ICON_MAP.put("ncaa_basket", R.drawable.ic_sport_ncaa_basket);
		ICON_MAP.put("nordic_combined", R.drawable.ic_sport_nordic_combined);

		ICON_MAP.put("olympics", R.drawable.ic_sport_olympics);

		ICON_MAP.put("overwatch", R.drawable.ic_sport_overwatch);
		ICON_MAP.put("poker", R.drawable.ic_sport_poker);

		ICON_MAP.put("politics", R.drawable.ic_sport_politics);

		ICON_MAP.put("pool", R.drawable.ic_sport_pool);

		// promotions has no drawable of its own and shares the generic icon.
		ICON_MAP.put("promotions", R.drawable.ic_sport_generic);

		ICON_MAP.put("pro_gaming", R.drawable.ic_sport_pro_gaming);

		ICON_MAP.put("rowing", R.drawable.ic_sport_rowing);
		ICON_MAP.put("rugby", R.drawable.ic_sport_rugby_live);
		ICON_MAP.put("running", R.drawable.ic_sport_running);
		ICON_MAP.put("shooting", R.drawable.ic_sport_shooting);
		ICON_MAP.put("short_track", R.drawable.ic_sport_short_track);

		ICON_MAP.put("skeleton", R.drawable.ic_sport_skeleton);

		ICON_MAP.put("ski_jumping", R.drawable.ic_sport_ski_jumping);
		ICON_MAP.put("snooker", R.drawable.ic_sport_snooker);
		ICON_MAP.put("snowboarding", R.drawable.ic_sport_snowboard);
		ICON_MAP.put("starcraft", R.drawable.ic_sport_starcraft);
		ICON_MAP.put("squash", R.drawable.ic_sport_squash);
		ICON_MAP.put("scoop_of_the_day", R.drawable.ic_sport_scoop_of_the_day);
		ICON_MAP.put("skeet", R.drawable.ic_sport_skeet);
		ICON_MAP.put("special", R.drawable.ic_sport_special);
		ICON_MAP.put("speed_skating", R.drawable.ic_sport_speed_skating);
		ICON_MAP.put("speedway", R.drawable.ic_sport_speedway);
		ICON_MAP.put("swimming", R.drawable.ic_sport_swimming);
		ICON_MAP.put("table_tennis", R.drawable.ic_sport_table_tennis);
		ICON_MAP.put("tennis", R.drawable.ic_sport_tennis);

		ICON_MAP.put("terno_dne", R.drawable.ic_sport_terno_dne);

		ICON_MAP.put("top_bets", R.drawable.ic_sport_top_bets);

		ICON_MAP.put("uefa_champions_league", R.drawable.ic_sport_uefa_champions_league);

		ICON_MAP.put("volleyball", R.drawable.ic_sport_volleyball);
		ICON_MAP.put("water_polo", R.drawable.ic_sport_water_polo);

		// These upper-case variants are separate keys from basketball3x3 and rugby, pointing at
		// the same drawables so either spelling resolves.
		ICON_MAP.put("BASKETBALL3X3", R.drawable.ic_sport_basketball_3x3);
		ICON_MAP.put("RUGBY_LEAGUE", R.drawable.ic_sport_rugby_live);
		ICON_MAP.put("RUGBY_UNION", R.drawable.ic_sport_rugby_live);
		// The esport_ aliases reuse the icons of the plain game keys above; rainbow6 has no icon
		// of its own and takes the pro gaming one.
		ICON_MAP.put("esport_csgo", R.drawable.ic_sport_counterstrike);
		ICON_MAP.put("esport_lol", R.drawable.ic_sport_leagueoflegends);
		ICON_MAP.put("esport_dota", R.drawable.ic_sport_dota2);
		ICON_MAP.put("esport_rainbow6", R.drawable.ic_sport_pro_gaming);
		ICON_MAP.put("rally", R.drawable.ic_sport_motorsport);

		ICON_MAP.put("OLYMPIC_GAMES", R.drawable.ic_sport_olympic_games);

		ICON_MAP.put("poland_flag", R.drawable.ic_sport_poland_flag);

		// empty resolves to ic_sports, not to the ic_sport_all fallback used for unknown codes.
		ICON_MAP.put("empty", R.drawable.ic_sports);
		// horses, speedway, greyhounds, motorsport, football and tennis are put again here with
		// the same drawables. A repeated put replaces the old value, so lookups are unchanged.
		ICON_MAP.put("horses", R.drawable.ic_sport_horses);
		ICON_MAP.put("speedway", R.drawable.ic_sport_speedway);
		ICON_MAP.put("greyhounds", R.drawable.ic_sport_greyhounds);
		ICON_MAP.put("cars", R.drawable.ic_sport_motorsport);
		ICON_MAP.put("motorsport", R.drawable.ic_sport_motorsport);
		ICON_MAP.put("formula_1", R.drawable.ic_sport_motorsport);
		ICON_MAP.put("football", R.drawable.ic_sport_football);
		ICON_MAP.put("football_matchday", R.drawable.ic_sport_football_matchday);
		ICON_MAP.put("football_penalties", R.drawable.ic_sport_football_penalties);
		ICON_MAP.put("fortuna_cup", R.drawable.ic_sport_fortuna_cup);
		ICON_MAP.put("tennis", R.drawable.ic_sport_tennis);

		// Live sports
		ESPORT_ICON_MAP.put("TENNIS", R.drawable.ic_sport_tennis);
		// Live codes are upper-case, so getEsportIconResId("tennis") finds nothing and yields 0.
		ESPORT_ICON_MAP.put("TABLE_TENNIS", R.drawable.ic_sport_table_tennis);
		ESPORT_ICON_MAP.put("VOLLEYBALL", R.drawable.ic_sport_volleyball);
		ESPORT_ICON_MAP.put("BEACH_VOLLEYBALL", R.drawable.ic_sport_beach_volleyball);
		ESPORT_ICON_MAP.put("BADMINTON", R.drawable.ic_sport_badminton);
		ESPORT_ICON_MAP.put("CURLING", R.drawable.ic_sport_curling);
	}

	@Override
	public int lookupIndex(String code) {
		// The code goes through SportKeyMapper before the lookup, whereas getSportIconResId looks
		// up the raw code, so the two methods can return different ids for the same input.
		String sportKey = SportKeyMapper.INSTANCE.toSportKey(code);
		Integer value = ICON_MAP.get(sportKey);
		return value != null ? value : R.drawable.ic_sport_all;
	}

	/**
	 * Gets the drawable resource ID for a sport code.
	 *
	 * @param code the sport code
	 * @return drawable resource ID, or placeholder if not found
	 */
	public int getSportIconResId(String code) {
		// Raw lookup with no normalisation. A null code matches no key, because no null key is
		// ever put, so it gets the placeholder.
		Integer resId = ICON_MAP.get(code);
		return resId != null ? resId : R.drawable.ic_sport_all;
	}

	/**
	 * Gets the drawable resource ID for a live sport code.
	 *
	 * @param liveSport the live sport code
	 * @return drawable resource ID, or 0 if not found
	 */
	public int getEsportIconResId(String liveSport) {
		Intrinsics.checkNotNullParameter(liveSport, "liveSport");
		Integer resId = ESPORT_ICON_MAP.get(liveSport);
		// 0 is the Android convention for "no resource", so callers must check for it before
		// loading a drawable.
		return resId != null ? resId : 0;
	}

	/**
	 * Gets the MatchTracker tab icon resource ID for a sport.
	 *
	 * @param sport the sport code
	 * @return appropriate MatchTracker drawable resource ID
	 */
	public int getMatchTrackerIconResId(String sport) {
		int resId;
		if (sport != null) {
			// String switch: the hash picks a case and equals confirms the exact text, so a
			// colliding string still falls through to the default.
			switch (sport.hashCode()) {
				case 76449:
					if (sport.equals("MMA")) {
						resId = R.drawable.ic_tab_matchtracker_ufc;
						return resId;
					}
					break;
				// FOOTBALL, like any unknown code, lower-case spelling or null, ends at the
				// football tab icon below.
				case 1177295725:
					sport.equals("FOOTBALL");
					break;
				case 1212242117:
					if (sport.equals("BASKETBALL")) {
						resId = R.drawable.ic_tab_matchtracker_basketball;
						return resId;
					}
					break;
				case -1823994661:
					if (sport.equals("TENNIS")) {
						resId = R.drawable.ic_tab_matchtracker_tennis;
						return resId;
					}
					break;
				case 2136327331:
					if (sport.equals("HOCKEY")) {
						resId = R.drawable.ic_tab_matchtracker_hockey;
						return resId;
					}
					break;
				case -675235860:
					if (sport.equals("VOLLEYBALL")) {
						resId = R.drawable.ic_tab_matchtracker_volleyball;
						return resId;
					}
					break;
				case 784393966:
					if (sport.equals("HANDBALL")) {
						resId = R.drawable.ic_tab_matchtracker_handball;
						return resId;
					}
					break;
			}
		}
		// Default for null, unmatched and FOOTBALL codes. Comparisons are case-sensitive, so "mma"
		// also lands here.
		resId = R.drawable.ic_tab_matchtracker_football;
		return resId;
	}

	/**
	 * Renders a drawable resource to a Bitmap.
	 * Returns null if the drawable cannot be found or rendered.
	 *
	 * @param context the context for resource access
	 * @param resId the drawable resource ID
	 * @return rendered bitmap, or null if resource not found
	 */
	public Bitmap renderIconToBitmap(Context context, int resId) {
		Intrinsics.checkNotNullParameter(context, "context");
		try {
			// AppCompatResources resolves the id, including vector drawables on older platform
			// versions.
			Drawable drawable = AppCompatResources.getDrawable(context, resId);
			if (drawable != null) {
				// The bitmap takes the drawable's intrinsic size, so the drawable must report a
				// positive width and height. createBitmap rejects zero or negative sizes, and only
				// NotFoundException is caught here.
				Bitmap bitmap = Bitmap.createBitmap(
						drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
				Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
				Canvas canvas = new Canvas(bitmap);
				// The bounds match the whole canvas, so the drawable fills the bitmap exactly when
				// drawn.
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
				return bitmap;
			}
			return null;
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}
}
