package zendesk.support.request;

/**
 * Stand-in for the Zendesk Support SDK's RequestActivity (a help-desk service that cannot be had here). The
 * callers only build its configuration, which HelpCenterActivity shows; there is no request screen to open.
 */
public final class RequestActivity {

    private RequestActivity() {
    }

    public static RequestConfiguration.Builder builder() {
        return new RequestConfiguration.Builder();
    }
}
