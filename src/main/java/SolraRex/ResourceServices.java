package SolraRex;

/**
 * The service for paths without a scheme: local files.
 */
final class ResourceServices {
    private ResourceServices() {
    }

    static ResourceService create(ServiceContext context) {
        // Every call makes a new LocalFileService; nothing is cached or shared.
        return new LocalFileService(context);
    }
}
