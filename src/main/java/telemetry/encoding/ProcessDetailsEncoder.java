/*
 * Writes a ProcessDetails into the target field by field, each under a named key built once as a
 * static field: processName goes through g, pid and importance through b, and defaultProcess
 * through d.
 */
package telemetry.encoding;

import java.io.IOException;

public final class ProcessDetailsEncoder implements x4.d {
    public static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();
    public static final x4.c processNameKey = x4.c.a("processName");
    public static final x4.c pidKey = x4.c.a("pid");
    public static final x4.c importanceKey = x4.c.a("importance");
    public static final x4.c defaultProcessKey = x4.c.a("defaultProcess");

    @Override
    public final void a(Object value, Object target) throws IOException {
        // A value of any other type throws ClassCastException here.
        ProcessDetails obj = (ProcessDetails) value;
        x4.e context = (x4.e) target;
        context.g(processNameKey, obj.processName);
        context.b(pidKey, obj.pid);
        context.b(importanceKey, obj.importance);
        context.d(defaultProcessKey, obj.defaultProcess);
    }
}
