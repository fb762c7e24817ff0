package unnamed;

import java.util.function.Consumer;

/**
 * Delivers a result on the thread it is posted to. Kind 10 tells the icon-back callback that the
 * loader's list is in place; kind 11 hands the result to a consumer.
 */
public final class ResultRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;
    public final Object extra;

    public ResultRunnable(Object target, int kind, Object argument, Object extra) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                ((Runnable) argument).run();
                return;
            default:
                ((Consumer) target).accept(argument);
        }
    }
}
