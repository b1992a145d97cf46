import java.io.InputStream;

public final class ResourceLoader
{
    // The resource stream beside the given class, as the phone finds it in the MIDlet's jar.
    public static InputStream getResourceStream(final Class c, final String name) {
        return c.getResourceAsStream(name);
    }
}
