package cloud.http;

/**
 * Base URL of the cloud kit's support host (track reports).
 */
public final class CloudNetConfig {
    public static final String baseUrl = CloudServices.supportHost;

    private CloudNetConfig() {
    }
}
