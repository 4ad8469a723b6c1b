// Stand-in for the Zendesk Support SDK (not served by any registry here): a screen configuration.
package zendesk.configurations

interface Configuration
