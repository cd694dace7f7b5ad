package co.eltaria.recorder.features.info.presentation.view;

import co.eltaria.recorder.features.info.model.CallInfo;

public class InfoViewState extends com.a.a.b.a_2<InfoView> implements InfoView {
    @Override
    public void showInfo(CallInfo info) {
        final ShowInfoCommand command = new ShowInfoCommand(info);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InfoView view : b) {
                view.showInfo(info);
            }
            a.b(command);
        }
    }

    /**
     * Replays showInfo on a given view with the CallInfo captured at creation.
     */
    public class ShowInfoCommand extends com.a.a.b.b_2<InfoView> {
        public final CallInfo info;

        ShowInfoCommand(CallInfo info) {
            super("updateInfo", com.a.a.b.a.a_2.class);
            this.info = info;
        }

        @Override
        public void a(InfoView viewStateProviders) {
            viewStateProviders.showInfo(info);
        }
    }
}
