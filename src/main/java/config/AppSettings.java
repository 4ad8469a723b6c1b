package config;

import com.segment.analytics.Analytics;

import java.util.List;

/**
 * One backend cluster (region): its API host, web app, website and OAuth client. The hosts and the
 * help desk go through the environment config, so the local environment points every cluster at
 * this machine and at the help desk's stand-in.
 * Keys of outside services that the tree does not hold stay unset, which turns those services off.
 */
public abstract class AppSettings {
    private final List<String> regions;
    private final String host;
    private final String webAppUrl;
    private final String websiteUrl;
    private final String clientId;
    private final String clientSecret;

    protected AppSettings(List<String> regions, String host, String webAppUrl, String websiteUrl,
            String clientId, String clientSecret) {
        this.regions = regions;
        this.host = host;
        this.webAppUrl = webAppUrl;
        this.websiteUrl = websiteUrl;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /** The cluster keys of the account lookup service that select this cluster. */
    public List<String> getRegions() {
        return regions;
    }

    public List<String> getAliases() {
        return regions;
    }

    public String getHost() {
        return ConfigProvider.getConfig().backendUrl(host);
    }

    public String getWebAppUrl() {
        return ConfigProvider.getConfig().backendUrl(webAppUrl);
    }

    public String websiteUrl() {
        return ConfigProvider.getConfig().backendUrl(websiteUrl);
    }

    public String baseUrl() {
        return getWebAppUrl();
    }

    public String clientId() {
        return clientId;
    }

    public String clientSecret() {
        return clientSecret;
    }

    public String getGoogleClientId() {
        return ConfigProvider.getConfig().getGoogleClientId();
    }

    public String getMicroValueGroupId() {
        return null;
    }

    public String getSegmentToken() {
        return null;
    }

    public Analytics.LogLevel getSegmentLogLevel() {
        return null;
    }

    public String getTenantId() {
        return null;
    }

    public String getBrazeEndpoint() {
        return null;
    }

    public boolean isRemoteConfigEnabled() {
        return false;
    }

    public boolean isNorlaVoEnabled() {
        return false;
    }

    public boolean isHelpDeskEnabled() {
        return ConfigProvider.getConfig().getHelpDeskEnabled();
    }

    public boolean isTrackingEnabled() {
        return false;
    }

    public boolean isAnalyticsEnabled() {
        return false;
    }
}
