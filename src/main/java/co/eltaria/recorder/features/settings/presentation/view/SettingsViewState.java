package co.eltaria.recorder.features.settings.presentation.view;

/**
 * Each setter wraps the value in a command, hands it to a, forwards it to every view in b, and
 * then passes it to a.b.
 */
public class SettingsViewState extends com.a.a.b.a_2<SettingsView> implements SettingsView{

    @Override
    public void setIncomingChecked(boolean checked) {
        SetIncomingCommand command = new SetIncomingCommand(checked);
        // The command goes to a before the view check, so it is kept even with no view attached.
        // The early return then skips a.b(command).
        a.a(command);

        if (b == null || b.isEmpty()){
            return;
        }

        for (SettingsView c: b){
            c.setIncomingChecked(checked);
        }

        a.b(command);
    }

    @Override
    public void setOutgoingChecked(boolean checked) {
        SetOutgoingCommand command = new SetOutgoingCommand(checked);
        a.a(command);

        if (b == null || b.isEmpty()){
            return;
        }

        for (SettingsView c: b){
            c.setOutgoingChecked(checked);
        }

        a.b(command);
    }

    @Override
    public void setRecordMethod(int method) {
        SetRecordMethodCommand command = new SetRecordMethodCommand(method);
        a.a(command);

        if (b == null || b.isEmpty()){
            return;
        }

        for (SettingsView c: b){
            c.setRecordMethod(method);
        }

        a.b(command);
    }

    public class SetIncomingCommand extends com.a.a.b.b_2<SettingsView> {

        public final boolean value;

        SetIncomingCommand(boolean value) {
            super("toggleIncoming", com.a.a.b.a.a_2.class);
            this.value = value;
        }

        @Override
        public void a(SettingsView view) {
            view.setIncomingChecked(value);
        }

    }


    public class SetOutgoingCommand extends com.a.a.b.b_2<SettingsView> {

        public final boolean value;

        SetOutgoingCommand(boolean value) {
            super("toggleOutgoing", com.a.a.b.a.a_2.class);
            this.value = value;
        }

        @Override
        public void a(SettingsView view) {
            view.setOutgoingChecked(value);
        }

    }


    public class SetRecordMethodCommand extends com.a.a.b.b_2<SettingsView> {

        public final int value;

        SetRecordMethodCommand(int value) {
            super("toggleRecordMethod", com.a.a.b.a.a_2.class);
            this.value = value;
        }

        @Override
        public void a(SettingsView view) {
            view.setRecordMethod(value);
        }

    }
}
