package co.eltaria.recorder.features.permissions.presentation.view;

import java.util.Iterator;

// View state that records commands and forwards them to the attached views.
public class PermissionsViewState extends com.a.a.b.a_2<PermissionsView> implements PermissionsView {
    /**
     * Recorded under the name checkPermissions and replayed by calling the same method on a view.
     */
    public class CheckPermissionsCommand extends com.a.a.b.b_2<PermissionsView> {
        CheckPermissionsCommand() {
            super("checkPermissions", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(PermissionsView view) {
            view.checkPermissions();
        }
    }

    @Override
    public void checkPermissions() {
        CheckPermissionsCommand command = new CheckPermissionsCommand();
        // The command is recorded before forwarding, so it is kept even when no view is attached.
        a.a(command);

        // With no views (null or empty), the method returns right after recording. a.b runs only
        // after every view has been called.
        if (this.b != null && !this.b.isEmpty()) {
            Iterator it = this.b.iterator();

            while(it.hasNext()) {
                PermissionsView view = (PermissionsView)it.next();
                view.checkPermissions();
            }

            a.b(command);
        } else {
            return;
        }
    }
}
