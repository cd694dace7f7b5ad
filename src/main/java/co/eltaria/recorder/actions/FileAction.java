package co.eltaria.recorder.actions;

import java.io.File;

import ru.terrakok.cicerone.commands.Command;

public class FileAction implements Command {

    private final File file;
    private final int requestCode;
    private final String mimeType;

    /**
     * mimeType comes before requestCode here, unlike the field order. ActionCreator passes a view
     * id as requestCode.
     */
    public FileAction(File file, String mimeType, int requestCode) {
        this.file = file;
        this.mimeType = mimeType;
        this.requestCode = requestCode;
    }

    public File getFile() {
        return file;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
