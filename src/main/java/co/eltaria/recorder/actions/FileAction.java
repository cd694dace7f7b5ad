package co.eltaria.recorder.actions;

import java.io.File;

import ru.terrakok.cicerone.commands.Command;

public class FileAction implements Command {

    private final File file;
    private final int chooserTitle;
    private final String mimeType;

    /**
     * mimeType comes before chooserTitle here, unlike the field order. chooserTitle is the string
     * id of the share chooser's title.
     */
    public FileAction(File file, String mimeType, int chooserTitle) {
        this.file = file;
        this.mimeType = mimeType;
        this.chooserTitle = chooserTitle;
    }

    public File getFile() {
        return file;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getChooserTitle() {
        return chooserTitle;
    }
}
