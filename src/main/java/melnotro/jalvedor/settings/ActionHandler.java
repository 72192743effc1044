/*
 * Single callback that takes a string and a Continuation and returns an untyped result.
 */
package melnotro.jalvedor.settings;

import melnotro.kw.Continuation;

public interface ActionHandler {
   Object invoke(String value, Continuation continuation);
}
