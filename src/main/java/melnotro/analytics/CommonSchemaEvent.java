/*
 * Telemetry log whose type string marks it as a common schema event.
 */
package melnotro.analytics;

import melnotro.telemetry.TelemetryLog;

public class CommonSchemaEvent extends TelemetryLog {
    @Override
    public String getType() {
        return "commonSchemaEvent";
    }
}
