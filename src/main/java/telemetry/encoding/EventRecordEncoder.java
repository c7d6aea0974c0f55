/*
 * Writes an EventRecord's three fields into the target through its g method, each paired with a
 * named key built once as a static field, in the order eventType, sessionData, applicationInfo.
 */
package telemetry.encoding;

import java.io.IOException;

public final class EventRecordEncoder implements x4.d {
    public static final EventRecordEncoder INSTANCE = new EventRecordEncoder();
    public static final x4.c eventTypeKey = x4.c.a("eventType");
    public static final x4.c sessionDataKey = x4.c.a("sessionData");
    public static final x4.c applicationInfoKey = x4.c.a("applicationInfo");

    @Override
    public final void a(Object value, Object target) throws IOException {
        // Both casts throw ClassCastException if a is handed other types.
        EventRecord obj = (EventRecord) value;
        x4.e context = (x4.e) target;
        context.g(eventTypeKey, obj.eventType);
        context.g(sessionDataKey, obj.sessionData);
        context.g(applicationInfoKey, obj.applicationInfo);
    }
}
