/*
 * A callback given ConfigOptions and an OptionsBuilder, returning nothing.
 */
package unnamed;

public interface OptionUnpacker {
    void unpack(ConfigOptions options, OptionsBuilder builder);
}
