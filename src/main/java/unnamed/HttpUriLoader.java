/*
 * Adapts this loader to Uri input by delegating to a string-URL loader. It accepts only Uris whose
 * scheme is http or https. It forwards decoding to the wrapped loader as a StreamUrl built from
 * the Uri's full string, passing width, height and options unchanged.
 */
package unnamed;

import android.net.Uri;

import j$.util.DesugarCollections;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements DataLoader {
    public static final Set ALLOWED_SCHEMES = DesugarCollections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[] { "http", "https" })));

    public final DataLoader loader;

    public HttpUriLoader(DataLoader loader){

this.loader = loader;
    }

    @Override
    public final boolean canDecode(Object obj) {
// A Uri with no scheme gives null, which the set does not contain, so it is rejected.
Uri data=(Uri)obj;return (ALLOWED_SCHEMES.contains(data.getScheme()));
    }

    @Override
    public final DecodedResource decode(Object obj, int  i, int i2, Options options) {
        Uri data = (Uri)obj;
        return (this.loader.decode(new StreamUrl(data.toString()),i,i2,options));
    }
}
