package config;

/**
 * A configuration value served by a ConfigSource.
 */
public interface ConfigValue {
}
