/*
 * Callbacks a view implements to apply OveraskData, take stake template data, open a fragment
 * under a tag, and select, clear, reset or retry.
 */
package melnotro.jalvedor.settings;

import androidx.fragment.app.Fragment;

import melnotro.jalvedor3.JalvedorTemplateData;
import melnotro.jalvedor3.OveraskData;

public interface JalvedorView {
   void applySettings(OveraskData data);

   void clearSelection();

   void onStake(JalvedorTemplateData data);

   void openFragment(Fragment fragment, String tag);

   void reset2();

   void retry();

   void selectItem(String first, String second);
}
