package app.monitor.command;

import android.os.Bundle;

import fr.galmezo.proxima.model.enums.CommandType;

import org.jetbrains.annotations.Nullable;

/**
 * Interface used for commands, sent to the regions service.
 */
public interface Command<T extends Object> {

    /**
     * Gets the command type.
     *
     * @return the command type.
     */
    CommandType getCommandType();

    /**
     * Creates the command bundle.
     *
     * @return the bundle, to be used for the command.
     */
    @Nullable
    Bundle createBundle();

    /**
     * Parses the result bundle, received from the service.
     *
     * @param bundle the result bundle.
     * @return the actual result.
     */
    @Nullable
    T parseResult(Bundle bundle);
}
