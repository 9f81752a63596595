/*
 * Loads a sequence file into memory as named parts and counts how many parts end with each
 * criterion string; the three stop codons are the defaults. The constructor runs createParts once
 * to split the text at header lines, and the criteria list can then be changed through addCriteria
 * and deleteCriteria. analyzeCriteria recounts every criterion against the parts. It returns the
 * matching part names per criterion, in the same order getCriteria(int) yields the criteria, and
 * FileAnalyzer relies on that order when writing its report.
 */
package analysis;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/*  Die Datei wird in Sinnabschnitte eingeteilt */
 public class AnalyzingFile {
    private int no;
    private String name;
    /**
     * Number of parts found by createParts; it is the divisor for every criterion's percentage.
     */
    private int cntParts;
    private ArrayList<Sequence> sequences;
    private ArrayList<Criteria> criteria;
    public AnalyzingFile(File file){
        name = file.getName();
        System.out.println(name);
        sequences = new ArrayList<Sequence>();
        createParts(file);
        criteria = new ArrayList<Criteria>();
        // The parts are already loaded before any criterion exists, so criteria never influence
        // how the file is read.
        addCriteria("TAG");
        addCriteria("TGA");
        addCriteria("TAA");
    }
    /**
     * Reads the file line by line. A line containing ">" starts a new part and becomes its name,
     * and every other line is appended to the current part's text. For example, the lines ">a",
     * "ATG", "TAA", ">b", "GGC" give part ">a" with text "ATGTAA" and part ">b" with text "GGC".
     */
    private void createParts(File file){
            RandomAccessFile rFile = null;
            try{
                rFile = new RandomAccessFile(file, "r");
            }catch(FileNotFoundException ex){
                // A missing file yields a single part whose name is the message and whose text is
                // null; analyzeCriteria skips parts with null text.
                this.sequences.add(new Sequence("File not found", null));
                Logger.getLogger(AnalyzingFile.class.getName()).log(Level.SEVERE, "file not found");
                return;
            }
            try { rFile.seek(0);
            } catch (IOException ex) {
                Logger.getLogger(AnalyzingFile.class.getName()).log(Level.SEVERE, "can´t access file");
                try{ rFile.close();} catch(IOException exClose){ rFile = null;}
                return;
            }
            boolean endOfFile = false;
            String cSequence = new String("");
            String cName = null;
            Logger.getLogger(AnalyzingFile.class.getName()).log(Level.INFO, "start reading from harddisk");
            while(!endOfFile){
                String line = null;
               try { line = rFile.readLine();
              } catch (IOException ex) {
                    // On a read error, the parts already read are kept and an error part with null
                    // text is added.
                    this.sequences.add(new Sequence("can´t access file", null));
                    try{ rFile.close();} catch(IOException exClose){ rFile = null;}
                    return;
                }
               if(line == null) { 
                    Logger.getLogger(AnalyzingFile.class.getName()).log(Level.INFO, "file is in RAM");
                    endOfFile = true;
                    // The last part has no following header, so it is stored here when the end of
                    // the file is reached.
                    if(cName != null)
                    sequences.add(new Sequence(cName, cSequence));
               }else{
                    if(line.contains(">")){
                        if(cName != null){
                            sequences.add(new Sequence(cName, cSequence));
                            cName = null;
                            cSequence = new String("");
                        }
                        // The whole header line, including ">", becomes the part's name.
                        cName = line;
                    }else{
                        // it´s a amino acid or nucleotid
                        cSequence = cSequence.concat(line);
                    }
                  
               }
            }
            try{ rFile.close();} catch(IOException ex){ rFile = null;}
            cntParts = sequences.size();
    }
    public String getName(){
        return name;
    }
    /**
     * For each criterion, a first pass counts the matching parts to size the name array exactly,
     * and a second pass fills in the names in part order. For example, parts ending in TAG, TAA
     * and TAG give two names for TAG (the first and third parts), none for TGA and one for TAA.
     * The count is reset to 0 first, so repeated runs do not accumulate.
     */
    public String[][] analyzeCriteria() {
        // go threw all criteria and search the sequencelist for the stopcodon
        // the list with the parts wich have the stopcodon is returned
        String[][] list = new String[this.criteria.size()][];
        int index = 0;
        for(Criteria cCriteria : this.criteria){
            cCriteria.setCnt(0);
            for(Sequence cSequence : this.sequences){
                if(cSequence.getSequence() != null && cSequence.getSequence().endsWith(cCriteria.getType())){
                    cCriteria.cntPlusOne();
                }
            }
            list[index] = new String[cCriteria.getCnt()];
            int seqNo = 0;
            for(Sequence cSequence : this.sequences){
                if(cSequence.getSequence() != null && cSequence.getSequence().endsWith(cCriteria.getType())){
                    list[index][seqNo] = cSequence.getName();
                    seqNo++;
                }
            }
            index++;
            // Stores the count divided by cntParts as a fraction; 2 matches out of 8 parts gives
            // 0.25.
            cCriteria.writePercentage(this.cntParts);
        }
        Logger.getLogger(AnalyzingFile.class.getName()).log(Level.INFO, "file is analyzed");
        return list;
    }
    /**
     * Scans all criteria and keeps the index of the last one whose type matches ignoring case.
     * With no match the index stays -1, so remove throws, and that is logged instead of
     * propagated.
     */
    public void deleteCriteria(String type){
        int index = -1;
        Iterator<Criteria> iCriteria = this.criteria.iterator();
        for(int i = 0; i < this.criteria.size() && iCriteria.hasNext(); i++){
            // save index of criteria
            if(iCriteria.next().getType().equalsIgnoreCase(type)){
                index = i;
            }
        }
        try{
            this.criteria.remove(index);
            Logger.getLogger(AnalyzingFile.class.getName()).log(Level.INFO, "criteria " + type + " removed");
        }catch(IndexOutOfBoundsException e){
            Logger.getLogger(AnalyzingFile.class.getName()).log(Level.SEVERE, "type "+type+" was not found. Could not be removed");
        }
    }
    /**
     * Returns null past the end, and callers use that as the signal to stop their loops.
     */
    public Criteria getCriteria(int index){
        try{
            return criteria.get(index);
        }catch(IndexOutOfBoundsException e){
            return null;
        }
    }
    public void addCriteria(String type){
        criteria.add(new Criteria(type));
        Logger.getLogger(AnalyzingFile.class.getName()).log(Level.INFO, "criteria " + type + " added");
    }
    /**
     * Returns the types in list order, which is the order MainFrame displays them in.
     */
    public String[] getCriteria(){
        String[] cArr = new String[criteria.size()];
        int i = 0;
        for(Iterator<Criteria> iCriteria = this.criteria.iterator(); i < this.criteria.size() && iCriteria.hasNext(); i++){
            // save type of criteria
            cArr[i] = iCriteria.next().getType();
        }
        return cArr;
    }
    public void writeToHarddisk(){

    }
}
