package SolraRex;

/**
 * The three hosts of an account: SOAP web services, RESTlets and the application.
 */
public class ServiceUrls {
    /**
     * Plain fields with no default; a host that is never set stays null.
     */
    public String webServicesUrl;
    public String restUrl;
    public String systemUrl;
}
