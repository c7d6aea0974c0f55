/*
 * Two static factories build a g4.a_2 for LibraryVersion with field e set to 1. create binds a
 * fixed name and version, while fromContext also registers Context.class and passes the name and
 * provider to h_2.
 */
package library.version;

import android.content.Context;

import g4.j_2;

import l5.h_2;

public final class LibraryComponents {

    public interface ContextNameProvider<T> {
        String nameFor(Context context);
    }

    public static g4.a_2<?> create(String str, String str2) {
        // A null name or version throws NullPointerException here, before any builder exists.
        LibraryVersionValue version = new LibraryVersionValue(str, str2);
        g4.a_2.a_3 builder = g4.a_2.b(LibraryVersion.class);
        builder.e = 1;
        builder.f = new androidx.paging.d(version, 10);
        return builder.b();
    }

    public static g4.a_2<?> fromContext(String str, ContextNameProvider<Context> provider) {
        g4.a_2.a_3 builder = g4.a_2.b(LibraryVersion.class);
        builder.e = 1;
        builder.a(j_2.b(Context.class));
        builder.f = new h_2(1, str, provider);
        return builder.b();
    }
}
