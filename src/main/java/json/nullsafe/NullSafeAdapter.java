/*
 * Wraps another adapter so nulls are handled here. On reading, a NULL token is consumed through
 * T() and yields null without calling the delegate. On writing, a null value goes to the writer's
 * O(), and every other value goes to the delegate.
 */
package json.nullsafe;

import java.io.IOException;

import app.json.m_2;
import app.json.q_2;
import app.json.u_2;

public final class NullSafeAdapter<T> extends m_2<T> {

    public final m_2<T> delegate;

    public NullSafeAdapter(m_2<T> jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override
    public final T b(q_2 jsonReader) throws IOException {
        if (jsonReader.Y() == q_2.b_2.NULL) {
            jsonReader.T();
            return null;
        }
        return this.delegate.b(jsonReader);
    }

    @Override
    public final void e(u_2 jsonWriter, T t) throws IOException {
        if (t == null) {
            jsonWriter.O();
        } else {
            this.delegate.e(jsonWriter, t);
        }
    }

    @Override
    public final String toString() {
        // Prints as the delegate's text followed by ".nullSafe()".
        return this.delegate + ".nullSafe()";
    }
}
