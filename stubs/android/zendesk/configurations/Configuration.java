package zendesk.configurations;

import java.io.Serializable;

/**
 * Stand-in for the Zendesk Support SDK's Configuration (com.zendesk:support, a help-desk service that cannot be had
 * here): the settings one SDK screen is started with. Serializable so the stand-in can pass it in an Intent.
 */
public interface Configuration extends Serializable {
}
