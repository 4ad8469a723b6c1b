package config

/** The default value the app's dependency factory hands out for an unlisted id. */
class ConfigHolder
