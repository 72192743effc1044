/*
 * Finds an intent that opens a system startup-manager screen on the device, or returns null when
 * no such screen exists. The candidate intents are built once, when the class loads, from the SDK
 * level, and every instance shares them. resolveAutostartIntent checks them in order against the
 * PackageManager given to the constructor.
 */
package app.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AutostartIntentResolver {
      public static final AutostartIntentResolver.Companion Companion;
      public static final int stable;
      /**
       * Fixed when the class loads: one component on Android P and later, and two components,
       * tried in order, on earlier versions.
       */
      public static final Intent[] candidateIntents;
      public final PackageManager packageManager;

      static {
         Companion = new AutostartIntentResolver.Companion(null);
         stable = 8;
         // Startup manager screens of the Huawei system manager, depending on the Android version
         Intent[] intents;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intents = new Intent[]{(new Intent()).setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")};
         } else {
            intents = new Intent[]{(new Intent()).setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"), (new Intent()).setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity")};
         }

         candidateIntents = intents;
      }

      public AutostartIntentResolver(PackageManager pm) {
         Intrinsics.checkNotNullParameter(pm, "pm");
         this.packageManager = pm;
      }

      /**
       * Tries the candidates in array order and returns the first that resolves, or null when none
       * does.
       */
      public final Intent resolveAutostartIntent() {
         Intent[] intents = candidateIntents;
         int length = intents.length;

         for (int i = 0; i < length; i++) {
            Intent intent = intents[i];
            // MATCH_DEFAULT_ONLY limits matches to activities that accept the default category,
            // which is what startActivity needs. A null result means nothing on the device handles
            // this intent.
            if (this.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
               // The returned intent is the stored array element itself, so any change a caller
               // makes to it remains for later calls.
               return intent;
            }
         }

         return null;
      }

      public static final class Companion {
         public Companion(DefaultConstructorMarker marker) {
            this();
         }

         public Companion() {
         }

      }
   }
