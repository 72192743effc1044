package stubs.backend;

import java.io.IOException;
import java.io.InputStream;

/**
 * The pictures the app loads: the CMS's pictures ({@code picture/<size>/<id>} below the cms endpoint, and the quick
 * navigation's {@code gm/picture/original/<id>}) and the icon file server's icons ({@code icons/...}). Every one is
 * answered with the same plain placeholder, {@code data/picture.png} (a small solid grey-blue square).
 */
public final class PictureEndpoints implements Backend.Endpoints {

    private static final String ANY = "(?:.*/)?";

    @Override
    public void register(Backend backend) {
        byte[] picture;
        try (InputStream in = Backend.class.getResourceAsStream("/data/picture.png")) {
            picture = in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Backend.Handler placeholder = r -> Backend.Response.binary(picture, "image/png");
        backend.route("GET", ANY + "picture/[^/]+/.+", placeholder);
        backend.route("GET", ANY + "icons/.+", placeholder);
    }
}
