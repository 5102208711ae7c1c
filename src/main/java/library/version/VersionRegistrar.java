package library.version;

import android.content.Context;

import l9.d_2;
import l9.e_2;
import l9.r_2;

public class VersionRegistrar {

    /**
     * Creates a component registering the given library version.
     *
     * @param libraryName Library name
     * @param libraryVersion Library version
     * @return library version registrar component
     */
    public static d_2<?> createComponent(String libraryName, String libraryVersion) {
        // The version string is fixed now, when the component is built.
        return d_2.j(LibraryVersion.create(libraryName, libraryVersion), LibraryVersion.class);
    }

    /**
     * Creates a component registering the library version extracted from the Context.
     *
     * @param libraryName Library name
     * @param extractor Version extractor
     * @return library version registrar component
     */
    public static d_2<?> createContextComponent(
            String libraryName, VersionExtractor<Context> extractor) {
        // Name and extractor are captured. The extractor runs only when the factory builds the
        // version, using the container's Context.
        return d_2.k(LibraryVersion.class)
                .b(r_2.j(Context.class))
                .f(container -> createVersion(libraryName, extractor, container))
                .d();
    }

    private static LibraryVersion createVersion(
            String library, VersionExtractor extractor, e_2 container) {
        return LibraryVersion.create(library, extractor.extract(container.a(Context.class)));
    }

    public interface VersionExtractor<T> {
        String extract(T t);
    }

}
