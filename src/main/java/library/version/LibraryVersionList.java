package library.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reports the versions fixed at construction plus whatever the registry holds when describe runs.
 */
public final class LibraryVersionList implements LibraryInfo {

    public final String description;

    public final LibraryRegistry libraries;

    // Appends the versions registered at runtime to the fixed ones.
    @Override
    public final String describe() {
        LibraryRegistry registry = this.libraries;
        Set<LibraryVersion> registered;
        // Reads the registry set under its own lock. The wrapper is a read-only view of a copy
        // taken under that lock, not of the live set.
        synchronized (registry.versions) {
            registered = Collections.unmodifiableSet(new LinkedHashSet<>(registry.versions));
        }
        boolean empty = registered.isEmpty();
        String str = this.description;
        // With nothing registered, the fixed description is returned as is, with no trailing
        // space.
        if (empty) {
            return str;
        }
        StringBuilder builder = new StringBuilder().append(str).append(' ');
        return builder.append(joinLibraries(registered)).toString();
    }

    public LibraryVersionList(Set<LibraryVersion> set, LibraryRegistry registry) {
        this.description = joinLibraries(set);
        this.libraries = registry;
    }

    /**
     * Writes name/version pairs separated by single spaces. For example, entries (a, 1) and (b, 2)
     * give "a/1 b/2". Order follows the set's iterator, and an empty set gives an empty string.
     */
    public static String joinLibraries(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion next = it.next();
            sb.append(next.libraryName());
            sb.append('/');
            sb.append(next.version());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
