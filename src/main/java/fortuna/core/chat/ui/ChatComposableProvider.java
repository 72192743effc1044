/*
 * Declares a chat composable provider as a ComposableProvider, with a DefaultImpls class holding
 * the static default body of render.
 */
package fortuna.core.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import fortuna.core.compose.tool.ComposableProvider;

import melnotro.chat2.ChatBannerInput;
import melnotro.internal.Intrinsics;

public interface ChatComposableProvider extends ComposableProvider {

    abstract class DefaultImpls {
        /**
         * Rejects a null key or modifier through checkNotNullParameter, then passes every
         * argument, including the changed and defaults bit masks, unchanged to
         * ComposableProvider's default compose.
         */
        public static void render(ChatComposableProvider provider, ChatBannerInput key, Modifier modifier, Composer composer, int changed, int defaults) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(modifier, "modifier");
            ComposableProvider.DefaultImpls.compose(provider, key, modifier, composer, changed, defaults);
        }
    }
}
