package app.json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class UnhandledTypeAdapter<T> extends ValueEncoder<T> {

    // Factory that never supplies an adapter for any type.
    public static final JsonAdapterFactory FACTORY = new JsonAdapterFactory() {
        @Override
        public final ValueEncoder<?> create(Type type, Set<? extends Annotation> annotations, ItemOwner decoder) {
            // Type, annotations and decoder are all ignored, so every call returns null whatever
            // is asked.
            return null;
        }
    };
}
