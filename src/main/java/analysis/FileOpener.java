/*
 * Loads a single file or an array of files into OpenFiles on its own thread, started by either
 * constructor, and appends each resulting name to the frame's document list.
 */
package analysis;

import GUI.MainFrame;

import java.io.File;

public class FileOpener extends Thread{
    private File oneFile, files[];
    private MainFrame frame;
    public FileOpener(File file, MainFrame frame){
        oneFile = file;
        this.frame = frame;
        this.start();
    }
    public FileOpener(File[] file, MainFrame frame){
        files = file;
        this.frame = frame;
        this.start();
    }
    public void run(){
        frame.setStatusReading();
        if(files != null){
            for(int i = 0; i < files.length; i++){
                frame.addDocumentName(OpenFiles.getOpenFiles().addFile(files[i]));
            }
        }
        if(oneFile != null)
            frame.addDocumentName(OpenFiles.getOpenFiles().addFile(oneFile));
        files = null;
        oneFile = null;
        // Ready is shown only when no addFile call is still in progress, so an opener that
        // finishes while another is reading leaves the status at reading.
        if(OpenFiles.getOpenFiles().allFilesRead())
            frame.setStatusReady();
    }
}
