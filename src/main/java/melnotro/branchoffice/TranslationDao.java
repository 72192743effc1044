/*
 * Declares a bulk insert and two reads of stored translations: one row, or all rows.
 */
package melnotro.branchoffice;

import melnotro.entity.Translation;

import java.util.List;

public interface TranslationDao {
  void insertAll(List<Translation> translation);

  Translation getTranslation();

  List<Translation> getAll();
}
