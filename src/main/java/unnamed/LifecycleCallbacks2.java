/*
 * Observes lifecycle events and runs one of several actions, chosen by mode, on the stored target.
 * Mode 0 restores the components named in saved state on ON_CREATE. Mode 1 makes sure an activity
 * has its view model store, and mode 3 disables a Toggleable. Mode 4 attaches a
 * SavedStateController on ON_CREATE, and the default closes a LauncherHelper's progress dialog on
 * ON_DESTROY. Modes 0, 1 and 4 remove this observer when they act, so they act at most once.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class LifecycleCallbacks2 implements LifecycleStateObserver {
    public final int mode;
    /**
     * Its type depends on mode: SavedStateOwner for 0, ComponentActivity for 1, LifecycleAdapter[]
     * for 2, Toggleable for 3, SavedStateController for 4 and LauncherHelper otherwise; a mismatch
     * throws ClassCastException at the cast.
     */
    public final Object target;

    public LifecycleCallbacks2(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        int i2 = this.mode;
        Object obj = this.target;

        switch (i2) {
            case 0:
                SavedStateOwner owner = (SavedStateOwner) obj;
                if (event == LifecycleEvent.ON_CREATE) {
                    // The observer is removed first, so later events never repeat the restore.
                    source.getLifecycle().removeObserver(this);
                    // When no bundle is stored under this key, the method returns without
                    // restoring anything.
                    Bundle restoredState = owner.getSavedStateRegistry().consumeRestoredState("androidx.savedstate.Restarter");
                    if (restoredState != null) {
                        List stringArrayList = restoredState.getStringArrayList("classes_to_restore");
                        if (stringArrayList != null) {
                            for (String str : (List<String>) stringArrayList) {
                                try {
                                    // Each name is loaded without initialization through this
                                    // class's loader and must extend RecreatableComponent;
                                    // otherwise asSubclass throws ClassCastException.
                                    Class asSubclass = Class.forName(str, false, LifecycleCallbacks2.class.getClassLoader()).asSubclass(RecreatableComponent.class);
                                    asSubclass.getClass();
                                    Constructor constructor;
                                    try {
                                        constructor = asSubclass.getDeclaredConstructor();
                                    } catch (NoSuchMethodException e) {
                                        throw new IllegalStateException("Class " + asSubclass.getSimpleName()
                                                + " must have default constructor in order to be automatically recreated", e);
                                    }
                                    // The no-arg constructor may be private, so it is made
                                    // accessible before use.
                                    constructor.setAccessible(true);
                                    try {
                                        Object newInstance = constructor.newInstance(new Object[0]);
                                        newInstance.getClass();
                                        RecreatableComponent recreated = (RecreatableComponent) newInstance;
                                    } catch (Exception e2) {
                                        // Any construction failure is reported through
                                        // ErrorLogger.throwRuntime with the class name, as "Failed
                                        // to instantiate " followed by the name.
                                        ErrorLogger.throwRuntime(StringUtils.concat("Failed to instantiate ", str), e2);
                                        return;
                                    }
                                    if (owner instanceof ViewModelStoreHolder) {
                                        ThemeModel viewModelStore = ((ViewModelStoreHolder) owner).getViewModelStore();
                                        SavedStateStore savedStateRegistry = owner.getSavedStateRegistry();
                                        viewModelStore.getClass();
                                        LinkedHashMap linkedHashMap = viewModelStore.viewModels;
                                        // The keys are copied into a HashSet, so the loop does not
                                        // walk the live key set while attachHandle runs.
                                        Iterator it = new HashSet(linkedHashMap.keySet()).iterator();
                                        while (it.hasNext()) {
                                            Object next = it.next();
                                            next.getClass();
                                            StateHolder stateHolder = (StateHolder) linkedHashMap.get(next);
                                            stateHolder.getClass();
                                            ListUtils.attachHandle(stateHolder, savedStateRegistry, owner.getLifecycle());
                                        }
                                        // Recreation is scheduled only when the store holds at
                                        // least one view model.
                                        if (!new HashSet(linkedHashMap.keySet()).isEmpty()) {
                                            savedStateRegistry.scheduleRecreation();
                                        }
                                    } else {
                                        // Restoring needs a view model store, so an owner without
                                        // one is reported as an internal error.
                                        WeekField.throwIllegalState("Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner");
                                        return;
                                    }
                                } catch (ClassNotFoundException e3) {
                                    ErrorLogger.throwRuntime(MathUtils.concat("Class ", str, " wasn't found"), e3);
                                    return;
                                }
                            }
                            return;
                        }
                        // A bundle without the "classes_to_restore" list is reported as an illegal
                        // state.
                        WeekField.throwIllegalState("Bundle with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\"");
                        return;
                    }
                    return;
                }
                // Any event other than ON_CREATE that reaches this observer fails the assertion.
                WeekField.throwAssertion("Next event must be ON_CREATE");
                return;
            case 1:
                ComponentActivity componentActivity = (ComponentActivity) obj;
                // Ensures the store exists and then detaches, so this runs on the first event
                // delivered.
                ComponentActivity.access$ensureViewModelStore(componentActivity);
                componentActivity.getLifecycle().removeObserver(this);
                return;
            case 2:
                new HashMap<>();
                LifecycleAdapter[] adapters = (LifecycleAdapter[]) obj;
                if (adapters.length > 0) {
                    LifecycleAdapter adapter = adapters[0];
                    throw null;
                } else if (adapters.length > 0) {
                    LifecycleAdapter adapter2 = adapters[0];
                    throw null;
                } else {
                    return;
                }
            case 3:
                Toggleable toggleable = (Toggleable) obj;
                // Every event delivered disables the target, and this observer is not removed.
                toggleable.setEnabled(false);
                return;
            case 4:
                if (event == LifecycleEvent.ON_CREATE) {
                    source.getLifecycle().removeObserver(this);
                    ((SavedStateController) obj).performAttach();
                    return;
                }
                // Any other event is reported, with its value appended to the message.
                ErrorChecks.throwUnexpected(event, "Next event must be ON_CREATE, it was ");
                return;
            default:
                LauncherHelper launcherHelper = (LauncherHelper) obj;
                if (event == LifecycleEvent.ON_DESTROY) {
                    // mThird holds the dialog and is cast to ProgressDialog; on ON_DESTROY the
                    // dialog is dismissed and the field cleared, so the destroyed owner keeps no
                    // reference to it.
                    ProgressDialog progressDialog = (ProgressDialog) launcherHelper.mThird;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        launcherHelper.mThird = null;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
