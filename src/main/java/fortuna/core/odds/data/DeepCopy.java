/*
 * Produces independent copies of lists of Copyable elements and of string-to-string maps, through
 * a single shared INSTANCE.
 */
package fortuna.core.odds.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class which allows to make deep copies of elements which implement the interface {@link Copyable}
 */
public final class DeepCopy {
   public static final DeepCopy INSTANCE = new DeepCopy();
   public static final int $stable = 0;

   private DeepCopy() {
   }

   /**
    * Builds a new ArrayList in source order, filling it with each element's own deepCopy result,
    * so copy depth is whatever each Copyable implements. A null element throws
    * NullPointerException.
    */
   public final <T extends Copyable<T>> List<T> deepCopy(List<? extends T> source) {
      List<T> copies = new ArrayList<>();
      Iterator<? extends T> iterator = source.iterator();

      while(iterator.hasNext()) {
         T element = iterator.next();
         copies.add(element.deepCopy());
      }

      return copies;
   }

   /**
    * A LinkedHashMap keeps the source's key iteration order. String.valueOf turns a null value
    * into the text "null", so the copy never holds null values.
    */
   public final Map<String, String> deepCopy(Map<String, String> source) {
      Map<String, String> copy = new LinkedHashMap<>();
      Iterable<String> keys = source.keySet();
      Iterator<String> iterator = keys.iterator();

      while(iterator.hasNext()) {
         String key = iterator.next();
         copy.put(key, String.valueOf(source.get(key)));
      }

      return copy;
   }

   /**
    * Implementations return a copy of themselves of type T; DeepCopy calls it once per list
    * element.
    */
   public interface Copyable<T> {
      T deepCopy();
   }
}
