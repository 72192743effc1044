/*
 * Declares the sports table operations and builds replaceAll from clearSports followed by
 * insertAll, so the delete runs before the insert.
 */
package melnotro.branchoffice;

import androidx.lifecycle.LiveData;

import cz.pelvalin.fortuna.model.prematch.response.SportItem;

import java.util.List;

public abstract class SportDao {
   public abstract LiveData<List<SportItem>> observeAll();

   public abstract LiveData<SportItem> observeById(String id);

   public abstract void insertAll(List<SportItem> sports);

   public abstract void clearSports();

   // Replaces all stored sports with the given ones.
   public void replaceAll(List<SportItem> sports) {
      clearSports();
      insertAll(sports);
   }
}
