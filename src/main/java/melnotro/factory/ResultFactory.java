/*
 * Object factory whose create method returns a new CommonSchemaEvent on each call.
 */
package melnotro.factory;

import melnotro.analytics.CommonSchemaEvent;
import melnotro.objectfactory.ObjectFactory;

public class ResultFactory extends ObjectFactory {
    @Override
    public CommonSchemaEvent create() {
        return new CommonSchemaEvent();
    }
}
