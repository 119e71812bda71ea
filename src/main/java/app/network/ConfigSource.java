/*
 * Declares a configuration source that exposes an enabled flag, a ConfigValue, a ratio and a
 * resolve call taking a Kotlin Continuation; ConfigDefaults.defaultValue ignores its arguments and
 * returns Unit.INSTANCE.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import config.ConfigValue;

public interface ConfigSource {

    public static abstract class ConfigDefaults {
        public static Object defaultValue(ConfigSource configSource, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }

    Boolean isEnabled();

    ConfigValue getConfig();

    Object resolve(Continuation continuation);

    Double getRatio();
}
