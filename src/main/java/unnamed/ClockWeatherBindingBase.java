/*
 * A data-binding base for a calendar-clock layout. It stores the calendar container and the
 * weekday labels, and hands the binding framework's two hooks to the subclass. The ampm view
 * passed to the constructor is not stored.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the calendar-clock bindings: the calendar box and the seven weekday labels, Sunday
 * first. w0 runs the pending bindings and z0 tells whether some are pending.
 */
public abstract class ClockWeatherBindingBase extends ViewDataBinding {
    public final ConstraintLayout calendarLayout;
    public final TextView sundayText;
    public final TextView mondayText;
    public final TextView tuesdayText;
    public final TextView wednesdayText;
    public final TextView thursdayText;
    public final TextView fridayText;
    public final TextView saturdayText;

    protected ClockWeatherBindingBase(Object bindingComponent, View root, View ampm, ConstraintLayout calendarLayout,
                                      TextView sundayText, TextView mondayText, TextView tuesdayText, TextView wednesdayText,
                                      TextView thursdayText, TextView fridayText, TextView saturdayText) {
        super(root, 0, bindingComponent);
        this.calendarLayout = calendarLayout;
        this.sundayText = sundayText;
        this.mondayText = mondayText;
        this.tuesdayText = tuesdayText;
        this.wednesdayText = wednesdayText;
        this.thursdayText = thursdayText;
        this.fridayText = fridayText;
        this.saturdayText = saturdayText;
    }

    /**
     * The subclass does all binding work here, since executeBindings does nothing else.
     */
    public abstract void w0();

    /**
     * The framework's rebind check depends entirely on this answer.
     */
    public abstract boolean z0();

    /**
     * The binding framework calls this when bindings run; the work is forwarded to w0.
     */
    @Override
    protected void executeBindings() {
        w0();
    }

    /**
     * Forwarded to z0, so the framework rebinds only when the subclass reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        return z0();
    }
}
