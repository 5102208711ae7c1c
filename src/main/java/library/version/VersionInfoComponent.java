/*
 * Builds a user-agent style string from library versions. The set handed in at construction is
 * formatted once and cached, and each getUserAgent call appends whatever the shared
 * LibraryRegistry holds at that moment. component() makes create the factory, and create passes
 * the LibraryVersion set returned by container.d to the constructor.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

import l9.d_2;
import l9.e_2;
import l9.r_2;

public class VersionInfoComponent implements VersionInfo {

    private final String userAgent;
    private final LibraryRegistry libraryRegistry;

    VersionInfoComponent(final Set<LibraryVersion> libraries, LibraryRegistry libraryRegistry) {
        this.userAgent = formatLibraries(libraries);
        this.libraryRegistry = libraryRegistry;
    }

    public static d_2<VersionInfo> component() {
        return d_2.c(VersionInfo.class)
                .b(r_2.l(LibraryVersion.class))
                .f(VersionInfoComponent::create)
                .d();
    }

    private static VersionInfo create(final e_2 container) {
        return new VersionInfoComponent(
                container.d(LibraryVersion.class),
                LibraryRegistry.getInstance());
    }

    // Joins the entries as "name/version", separated by spaces.
    private static String formatLibraries(final Set<LibraryVersion> libraries) {
        final StringBuilder builder = new StringBuilder();
        final Iterator<LibraryVersion> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            final LibraryVersion library = iterator.next();
            builder.append(library.getLibraryName()).append('/').append(library.getVersion());
            // The separator is added only when another entry follows, so {a/1, b/2} gives "a/1
            // b/2" with no trailing space. Entry order follows the set's iterator, and an empty
            // set gives an empty string.
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        // The registry is read on every call rather than at construction, so libraries registered
        // later still show up. For example, the cached "a/1" plus a registry holding {c/3} yields
        // "a/1 c/3".
        if (libraryRegistry.getLibraries().isEmpty()){
            return userAgent;
        }
        else{
            return userAgent + " " + formatLibraries(libraryRegistry.getLibraries());
        }
    }
}
