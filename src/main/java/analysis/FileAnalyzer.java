/*
 * Analyzes every loaded file once on its own thread, which the constructor starts. The first loop
 * calls analyzeCriteria on each file in OpenFiles order and keeps the returned name arrays by file
 * index. The second loop writes one text report per file, with each criterion's count and fraction
 * followed by the names of the matching parts. The frame's status moves from analyzing to writing
 * to ready.
 */
package analysis;

import GUI.MainFrame;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileAnalyzer extends Thread{
    MainFrame frame;
    RandomAccessFile file = null;
    public FileAnalyzer(MainFrame frame){
        this.frame = frame;
        this.start();
    }   
    public void run(){
        frame.setStatusAnalyzing();
        // Sized from the file count when the run starts. Both loops stop at the first index where
        // getFile returns null.
        String[][][] nameList = new String[OpenFiles.getOpenFiles().getCnt()][][];
        AnalyzingFile cFile;
        for(int i = 0; ((cFile = OpenFiles.getOpenFiles().getFile(i)) != null); i++){
            Logger.getLogger(FileAnalyzer.class.getName()).log(Level.INFO, "count stop codons");
            nameList[i] = cFile.analyzeCriteria();
        }
        
        //FILE WRITING ==============================================================================
        frame.setStatusWriting();
        Logger.getLogger(FileAnalyzer.class.getName()).log(Level.INFO, "write analyzed files to harddisk");
        for(int i = 0; ((cFile = OpenFiles.getOpenFiles().getFile(i)) != null); i++){
            try{
                // Mode "rw" creates the report if it is missing. The path is relative, so the
                // report is written to the process's working directory.
                file = new RandomAccessFile(cFile.getName() + " analyzed.txt", "rw");
            }catch(FileNotFoundException ex){
                Logger.getLogger(FileAnalyzer.class.getName()).log(Level.SEVERE, null, ex);
                continue;
            }
            try{
                // An older report is cut, so only what this analysis writes stays.
                file.setLength(0);
                file.writeBytes("-------------------------------------------------------------------------------------------------------\r\n");
                file.writeBytes("----------            Analyzed by Stop Codon Counter. Written by Jane Doe.            -------------\r\n");
                file.writeBytes("-------------------------------------------------------------------------------------------------------\r\n");
                file.writeBytes(cFile.getName() + " analyzed\r\n");
                file.writeBytes("\r\n\r\n\r\n\r\n");
                Criteria cCriteria;
            for(int j = 0; ((cCriteria = cFile.getCriteria(j)) != null); j++){
                    // The percent value is the fraction from writePercentage, between 0 and 1 and
                    // not multiplied by 100.
                    file.writeBytes(cCriteria.getType() + " : " + cCriteria.getCnt() + " times ; in percent: " + cCriteria.getPercent());
                    file.writeBytes("\r\n");
                }
                file.writeBytes("\r\n");
            for(int j = 0; ((cCriteria = cFile.getCriteria(j)) != null); j++){
                    file.writeBytes("All parts which have a ----->" + cCriteria.getType() + "<------ stop codon\r\n");
                    // Criterion j lines up with nameList[i][j] because analyzeCriteria filled the
                    // names in criteria order. The length check covers criteria added after the
                    // analysis ran, which are listed without names.
                    if(nameList != null && j < nameList[i].length){
                        if(nameList[i][j] != null){
                            for(int h = 0; h < nameList[i][j].length; h++){
                                file.writeBytes(nameList[i][j][h] + "\r\n");
                            }
                        }
                    }
                    file.writeBytes("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                }
                file.writeBytes("\r\n");
            }catch(IOException ex){
                Logger.getLogger(FileAnalyzer.class.getName()).log(Level.SEVERE, null, ex);
                // A write error closes the report and skips to the next file.
                try{ file.close();}catch(IOException exClose){ file = null;}
                continue;
            }
            try{
                file.close();
            }catch(IOException ex){
                Logger.getLogger(FileAnalyzer.class.getName()).log(Level.SEVERE, null, ex);
                file = null;
            }
        }
        frame.setStatusReady();
    }
}
