/*
 * Immutable LibraryVersion value holding a library name and a version string, both required to be
 * non-null; equality, hashing and the text form all come from just these two fields.
 */
package library.version;

import javax.annotation.Nonnull;

final class LibraryVersionImpl extends LibraryVersion {

    private final String libraryName;
    private final String version;

    LibraryVersionImpl(String libraryName, String version) {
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
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LibraryVersion, not only this class, and compares through its getters, so
        // two implementations with the same name and version are equal.
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return this.libraryName.equals(that.getLibraryName()) && this.version.equals(
                    that.getVersion());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 before xoring in each field's hash, so the field order changes the
        // result; int overflow simply wraps.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= libraryName.hashCode();
        h$ *= 1000003;
        h$ ^= version.hashCode();
        return h$;
    }

    @Nonnull
    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Nonnull
    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "LibraryVersion{" + "libraryName=" + libraryName + ", version=" + version + "}";
    }

}
