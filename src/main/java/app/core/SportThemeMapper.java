/*
 * Chooses a style resource for a sport and reads the scoreboard background colour from the current
 * theme. getThemeForSport first normalises the sport through SportKeyMapper.toSportKey, then looks
 * the result up in sportThemes, a table filled once when the class loads. Any key that is not
 * found falls back to R.style.AppTheme. getScoreboardBackgroundColor reads an attribute from the
 * context's theme through resolveThemeAttribute and falls back to a colour resource when the theme
 * does not define that attribute.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import cz.pelvalin.fortuna.pl.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SportThemeMapper {
      public static final SportThemeMapper INSTANCE;
      /**
       * Keys are the lower-case values that toSportKey produces, plus some keys that only match
       * when callers pass them directly. Values are style resource ids boxed as Integer.
       */
      public static final Map sportThemes;
      public static final int stable;

      static {
         SportThemeMapper instance = new SportThemeMapper();
         INSTANCE = instance;
         sportThemes = new LinkedHashMap();
         // Entries mapped to R.style.AppTheme give the same result as a missing key, because
         // AppTheme is also the fallback in getThemeForSport.
         sportThemes.put("aerobatics", (Integer) R.style.AppTheme);
         sportThemes.put("alpine_skiing", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("american_football", (Integer) R.style.AppTheme_Green_2);
         sportThemes.put("archery", (Integer) R.style.AppTheme);
         sportThemes.put("athletics", (Integer) R.style.AppTheme);
         sportThemes.put("badminton", (Integer) R.style.AppTheme_Green);
         sportThemes.put("bandy", (Integer) R.style.AppTheme);
         sportThemes.put("baseball", (Integer) R.style.AppTheme_Brown);
         sportThemes.put("basketball", (Integer) R.style.AppTheme);
         sportThemes.put("beach_football", (Integer) R.style.AppTheme_Yellow);
         sportThemes.put("beach_volleyball", (Integer) R.style.AppTheme_Yellow);
         sportThemes.put("biathlon", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("bobsleigh", (Integer) R.style.AppTheme);
         sportThemes.put("box", (Integer) R.style.AppTheme_Red);
         sportThemes.put("chess", (Integer) R.style.AppTheme);
         sportThemes.put("cross_country", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("curling", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("cycling", (Integer) R.style.AppTheme_Green);
         sportThemes.put("darts", (Integer) R.style.AppTheme_Green_2);
         sportThemes.put("diving", (Integer) R.style.AppTheme);
         sportThemes.put("duel", (Integer) R.style.AppTheme);
         sportThemes.put("entertainment", (Integer) R.style.AppTheme);
         sportThemes.put("expert", (Integer) R.style.AppTheme);
         sportThemes.put("favorit_dne", (Integer) R.style.AppTheme);
         sportThemes.put("figure_skating", (Integer) R.style.AppTheme);
         sportThemes.put("football", (Integer) R.style.AppTheme_Green);
         // SportKeyMapper never produces keys such as football_matchday. They still match, because
         // toSportKey passes unknown input through unchanged.
         sportThemes.put("football_matchday", (Integer) R.style.AppTheme_Green);
         sportThemes.put("football_penalties", (Integer) R.style.AppTheme_Green);
         sportThemes.put("floorball", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("freestyle_skiing", (Integer) R.style.AppTheme);
         sportThemes.put("futsal", (Integer) R.style.AppTheme);
         sportThemes.put("generic", (Integer) R.style.AppTheme);
         sportThemes.put("golf", (Integer) R.style.AppTheme_Green_2);
         sportThemes.put("greyhounds", (Integer) R.style.AppTheme);
         sportThemes.put("handball", (Integer) R.style.AppTheme_Blue_2);
         sportThemes.put("hockeyball", (Integer) R.style.AppTheme);
         sportThemes.put("horses", (Integer) R.style.AppTheme_Green);
         sportThemes.put("ice_hockey", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("inline_hockey", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("jaromir_jagr", (Integer) R.style.AppTheme);
         sportThemes.put("karate", (Integer) R.style.AppTheme);
         sportThemes.put("lacrosse", (Integer) R.style.AppTheme);
         sportThemes.put("legia_warszawa", (Integer) R.style.AppTheme_Green);
         sportThemes.put("lottery", (Integer) R.style.AppTheme);
         sportThemes.put("luge", (Integer) R.style.AppTheme);
         sportThemes.put("mma", (Integer) R.style.AppTheme_Red);
         sportThemes.put("motorsport", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("nordic_combined", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("olympics", (Integer) R.style.AppTheme);
         sportThemes.put("poker", (Integer) R.style.AppTheme);
         sportThemes.put("politics", (Integer) R.style.AppTheme);
         sportThemes.put("pro_gaming", (Integer) R.style.AppTheme_Purple);
         sportThemes.put("rowing", (Integer) R.style.AppTheme);
         sportThemes.put("rugby", (Integer) R.style.AppTheme_Green_2);
         sportThemes.put("shooting", (Integer) R.style.AppTheme);
         sportThemes.put("short_track", (Integer) R.style.AppTheme);
         sportThemes.put("skeleton", (Integer) R.style.AppTheme);
         sportThemes.put("ski_jumping", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("snooker", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("snowboarding", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("special", (Integer) R.style.AppTheme);
         sportThemes.put("speed_skating", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("speedway", (Integer) R.style.AppTheme);
         sportThemes.put("swimming", (Integer) R.style.AppTheme);
         sportThemes.put("table_tennis", (Integer) R.style.AppTheme_Blue_2);
         sportThemes.put("tennis", (Integer) R.style.AppTheme_Red_2);
         sportThemes.put("terno_dne", (Integer) R.style.AppTheme);
         sportThemes.put("volleyball", (Integer) R.style.AppTheme_Blue);
         sportThemes.put("water_polo", (Integer) R.style.AppTheme_Blue_3);
         sportThemes.put("esport_csgo", (Integer) R.style.AppTheme_Purple);
         sportThemes.put("esport_lol", (Integer) R.style.AppTheme_Purple);
         sportThemes.put("esport_dota", (Integer) R.style.AppTheme_Purple);
         sportThemes.put("esport_rainbow6", (Integer) R.style.AppTheme_Purple);
         // This key is upper case. toSportKey has no entry for OLYMPIC_GAMES and returns it
         // unchanged, so only this exact spelling reaches it; olympic_games would fall back to
         // AppTheme.
         sportThemes.put("OLYMPIC_GAMES", (Integer) R.style.AppTheme_Azure);
         stable = 8;
      }

      /**
       * Resolves the attribute against the theme of the given context. resolveRefs is true, so a
       * reference is followed to its final value. Returns that value's data field, or null when
       * the theme does not define the attribute.
       */
      public final Integer resolveThemeAttribute(int attr, Context context) {
         TypedValue typedValue = new TypedValue();
         Resources.Theme theme = context.getTheme();
         Integer value;
         if (theme.resolveAttribute(attr, typedValue, true)) {
            value = typedValue.data;
         } else {
            value = null;
         }

         return value;
      }

      /**
       * A null context throws from checkNotNullParameter before any lookup is made.
       */
      public final int getScoreboardBackgroundColor(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         Integer attributeColor = this.resolveThemeAttribute(R.attr.scoreboardBgColor, context);
         int color;
         if (attributeColor != null) {
            color = attributeColor;
         } else {
            // Used only when the theme lacks scoreboardBgColor. ContextCompat.getColor reads the
            // colour resource in a way that works across API levels.
            color = ContextCompat.getColor(context, R.color.genericBg);
         }

         return color;
      }

      /**
       * Example: "HOCKEY" becomes ice_hockey and gives AppTheme_Blue, and "TENNIS" gives
       * AppTheme_Red_2. "CHESS" stays upper case, misses the lower-case chess key and falls back
       * to AppTheme.
       */
      public final int getThemeForSport(String sport) {
         // A null sport passes through toSportKey as null, finds no entry here and gets the
         // fallback.
         Integer theme = (Integer) sportThemes.get(SportKeyMapper.INSTANCE.toSportKey(sport));
         int themeRes;
         if (theme != null) {
            themeRes = theme;
         } else {
            themeRes = R.style.AppTheme;
         }

         return themeRes;
      }
   }
