/*
 * Wraps a VoidAction so a layout binding can hold it and run it on demand. Each execute calls the
 * action again, on the calling thread.
 */
package base.command;

import binding.command.VoidAction;

/**
 * A command a layout binds to a click; executing it calls its action.
 */
public class ActionCommand {
    public final VoidAction action;

    public ActionCommand(VoidAction action) {
        this.action = action;
    }

    public void execute() {
        action.call();
    }
}
