/*
 * Owns a replaceable listener holder and a release action for location callbacks.
 */
package melnotro.location.internal;

public interface LocationClientHolder {
   melnotro.ld.j getListenerHolder();

   void setListenerHolder(melnotro.ld.j listenerHolder);

   void release();
}
