package zendesk.support.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import zendesk.configurations.Configuration;

/**
 * Stand-in for the Zendesk Support SDK's RequestConfiguration (a help-desk service that cannot be had here): the
 * subject and tags a new support request would be opened with.
 */
public class RequestConfiguration implements Configuration {
    private final String requestSubject;
    private final List<String> tags;

    private RequestConfiguration(String requestSubject, List<String> tags) {
        this.requestSubject = requestSubject;
        this.tags = tags;
    }

    public String getRequestSubject() {
        return requestSubject;
    }

    public List<String> getTags() {
        return Collections.unmodifiableList(tags);
    }

    public static class Builder {
        private String requestSubject;
        private final List<String> tags = new ArrayList<>();

        public Builder withRequestSubject(String subject) {
            requestSubject = subject;
            return this;
        }

        public Builder withTags(String... tags) {
            this.tags.clear();
            this.tags.addAll(Arrays.asList(tags));
            return this;
        }

        public Configuration config() {
            return new RequestConfiguration(requestSubject, new ArrayList<>(tags));
        }
    }
}
