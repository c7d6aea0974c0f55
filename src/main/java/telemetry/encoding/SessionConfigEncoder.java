/*
 * Writes a SessionConfig into the target under three named keys built once as static fields:
 * performanceConfig and crashlyticsConfig go through g, sessionSamplingRate through a.
 */
package telemetry.encoding;

import java.io.IOException;

public final class SessionConfigEncoder implements x4.d {
    public static final SessionConfigEncoder INSTANCE = new SessionConfigEncoder();
    public static final x4.c performanceKey = x4.c.a("performance");
    public static final x4.c crashlyticsKey = x4.c.a("crashlytics");
    public static final x4.c sessionSamplingRateKey = x4.c.a("sessionSamplingRate");

    @Override
    public final void a(Object value, Object target) throws IOException {
        SessionConfig obj = (SessionConfig) value;
        x4.e context = (x4.e) target;
        // The keys written are performance and crashlytics, not the field names performanceConfig
        // and crashlyticsConfig.
        context.g(performanceKey, obj.performanceConfig);
        context.g(crashlyticsKey, obj.crashlyticsConfig);
        context.a(sessionSamplingRateKey, obj.sessionSamplingRate);
    }
}
