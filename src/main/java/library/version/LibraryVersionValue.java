/*
 * The concrete LibraryVersion holds a non-null library name and version. Equality and hashing
 * depend on those two strings alone, so equal pairs collapse to one entry in a set.
 */
package library.version;

public final class LibraryVersionValue extends LibraryVersion {

    public final String libraryName;

    public final String version;

    @Override
    public final String libraryName() {
        return this.libraryName;
    }

    @Override
    public final String version() {
        return this.version;
    }

    public LibraryVersionValue(String libraryName, String version) {
        // The name is checked first, so when both arguments are null the message reports "Null
        // libraryName".
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LibraryVersion implementation can compare equal, because the other side is read
        // through its accessors.
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion other = (LibraryVersion) obj;
        return this.libraryName.equals(other.libraryName()) && this.version.equals(other.version());
    }

    @Override
    public final int hashCode() {
        // Equal name and version strings give equal hashes, which matches equals. The
        // multiplication may overflow int, which only wraps the value.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
